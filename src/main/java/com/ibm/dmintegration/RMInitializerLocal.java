/*
 * Local business interface: the same setAccessInfo without RemoteException in its signature.
 */
package com.ibm.dmintegration;

import com.ibm.storage.mdm.common.CmdResult;

public interface RMInitializerLocal extends javax.ejb.EJBLocalObject {
	
	CmdResult setAccessInfo(String directorHostName, String userName, String password, String dmCoServerSOAPURL);

}
