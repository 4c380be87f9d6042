/*
 * Handles a JMS message by resolving the remote DMConnect service through JNDI under
 * "DMConnectBind". The message content is not read, and the logger comes from ejbCreate, which the
 * container runs before onMessage.
 */
package com.ibm.storage.hw.jms.listener;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.connect.DMConnect;
import com.ibm.storage.hw.listener.log.Trace;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DirectorStartBean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener
{

       // This is the bean's context
   	private javax.ejb.MessageDrivenContext fMessageDrivenCtx;
	public RASTraceLogger tLog = null;


    public DirectorStartBean() {
    }

    /** Get the context */
    public javax.ejb.MessageDrivenContext getMessageDrivenContext() {
        return fMessageDrivenCtx;
    }

    /** Set the context */
    public void setMessageDrivenContext(javax.ejb.MessageDrivenContext ctx) {
        fMessageDrivenCtx = ctx;
    }

    /** Obtain the trace logger */
    public void ejbCreate() {
		tLog = Trace.getTraceLog();
    }


    /**
     * A new naming context is created for each message and closed after the lookup.
     */
    public void onMessage(javax.jms.Message msg)
    {
	String classStr = "DirectorStartBean";

	Context initialContext = null;
		try {
	    	initialContext  = new InitialContext();
		} catch(NamingException exne) {
	    	// This failure is printed to standard output and not traced.
	    	System.out.println("DirectorStartBean:Error getting initial context for lookup");
	    	return;
		}

		DMConnect dmConnect = null;
		try {
			dmConnect = (DMConnect)javax.rmi.PortableRemoteObject.narrow( initialContext.lookup("DMConnectBind"), DMConnect.class );
			initialContext.close();
		} catch(NamingException ne) {
			// Lookup or narrowing failures are logged as exceptions and the message is still
			// consumed.
			tLog.exception(4096L, classStr, "onMessage", ne);
		} catch(Exception ex) {
			tLog.exception(4096L, classStr, "onMessage", ex);
		}
	}

     /** Remove the MDB */
    public void ejbRemove() {
    }

}
