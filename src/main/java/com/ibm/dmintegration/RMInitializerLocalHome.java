package com.ibm.dmintegration;

import javax.ejb.CreateException;

/**
 * The RMInitializerLocalHome interface defines all the local methods a client
 * can use on the RMInitializerLocal.
 * 
 * To obtain RMInitializerLocal, the following steps are required: 1. Use
 * javax.naming.InitialContext to locate the RMInitializerLocalHome EJB. 2.
 * Call the create method on the RMInitializerLocalHome reference.
 * 
 * This is the Local Home component that provides a method to get a reference to
 * the RMInitializerLocal, through which the client communicates.
 * 
 * @see RMInitializerLocal
 */
public interface RMInitializerLocalHome extends javax.ejb.EJBLocalHome {

    /**
     * Creates a new RMInitializerLocal.
     * 
     * The RMInitializerLocal provides access methods that set the access
     * information for RM and DM and help with DMConnect/HWConnect/RMConnect
     * setup.
     * 
     * 
     * @return a new RMInitializerLocal.
     * 
     * @exception javax.ejb.CreateException
     *                If the session bean can not be created.
     */
    RMInitializerLocal create() throws CreateException;
}
