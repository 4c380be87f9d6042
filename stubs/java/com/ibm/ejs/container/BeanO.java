/*
 * Stand-in for the EJB container's bean object (the state of one bean instance); the container
 * stand-in keeps no such state, and createFailure only receives it.
 */
package com.ibm.ejs.container;

public class BeanO {
}
