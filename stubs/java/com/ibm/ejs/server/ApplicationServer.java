/*
 * Stand-in for the EJB application server, which can't be had here, and the program's start: it
 * starts the in-process JNDI, the RM, DM and HW stand-ins, the ORB with its name service and the
 * JMS broker, deploys RMInitializer and the message-driven beans, and runs until stopped.
 * Settings (system properties): iiop.port (default 2809), jms.port (default 61616), on 127.0.0.1.
 */
package com.ibm.ejs.server;

import com.ibm.dmintegration.EJSLocalStatelessRMInitializerHome_376d1c91;
import com.ibm.dmintegration.EJSLocalStatelessRMInitializer_376d1c91;
import com.ibm.dmintegration.EJSRemoteStatelessRMInitializerHome_376d1c91;
import com.ibm.dmintegration.EJSRemoteStatelessRMInitializer_376d1c91;
import com.ibm.dmintegration.EJSStatelessRMInitializerHomeBean_376d1c91;
import com.ibm.dmintegration.RMInitializerBean;
import com.ibm.ejs.container.EJSContainer;
import com.ibm.storage.connect.server.DMServer;
import com.ibm.storage.connect.server.HWServer;
import com.ibm.storage.connect.server.RMServer;
import com.ibm.storage.hw.jms.listener.DMCIMOMBean;
import com.ibm.storage.hw.jms.listener.DMPropertyChangeBean;
import com.ibm.storage.hw.jms.listener.DirectorStartBean;
import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.ejb.MessageDrivenContext;
import javax.jms.Connection;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;

public class ApplicationServer {

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("iiop.port", 2809), Integer.getInteger("jms.port", 61616));
        System.out.println("ready");
        Thread.currentThread().join();
    }

    public static void start(int iiopPort, int jmsPort) throws Exception {
        Context jndi = new InitialContext();
        Properties rmSeed = new Properties();
        try (InputStream in = ApplicationServer.class.getResourceAsStream("/rm.properties")) {
            rmSeed.load(in);
        }
        jndi.rebind("RMConnectBind", new RMServer(rmSeed));
        jndi.rebind("DMConnectBind", new DMServer(cimomURLs()));
        jndi.rebind("HWConnectBind", new HWServer());

        Properties orbSettings = new Properties();
        orbSettings.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        orbSettings.setProperty("com.sun.corba.ee.ORBServerPort", Integer.toString(iiopPort));
        ORB orb = ORB.init(new String[0], orbSettings);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);

        EJSContainer container = new EJSContainer();
        EJSRemoteStatelessRMInitializerHome_376d1c91 remoteHome = new EJSRemoteStatelessRMInitializerHome_376d1c91();
        EJSLocalStatelessRMInitializerHome_376d1c91 localHome = new EJSLocalStatelessRMInitializerHome_376d1c91();
        new EJSStatelessRMInitializerHomeBean_376d1c91().deploy(container, RMInitializerBean.class,
                remoteHome, EJSRemoteStatelessRMInitializer_376d1c91.class,
                localHome, EJSLocalStatelessRMInitializer_376d1c91.class);
        ((Tie) Util.getTie(remoteHome)).orb(orb);
        NamingContextExt names = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
        names.rebind(names.to_name("RMInitializerHome"), (org.omg.CORBA.Object) PortableRemoteObject.toStub(remoteHome));
        jndi.rebind("RMInitializerLocalHome", localHome);

        BrokerService broker = new BrokerService();
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://127.0.0.1:" + jmsPort);
        broker.start();
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(broker.getVmConnectorURI());
        // ActiveMQ deserializes object messages only from trusted packages, so com.ibm.storage is
        // added to let the listeners read their payloads.
        List<String> trusted = new ArrayList<>(factory.getTrustedPackages());
        trusted.add("com.ibm.storage");
        factory.setTrustedPackages(trusted);
        Connection connection = factory.createConnection();
        MessageDrivenContext mdbContext = (MessageDrivenContext) container.getContext(MessageDrivenContext.class, null);
        DMCIMOMBean cimomBean = new DMCIMOMBean();
        cimomBean.setMessageDrivenContext(mdbContext);
        cimomBean.ejbCreate();
        listen(connection, "DMCIMOM", cimomBean);
        DMPropertyChangeBean propertyBean = new DMPropertyChangeBean();
        propertyBean.setMessageDrivenContext(mdbContext);
        propertyBean.ejbCreate();
        listen(connection, "DMPropertyChange", propertyBean);
        DirectorStartBean directorBean = new DirectorStartBean();
        directorBean.setMessageDrivenContext(mdbContext);
        directorBean.ejbCreate();
        listen(connection, "DirectorStart", directorBean);
        connection.start();

        System.out.println("RMInitializerHome: corbaname:iiop:1.2@127.0.0.1:" + iiopPort + "#RMInitializerHome");
        System.out.println("JMS broker: tcp://127.0.0.1:" + jmsPort + ", queues DMCIMOM, DMPropertyChange, DirectorStart");
    }

    private static List<String> cimomURLs() throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ApplicationServer.class.getResourceAsStream("/dm-cimoms.txt"), StandardCharsets.UTF_8))) {
            return in.lines().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
        }
    }

    private static void listen(Connection connection, String queue, MessageListener bean) throws Exception {
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createConsumer(session.createQueue(queue)).setMessageListener(bean);
    }
}
