/*
 * Stateless session bean that looks up the RMConnect, HWConnect and DMConnect remote objects in
 * ejbCreate and uses them in setAccessInfo to push access settings. setAccessInfo checks its
 * arguments and encrypts the password with Schryption. It then writes the user, encrypted password
 * and host name to RMConnect, and when a SOAP URL is given it stores that URL in the
 * ElementCatalog properties and updates the DM proxy. Last, it fetches CIMOMs from DMConnect and
 * passes them to HWConnect. The three connection fields are set only in ejbCreate, so
 * setAccessInfo depends on creation having finished.
 */
package com.ibm.dmintegration;

import com.ibm.ras.RASTraceLogger;
import com.ibm.schryption.Schryption;
import com.ibm.schryption.SchryptionCreateException;
import com.ibm.schryption.SchryptionException;
import com.ibm.storage.connect.DMConnect;
import com.ibm.storage.connect.HWConnect;
import com.ibm.storage.connect.RMConnect;
import com.ibm.storage.hw.listener.log.Trace;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class RMInitializerBean
        implements javax.ejb.SessionBean {

    private javax.ejb.SessionContext mySessionCtx;
    /**
     * Trace logger fetched in ejbCreate; each failure path in this bean writes to it with the same
     * 4096L first argument.
     */
    public RASTraceLogger tLog = null;
    /**
     * The three connection fields start null and are filled by the RMConnectBind, HWConnectBind
     * and DMConnectBind lookups in ejbCreate.
     */
    private RMConnect rmConnect = null;
    private DMConnect dmConnect = null;
    private HWConnect hwConnect = null;

    public javax.ejb.SessionContext getSessionContext() {
        return mySessionCtx; 
    }

    public void setSessionContext(javax.ejb.SessionContext ctx) {
        mySessionCtx = ctx;
    }

    /**
     * The lookups run in the order RMConnect, HWConnect, DMConnect, and a failed lookup stops the
     * later ones.
     */
    public void ejbCreate() throws javax.ejb.CreateException {
        
        // Taken first because the catch blocks below trace through it.
        tLog = Trace.getTraceLog();
        // get RMConnect bean 
        Context ic = null;
        try {
            // A failed lookup is traced and fails the creation with CreateException.
            ic = new InitialContext();
        } catch (NamingException ex) {
            tLog.trace(4096L, "RMInitializerBean", "ejbCreate", ex.getMessage());
        }
        try {
            // narrow converts the looked-up object to RMConnect; ic is closed only after a
            // successful lookup, since a NamingException jumps straight to the catch.
            rmConnect = (RMConnect) PortableRemoteObject.narrow(
                                    ic.lookup("RMConnectBind"),
                                     RMConnect.class
                                    );
            ic.close();
        } catch (NamingException ex) {
            tLog.trace(4096L, "RMInitializerBean", "ejbCreate", ex.getMessage());
            throw new javax.ejb.CreateException(ex.getMessage());
        }
        // get HWConnect bean
        try {
            // The context is rebuilt before each lookup, as each is closed after its lookup.
            ic = new InitialContext();
        } catch (NamingException ex) {
            tLog.trace(4096L, "RMInitializerBean", "ejbCreate", ex.getMessage());
        }
        try {
             hwConnect = (HWConnect) PortableRemoteObject.narrow(
                                    ic.lookup("HWConnectBind"),
                                     HWConnect.class
                                    );
            ic.close();
        } catch (NamingException ex) {
            tLog.trace(4096L, "RMInitializerBean", "ejbCreate", ex.getMessage());
            throw new javax.ejb.CreateException(ex.getMessage());
        }
        // get DMConnect bean
        try {
            ic = new InitialContext();
        } catch (NamingException ex) {
            tLog.trace(4096L, "RMInitializerBean", "ejbCreate", ex.getMessage());
        }
        try {
             dmConnect = (DMConnect) PortableRemoteObject.narrow(
                                    ic.lookup("DMConnectBind"),
                                     DMConnect.class
                                    );
            ic.close();
        } catch (NamingException ex) {
            tLog.trace(4096L, "RMInitializerBean", "ejbCreate", ex.getMessage());
            throw new javax.ejb.CreateException(ex.getMessage());
        }
    }

    public void ejbActivate() { }

    public void ejbPassivate() { }

    public void ejbRemove() { }

    public CmdResult setAccessInfo(String directorHostName,
                              String userName, String password, String dmCoServerSOAPURL) {
        // Each null or blank argument is traced with its own message id. A null host name, user
        // name or password is also returned as the result; otherwise the method carries on with the
        // values as given.
        if (directorHostName == null || directorHostName.trim().equals("")) {
            tLog
            .trace(4096L, "RMInitializerBean",
                    "setAccessInfo", "IWNE8003E");
            if (directorHostName == null) {
                return new CmdResult("IWNE8003E", null);
            }
        }
        if (userName == null || userName.trim().equals("")) {
            tLog
            .trace(4096L, "RMInitializerBean",
                    "setAccessInfo", "IWNE8001E");
            if (userName == null) {
                return new CmdResult("IWNE8001E", null);
            }
        }
        if (password == null || password.trim().equals("")) {
            tLog
            .trace(4096L, "RMInitializerBean",
                    "setAccessInfo", "IWNE8002E");
            if (password == null) {
                return new CmdResult("IWNE8002E", null);
            }
        }
        // There is no early return here: a null URL only skips the ElementCatalog and DM proxy
        // updates further down.
        if (dmCoServerSOAPURL == null || dmCoServerSOAPURL.trim().equals("")) {
            tLog
            .trace(4096L, "RMInitializerBean",
                    "setAccessInfo", "IWNE8004E");
        }

        // key used to encrypt the password handed to RMConnect
        byte [] passwordKey = {/* ENCRYPTION_KEY_PLACEHOLDER */};

        String rmEncryptedPassword = null;

        Schryption sy = null;
        try {
            // A failure to build the cipher returns IWNE8999E with the exception message, before
            // anything is sent to RMConnect.
            sy = new Schryption(new String(passwordKey));
        } catch (SchryptionCreateException sce) {
            tLog.exception(4096L, "RMInitializerBean",
                            "setAccessInfo", sce);
            return new CmdResult("IWNE8999E", new String[] {sce.getMessage()});
        }
        try {
            // password can still be blank here, since only null was rejected above.
            rmEncryptedPassword = sy.enschrypt(password);
        } catch (SchryptionException se) {
            tLog.exception(4096L, "RMInitializerBean",
                            "setAccessInfo", se);
            return new CmdResult("IWNE8999E", new String[] {se.getMessage()});
        }
            
        // Hashtable rejects null values; the null checks above keep userName and directorHostName
        // non-null here.
        Hashtable properties = new Hashtable();
        properties.put("username", userName);
        properties.put("password", rmEncryptedPassword);
        properties.put("hostname", directorHostName);
        
        try {
            // This update comes before the ElementCatalog and DM proxy steps, and nothing here
            // reverts it if one of those later steps fails.
            rmConnect.updateProperty(properties);
        } catch (RemoteException re) {
            tLog.exception(4096L, "RMInitializerBean",
                            "setAccessInfo", re);
            // Returning here skips the ElementCatalog, DM proxy and CIMOM steps.
            return new CmdResult("IWNE8999E", new String[] {re.getMessage()});
        }
        
        Hashtable ecProperty = new Hashtable();
        // An empty but non-null URL also enters this branch, since only null is tested.
        if (dmCoServerSOAPURL != null) {
            ecProperty.put("DM_SoapAccessPoint", dmCoServerSOAPURL);
            try {
                // The ElementCatalog update runs before the DM proxy update; a failure returns
                // IWNE8999E and skips updateDMProxy and the CIMOM steps.
                rmConnect.updateProperty("ElementCatalog", ecProperty);
            } catch (RemoteException re) {
                tLog.exception(4096L, "RMInitializerBean",
                                "setAccessInfo", re);
                return new CmdResult("IWNE8999E",
                                new String[] {re.getMessage()});
            }
            try {
                dmConnect.updateDMProxy(userName, password, dmCoServerSOAPURL);
            } catch (RemoteException re) {
                tLog.exception(4096L, "RMInitializerBean",
                                "setAccessInfo", re);
                return new CmdResult("IWNE8999E",
                                new String[] {re.getMessage()});
            }
        }
        
        // retrieve and send the CIMOMs to HW Server
        DMCIMOM[] doms = getCimoms(userName, password);
        // Failures while fetching or reporting CIMOMs are only traced, so the method still returns
        // HWN020001I after reaching this point.
        reportCimomsToHW(doms);
        
        return new CmdResult("HWN020001I", null);
    }
    
    /**
     * Returns null when DMConnect throws RemoteException, and reportCimomsToHW treats null the
     * same as an empty array.
     */
    private DMCIMOM[] getCimoms(String username, String password) {
        DMCIMOM [] doms = null;
        try {
            doms = dmConnect.getAllCimoms(username, password);
        } catch (RemoteException re) {
            tLog.exception(4096L, "RMInitializerBean",
                            "getCimoms", re);
        }
        return doms;
    }
    
    private void reportCimomsToHW(DMCIMOM [] subProxies) {
        // Skips the HWConnect call for null or empty input, so no request is made when there are
        // no CIMOMs.
        if ((subProxies != null) && (subProxies.length > 0)) {
            try {
                hwConnect.addHWMappings(subProxies);
            } catch (RemoteException re) {
                tLog.exception(4096L, "RMInitializerBean",
                                "reportCimomsToHW", re);
            }
        }
    }
}
