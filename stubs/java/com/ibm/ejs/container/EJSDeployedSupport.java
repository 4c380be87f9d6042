/*
 * Stand-in for the EJB container's per-call support object: it records the application exception
 * of a call and turns unchecked ones into what the view's caller receives.
 */
package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBException;

public class EJSDeployedSupport {

    Exception checkedException;

    public void setCheckedException(Exception ex) {
        checkedException = ex;
    }

    /** Remote view: the caller receives a RemoteException. */
    public void setUncheckedException(Throwable t) throws RemoteException {
        throw t instanceof RemoteException ? (RemoteException) t
                : new RemoteException("bean method raised unchecked exception", t);
    }

    /** Local view: the caller receives an EJBException. */
    public void setUncheckedLocalException(Throwable t) {
        throw t instanceof EJBException ? (EJBException) t
                : new EJBException(t instanceof Exception ? (Exception) t : new Exception(t));
    }
}
