/*
 * Stand-in for the EJB container's local wrapper: it fronts a bean (or the home bean, for a local
 * home wrapper) and holds the EJBLocalObject methods of a stateless session object.
 */
package com.ibm.ejs.container;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

public class EJSLocalWrapper {

    protected EJSContainer container;
    EJSHome home;
    Object bean;

    public EJBLocalHome getEJBLocalHome() {
        return (EJBLocalHome) home.localHome;
    }

    public Object getPrimaryKey() {
        throw new EJBException("a session object has no primary key");
    }

    /** A stateless session object holds no state to remove. */
    public void remove() {
    }

    /** All session objects of one stateless session home are identical. */
    public boolean isIdentical(EJBLocalObject obj) {
        return obj instanceof EJSLocalWrapper && ((EJSLocalWrapper) obj).home == home;
    }
}
