/*
 * Runs the application server in this JVM, calls setAccessInfo through the local EJB home, and
 * inspects the RM, DM and HW server objects from JNDI to see which steps took effect. Success
 * shows as HWN020001I, and a failed step as IWNE8999E with the failure's message as first
 * parameter. Several tests swap a JNDI binding for a failing dynamic proxy and restore it in a
 * finally block so later tests see the real server.
 */
package com.ibm.dmintegration;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.connect.RMConnect;
import com.ibm.storage.connect.server.DMServer;
import com.ibm.storage.connect.server.HWServer;
import com.ibm.storage.connect.server.RMServer;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Hashtable;

import javax.ejb.EJBException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.ibm.ejs.server.TestSupport.freePort;
import static org.junit.Assert.*;

/** setAccessInfo through the local home and object wrappers, as the start deploys them. */
public class LocalViewTest {

    static final String SOAP_URL = "http://127.0.0.1:9550/soap";
    static Context jndi;
    static RMServer rm;
    static DMServer dm;
    static HWServer hw;
    static RMInitializerLocalHome home;

    /**
     * Starts the server on two free loopback ports, the second being the JMS broker's as
     * MessagesTest shows, and looks up the concrete server classes so the tests can read their
     * state.
     */
    @BeforeClass
    public static void start() throws Exception {
        ApplicationServer.start(freePort(), freePort());
        jndi = new InitialContext();
        rm = (RMServer) jndi.lookup("RMConnectBind");
        dm = (DMServer) jndi.lookup("DMConnectBind");
        hw = (HWServer) jndi.lookup("HWConnectBind");
        home = (RMInitializerLocalHome) jndi.lookup("RMInitializerLocalHome");
    }

    /**
     * Reads one key of an RM component through getProperty, giving whatever the returned table
     * holds for it, or null if nothing.
     */
    static Object rmValue(String component, String key) {
        return rm.getProperty(component, new String[] {key}).get(key);
    }

    @Test
    public void setAccessInfoReachesRMDMAndHW() throws Exception {
        RMInitializerLocal bean = home.create();
        assertTrue(bean instanceof EJSLocalStatelessRMInitializer_376d1c91);

        CmdResult result = bean.setAccessInfo("dirhost", "admin", "secret", SOAP_URL);

        assertEquals("HWN020001I", result.getMessageId());
        assertEquals("admin", rmValue("default", "username"));
        assertEquals("dirhost", rmValue("default", "hostname"));
        String password = (String) rmValue("default", "password");
        assertNotNull(password);
        // The stored password must be present but differ from the plain text, since the bean
        // encrypts it before it reaches RM.
        assertNotEquals("secret", password);
        assertEquals(SOAP_URL, rmValue("ElementCatalog", "DM_SoapAccessPoint"));
        assertEquals(SOAP_URL, dm.getSoapURL());
        // HW must hold exactly the CIMOMs DM reports for these credentials, in the same order, and
        // the count pins that list at two.
        assertEquals(Arrays.asList(dm.getAllCimoms("admin", "secret")), Arrays.asList(hw.getMappings().toArray()));
        assertEquals(2, hw.getMappings().size());
    }

    @Test
    public void aFailingStepGivesIWNE8999EAndStopsTheLaterSteps() throws Exception {
        // encryption fails on a password that is not valid text
        CmdResult result = home.create().setAccessInfo("host2", "user2", "\uD800", "http://dm2/soap");
        assertEquals("IWNE8999E", result.getMessageId());
        assertNotNull(result.getParameters()[0]);
        // Neither RM nor DM took the values, showing encryption runs before both updates.
        assertNotEquals("user2", rmValue("default", "username"));
        assertNotEquals("http://dm2/soap", dm.getSoapURL());

        // RM refuses the first update
        RMConnect refusing = (RMConnect) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {RMConnect.class}, (proxy, method, args) -> {
                    throw new RemoteException("RM refused");
                });
        // The bean sees the failing proxy through the rebound name while create and the call run
        // inside the try.
        jndi.rebind("RMConnectBind", refusing);
        try {
            result = home.create().setAccessInfo("host3", "user3", "pw3", "http://dm3/soap");
        } finally {
            jndi.rebind("RMConnectBind", rm);
        }
        assertEquals("IWNE8999E", result.getMessageId());
        assertEquals("RM refused", result.getParameters()[0]);
        assertNotEquals("http://dm3/soap", dm.getSoapURL());
    }

    @Test
    public void withoutSoapURLAndWithDMRefusingStillSucceedsWithoutMappings() throws Exception {
        hw.removeHWMappings(hw.getMappings().toArray(new DMCIMOM[0]));
        Object soapBefore = rmValue("ElementCatalog", "DM_SoapAccessPoint");
        String dmBefore = dm.getSoapURL();

        // DM was never given user4, so it refuses getAllCimoms
        CmdResult result = home.create().setAccessInfo("host4", "user4", "pw4", null);

        assertEquals("HWN020001I", result.getMessageId());
        assertEquals("user4", rmValue("default", "username"));
        // A null SOAP URL leaves the ElementCatalog access point and the DM proxy as they were.
        assertEquals(soapBefore, rmValue("ElementCatalog", "DM_SoapAccessPoint"));
        assertEquals(dmBefore, dm.getSoapURL());
        assertTrue(hw.getMappings().isEmpty());
    }

    @Test
    public void uncheckedFailureReachesLocalCallerAsEJBException() throws Exception {
        jndi.rebind("RMConnectBind", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {RMConnect.class}, (proxy, method, args) -> {
                    throw new IllegalStateException("RM broken");
                }));
        RMInitializerLocal bean;
        try {
            // Only create runs while the broken binding is in place, so the bean must resolve RM
            // by then; the later call still reaches the broken proxy.
            bean = home.create();
        } finally {
            jndi.rebind("RMConnectBind", rm);
        }
        EJBException thrown = assertThrows(EJBException.class,
                () -> bean.setAccessInfo("dirhost", "admin", "secret", SOAP_URL));
        // The proxy's IllegalStateException is kept as the cause of the EJBException a local
        // caller receives.
        assertTrue(thrown.getCausedByException() instanceof IllegalStateException);
    }

    @Test
    public void localHomeRefusesRemoveByPrimaryKey() {
        // A session bean home has no primary keys, so removing by key must fail with
        // RemoveException.
        assertThrows(RemoveException.class, () -> home.remove("key"));
    }
}
