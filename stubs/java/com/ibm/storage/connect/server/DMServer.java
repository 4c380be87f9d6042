/*
 * Stand-in for the DM server behind DMConnect, which can't be had here: it keeps the proxy settings
 * that updateDMProxy gives it and answers getAllCimoms, for that user and password only, with the
 * CIMOMs listed in dm-cimoms.txt.
 */
package com.ibm.storage.connect.server;

import com.ibm.storage.connect.DMConnect;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Objects;

public class DMServer implements DMConnect {

    private final List<String> cimomURLs;
    private String userName;
    private String password;
    private String soapURL;

    public DMServer(List<String> cimomURLs) {
        this.cimomURLs = cimomURLs;
    }

    public synchronized void updateDMProxy(String userName, String password, String dmCoServerSOAPURL) {
        this.userName = userName;
        this.password = password;
        this.soapURL = dmCoServerSOAPURL;
        System.out.println("DM proxy: user " + userName + " at " + dmCoServerSOAPURL);
    }

    public synchronized DMCIMOM[] getAllCimoms(String userName, String password) throws RemoteException {
        if (this.userName == null || !this.userName.equals(userName) || !Objects.equals(this.password, password)) {
            throw new RemoteException("DM refused user " + userName);
        }
        return cimomURLs.stream().map(DMCIMOM::new).toArray(DMCIMOM[]::new);
    }

    public synchronized String getSoapURL() {
        return soapURL;
    }
}
