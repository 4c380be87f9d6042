package com.ibm.dmintegration;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * The RMInitializerHome interface defines all the methods a client can use on
 * the RMInitializer.
 *
 * This is the Remote Home component that provides a method to get a reference to
 * the RMInitializer, through which the client communicates.
 *
 * @see RMInitializer
 */
public interface RMInitializerHome extends javax.ejb.EJBHome {

    /**
     * Creates a new RMInitializer.
     *
     * The RMInitializer provides access to the RM EJBs and helps RM set up
     * access to DM.
     *
     *
     * @return a new RMInitializer.
     *
     * @exception javax.ejb.CreateException
     *              If the session bean can not be created.
     *
     * @exception java.rmi.RemoteException
     *              A remote exception occurred: network error, server busy or
     *              transaction never initiated.
     */
    RMInitializer create()
            throws CreateException, RemoteException;
}
