/*
 * Starts the application server in this JVM and drives its message listeners as an outside JMS
 * client would, over a TCP connection to the broker on the port given to start. Each test sends to
 * a named queue, then polls the RM or HW server objects from JNDI until the effect shows, since
 * listeners run on their own threads. Later messages on the same queue serve as markers: once
 * their effect is visible, earlier messages have been handled too.
 */
package com.ibm.storage.hw.jms.listener;

import com.ibm.ejs.server.ApplicationServer;
import com.ibm.storage.connect.server.HWServer;
import com.ibm.storage.connect.server.RMServer;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static com.ibm.ejs.server.TestSupport.await;
import static com.ibm.ejs.server.TestSupport.freePort;
import static org.junit.Assert.*;

/** Messages sent to the start's broker over TCP, as a separate JMS client does. */
public class MessagesTest {

    static Context jndi;
    static RMServer rm;
    static HWServer hw;
    static Connection connection;
    static Session session;

    @BeforeClass
    public static void start() throws Exception {
        int jmsPort = freePort();
        ApplicationServer.start(freePort(), jmsPort);
        jndi = new InitialContext();
        rm = (RMServer) jndi.lookup("RMConnectBind");
        hw = (HWServer) jndi.lookup("HWConnectBind");
        // The connection is never started, which JMS allows since this client only sends.
        connection = new ActiveMQConnectionFactory("tcp://127.0.0.1:" + jmsPort).createConnection();
        // A non-transacted session makes each send take effect at once.
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    }

    @AfterClass
    public static void stop() throws Exception {
        connection.close();
    }

    /**
     * A fresh producer is made per message; it is released when the connection closes.
     */
    static void send(String queue, Message message) throws Exception {
        session.createProducer(session.createQueue(queue)).send(message);
    }

    /**
     * The created flag tells the CIMOM listener to add the mapping when true and remove it when
     * false.
     */
    static ObjectMessage cimomMessage(String url, boolean created) throws Exception {
        ObjectMessage message = session.createObjectMessage(new DMCIMOM(url));
        message.setBooleanProperty("created", created);
        return message;
    }

    /**
     * Property payloads are key and value pairs, sent as a String array or a StringArrayResult.
     */
    static void sendProperty(Serializable payload) throws Exception {
        send("DMPropertyChange", session.createObjectMessage(payload));
    }

    static Object rmValue(String component, String key) {
        return rm.getProperty(component, new String[] {key}).get(key);
    }

    /**
     * enableSecurity in ElementCatalog decides which of the HTTP and HTTPS port messages sets the
     * RM portnumber.
     */
    static void setSecurity(String enabled) {
        Hashtable property = new Hashtable();
        property.put("enableSecurity", enabled);
        rm.updateProperty("ElementCatalog", property);
    }

    @Test
    public void cimomMessagesAddAndRemoveMappings() throws Exception {
        DMCIMOM cimom = new DMCIMOM("https://cimom9.example.com:5989");
        send("DMCIMOM", cimomMessage(cimom.getServiceURL(), true));
        await("mapping added", () -> hw.getMappings().contains(cimom));

        send("DMCIMOM", cimomMessage(cimom.getServiceURL(), false));
        await("mapping removed", () -> !hw.getMappings().contains(cimom));
    }

    @Test
    public void propertyChangesUpdateRM() throws Exception {
        sendProperty(new String[] {"MDM.SuperUserID", "op1"});
        sendProperty(new String[] {"MDM.SuperUserPassword", "pw1"});
        sendProperty(new String[] {"MDM.DM.SOAPAccessPoint", "http://dm1/soap"});
        sendProperty(new StringArrayResult(new String[] {"MDM.RM.HostName", "rmhost1"}));

        // Waiting only for the last message suffices because one queue is handled in order, so the
        // three earlier values must already be in RM.
        await("host name", () -> "rmhost1".equals(rmValue("default", "hostname")));
        assertEquals("op1", rmValue("default", "username"));
        assertEquals("pw1", rmValue("default", "password"));
        assertEquals("http://dm1/soap", rmValue("ElementCatalog", "DM_SoapAccessPoint"));
    }

    @Test
    public void portFollowsEnableSecurity() throws Exception {
        setSecurity("false");
        sendProperty(new String[] {"MDM.HTTPPort", "8080"});
        await("HTTP port", () -> "8080".equals(rmValue("default", "portnumber")));
        sendProperty(new String[] {"MDM.HTTPSPort", "8443"});
        // The HTTPS port must change nothing while security is off; this host name message, sent
        // after it, marks when it has surely been handled.
        sendProperty(new String[] {"MDM.RM.HostName", "after-https"});
        await("marker", () -> "after-https".equals(rmValue("default", "hostname")));
        assertEquals("8080", rmValue("default", "portnumber"));

        setSecurity("true");
        sendProperty(new String[] {"MDM.HTTPSPort", "9443"});
        await("HTTPS port", () -> "9443".equals(rmValue("default", "portnumber")));
        sendProperty(new String[] {"MDM.HTTPPort", "9090"});
        sendProperty(new String[] {"MDM.RM.HostName", "after-http"});
        await("marker", () -> "after-http".equals(rmValue("default", "hostname")));
        assertEquals("9443", rmValue("default", "portnumber"));
    }

    @Test
    public void badInputIsTracedAndListenersGoOn() throws Exception {
        // Malformed inputs follow: a text message, a one-element array, a non-array payload and an
        // empty object message; the good message after them shows the listener kept running.
        send("DMPropertyChange", session.createTextMessage("MDM.SuperUserID"));
        sendProperty(new String[] {"MDM.SuperUserID"});
        sendProperty(Integer.valueOf(5));
        send("DMPropertyChange", session.createObjectMessage());
        sendProperty(new String[] {"MDM.SuperUserID", "after-bad"});
        await("good property message", () -> "after-bad".equals(rmValue("default", "username")));

        send("DMCIMOM", session.createTextMessage("cimom"));
        // A String payload and an empty object message are not DMCIMOM values and must be skipped
        // without stopping the listener.
        send("DMCIMOM", session.createObjectMessage("https://not-a-cimom"));
        send("DMCIMOM", session.createObjectMessage());
        DMCIMOM cimom = new DMCIMOM("https://cimom8.example.com:5989");
        send("DMCIMOM", cimomMessage(cimom.getServiceURL(), true));
        await("good CIMOM message", () -> hw.getMappings().contains(cimom));
    }

    @Test
    public void directorStartResolvesDMConnect() throws Exception {
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        PrintStream err = System.err;
        Object dm = jndi.lookup("DMConnectBind");
        // Removing the DMConnect binding makes the DirectorStart listener's lookup fail, and
        // stderr is captured to see it reported; the finally restores both for other tests.
        jndi.unbind("DMConnectBind");
        System.setErr(new PrintStream(trace, true));
        try {
            send("DirectorStart", session.createTextMessage("started"));
            await("failed lookup traced", () -> trace.toString().contains("DirectorStartBean.onMessage"));
        } finally {
            System.setErr(err);
            jndi.rebind("DMConnectBind", dm);
        }
        // The captured trace must name the binding that could not be found.
        assertTrue(trace.toString().contains("DMConnectBind"));
    }
}
