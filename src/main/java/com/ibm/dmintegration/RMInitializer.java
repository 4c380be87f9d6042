/*
 * Remote business interface of the bean: setAccessInfo returns a CmdResult and can fail with
 * RemoteException.
 */
package com.ibm.dmintegration;

import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.RemoteException;

public interface RMInitializer extends javax.ejb.EJBObject {
	
	CmdResult setAccessInfo(String directorHostName, String userName, String password, String dmCoServerSOAPURL) throws RemoteException;
	
}
