package com.ibm.storage.connect;

import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Connection to the HW server, which keeps the CIMOMs mapped to it.
 */
public interface HWConnect extends Remote {

    void addHWMappings(DMCIMOM[] cimoms) throws RemoteException;

    void removeHWMappings(DMCIMOM[] cimoms) throws RemoteException;
}
