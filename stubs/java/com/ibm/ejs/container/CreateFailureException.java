/*
 * Stand-in for the EJB container's exception for a bean creation that failed with an unexpected
 * throwable, which it carries as its cause.
 */
package com.ibm.ejs.container;

import javax.ejb.CreateException;

public class CreateFailureException extends CreateException {

    public CreateFailureException(Throwable cause) {
        super(cause.toString());
        initCause(cause);
    }
}
