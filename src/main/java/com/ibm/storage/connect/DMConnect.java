/*
 * Remote DM server calls, each taking a user name and password: one sets its proxy's SOAP URL, one
 * lists its CIMOMs.
 */
package com.ibm.storage.connect;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Connection to the DM server.
 */
public interface DMConnect extends Remote {

    void updateDMProxy(String userName, String password, String dmCoServerSOAPURL) throws RemoteException;

    DMCIMOM[] getAllCimoms(String userName, String password) throws RemoteException;
}
