package com.ibm.storage.connect;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

/**
 * Connection to the RM server: properties of its default component and of named components such as
 * ElementCatalog.
 */
public interface RMConnect extends Remote {

    void updateProperty(Hashtable properties) throws RemoteException;

    void updateProperty(String component, Hashtable properties) throws RemoteException;

    Hashtable getProperty(String component, String[] keys) throws RemoteException;
}
