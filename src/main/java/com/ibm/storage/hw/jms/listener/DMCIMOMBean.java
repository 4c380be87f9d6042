/*
 * Receives JMS object messages that carry a DMCIMOM and forwards each one to the remote HWConnect
 * service, adding or removing that hardware mapping depending on the message's boolean "created"
 * property. The container calls setMessageDrivenContext and then ejbCreate, which fetches the
 * trace logger, before any onMessage call, so onMessage can rely on tLog being set.
 */
package com.ibm.storage.hw.jms.listener;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.connect.HWConnect;
import com.ibm.storage.hw.listener.log.Trace;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DMCIMOMBean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener
{

	
	/**
	 * Null until ejbCreate runs; every trace call in onMessage goes through it.
	 */
	public RASTraceLogger tLog = null;
	


    // This is the bean's context
    private javax.ejb.MessageDrivenContext fMessageDrivenCtx;


      public DMCIMOMBean() {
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
     * Each malformed message, or each lookup failure, is traced and dropped without throwing, so
     * it is consumed rather than redelivered.
     */
    public void onMessage(javax.jms.Message msg)
    {
	String classStr = "DMCimomBean";
	
        ObjectMessage      objMsg  = null;
	DMCIMOM dmCimom = null;


        boolean created;

        if ( msg != null ) {
	    tLog.trace(4096L, classStr, "onMessage", msg.toString()); 
	    try {
	        // Any other message type, such as a TextMessage, fails this cast and is discarded
	        // after tracing.
	        objMsg = (ObjectMessage) msg;
	    } catch (ClassCastException cce) {
		tLog.trace(4096L, classStr, "onMessage", cce.getMessage()); 
	        return;
	    }
    
            try {
		// A payload that is not a DMCIMOM, or one that cannot be deserialized, ends processing
		// here.
		dmCimom = (DMCIMOM)objMsg.getObject();
	    } catch (ClassCastException cce) {
		tLog.trace(4096L, classStr, "onMessage", cce.getMessage()); 
		return;
            } catch(Exception ex) {
		tLog.trace(4096L, classStr, "onMessage", ex.getMessage());
		return;
            }

	    if( dmCimom == null ) { // dmCimom object check
		tLog.trace(4096L, classStr, "onMessage", "dmCimom is null."); 
	    	return;
	    }


	    // A new naming context is made per message and closed once the HWConnect lookup succeeds.
	    Context initialContext = null;
	    try {
		initialContext  = new InitialContext();
	    } catch(NamingException exne) {
		tLog.trace(4096L, classStr, "onMessage", exne.getMessage());
	        return;
	    }
	    HWConnect hwConnect = null;
	    try {
		// narrow is needed because the JNDI entry may be an RMI-IIOP stub that a plain cast cannot
		// convert.
		hwConnect = (HWConnect) javax.rmi.PortableRemoteObject.narrow(
		     initialContext.lookup("HWConnectBind"), HWConnect.class);
		initialContext.close();
		
	    } catch(NamingException exne) {
		tLog.trace(4096L, classStr, "onMessage", exne.getMessage());
	        return;
	    }
        
            try {
		// For example, created=true calls addHWMappings with a one-element array holding this
		// DMCIMOM; false calls removeHWMappings with the same array.
		created = objMsg.getBooleanProperty("created");
               
		if( created ) { // mapping created
		    hwConnect.addHWMappings( new DMCIMOM[] { dmCimom } );
		} else { // mapping deleted
		    hwConnect.removeHWMappings( new DMCIMOM[] { dmCimom } );
		}

	    } catch(JMSException jmse) {
		    tLog.trace(4096L, classStr, "onMessage", jmse.getMessage());
	    } catch(Exception ex) {
		    // Failures other than reading the property, including errors from the HWConnect calls,
		    // are rethrown as EJBException so the container sees the delivery as failed.
		    tLog.exception(4096L, classStr, "onMessage", ex);
		    throw new javax.ejb.EJBException(ex);
            }
        } else {
            tLog.trace(4096L, classStr, "onMessage", "msg was null."); 
        }
    }

      /** Remove the MDB */
    public  void ejbRemove() {


    }

}
