/*
 * Starts the application server as a child JVM and talks to it over IIOP with the static stubs, so
 * each call crosses the real wire path. The server's state is out of reach, so the tests read its
 * standard output, collected by a reader thread, and wait for the lines it prints.
 */
package com.ibm.dmintegration;

import com.ibm.storage.mdm.common.CmdResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.ejb.EJBMetaData;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

import static com.ibm.ejs.server.TestSupport.await;
import static com.ibm.ejs.server.TestSupport.freePort;
import static org.junit.Assert.*;

/** The start as a child process; this JVM is an IIOP client with the static stubs. */
public class RemoteViewTest {

    static final String SOAP_URL = "http://127.0.0.1:9550/soap";
    static final StringBuffer output = new StringBuffer();
    static Process server;
    static ORB orb;
    static RMInitializerHome home;

    @BeforeClass
    public static void start() throws Exception {
        int iiopPort = freePort();
        // Reuses this JVM's java binary and the surefire class path when set, passing both ports
        // as system properties; stderr is merged so one reader sees everything.
        server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Diiop.port=" + iiopPort, "-Djms.port=" + freePort(),
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "com.ibm.ejs.server.ApplicationServer").redirectErrorStream(true).start();
        // StringBuffer is synchronized, so the reader can append while tests search it; as a
        // daemon the thread cannot hold this JVM open.
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(server.getInputStream()))
                .lines().forEach(line -> output.append(line).append('\n')));
        reader.setDaemon(true);
        reader.start();
        // The server prints ready on its own line once it can take calls, and nothing below may
        // run earlier.
        await("server ready", () -> output.indexOf("\nready\n") >= 0);

        // Turning dynamic stubs off before ORB.init makes narrow return the generated _Stub
        // classes the instanceof checks expect.
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        orb = ORB.init(new String[0], null);
        // The corbaname URL asks the naming service at the child's IIOP port for the
        // RMInitializerHome binding.
        home = (RMInitializerHome) PortableRemoteObject.narrow(
                orb.string_to_object("corbaname:iiop:1.2@127.0.0.1:" + iiopPort + "#RMInitializerHome"),
                RMInitializerHome.class);
    }

    @AfterClass
    public static void stop() {
        orb.shutdown(false);
        server.destroy();
    }

    @Test
    public void setAccessInfoOverIIOP() throws Exception {
        assertTrue(home instanceof _RMInitializerHome_Stub);
        RMInitializer bean = home.create();
        assertTrue(bean instanceof _RMInitializer_Stub);

        CmdResult result = bean.setAccessInfo("dirhost", "admin", "secret", SOAP_URL);

        assertEquals("HWN020001I", result.getMessageId());
        // The server logs the HW mappings on its own, so the check waits for them instead of
        // reading the log at once.
        await("HW mappings", () -> output.indexOf(
                "HW mappings: [https://cimom1.example.com:5989, http://cimom2.example.com:5988]") >= 0);
        String log = output.toString();
        // Slices the log between the RM default line and the RM ElementCatalog line, relying on
        // the first being printed before the second.
        String rmDefault = log.substring(log.indexOf("RM default: "), log.indexOf("RM ElementCatalog: "));
        assertTrue(rmDefault, rmDefault.contains("username=admin") && rmDefault.contains("hostname=dirhost")
                && rmDefault.contains("password=") && !rmDefault.contains("password=secret"));
        assertTrue(log.contains("DM_SoapAccessPoint=" + SOAP_URL));
        assertTrue(log.contains("DM proxy: user admin at " + SOAP_URL));
    }

    @Test
    public void homeServicesAnswerOverTheWire() throws Exception {
        EJBMetaData metaData = home.getEJBMetaData();
        assertTrue(metaData.isSession() && metaData.isStatelessSession());
        assertEquals(RMInitializerHome.class, metaData.getHomeInterfaceClass());
        assertEquals(RMInitializer.class, metaData.getRemoteInterfaceClass());
        assertTrue(metaData.getEJBHome() instanceof _RMInitializerHome_Stub);

        RMInitializerHome fromHandle = (RMInitializerHome) home.getHomeHandle().getEJBHome();
        RMInitializer bean = fromHandle.create();
        assertTrue(bean instanceof _RMInitializer_Stub);

        // Removal by handle succeeds, while removal by primary key fails for this session home.
        home.remove(bean.getHandle());
        assertThrows(RemoveException.class, () -> home.remove("key"));
    }
}
