/*
 * Passes management property changes, received as JMS object messages holding a key and a value,
 * on to the remote RMConnect service. ejbCreate looks up RMConnect and DMConnect once through JNDI
 * and keeps them in fields for every later message. onMessage pulls a String array from the
 * payload, either directly or from a StringArrayResult, and maps each known key to an RMConnect
 * property name before calling updateProperty. For the two port keys it first reads the element
 * catalog's enableSecurity setting, so only the port that matches the current security mode is
 * sent.
 */
package com.ibm.storage.hw.jms.listener;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.connect.DMConnect;
import com.ibm.storage.connect.RMConnect;
import com.ibm.storage.hw.listener.log.Trace;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DMPropertyChangeBean implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener
{
	public RASTraceLogger tLog = null;

    /**
     * Resolved once in ejbCreate and shared by all messages this instance handles; a failed lookup
     * stops bean creation.
     */
    private RMConnect rmConnect = null;
    /**
     * A failed lookup here is only traced, so this can stay null while the bean still runs.
     */
    private DMConnect dmConnect = null;
	/**
	 * Replaced by a new table at the start of each onMessage, so each update call carries only the
	 * one entry that message set.
	 */
	private Hashtable properties = null;

   	// This is the bean's context
   	private javax.ejb.MessageDrivenContext fMessageDrivenCtx;


    public DMPropertyChangeBean() {
    }

    /** Get the context */
    public javax.ejb.MessageDrivenContext getMessageDrivenContext() {
            return fMessageDrivenCtx;
    }

    /** Set the context */
    public void setMessageDrivenContext(javax.ejb.MessageDrivenContext ctx) {
            fMessageDrivenCtx = ctx;
    }


    /**
     * A failure to get the context or to find RMConnect throws EJBException, so the container does
     * not create the bean; DMConnect is looked up last, and the context is closed only if that
     * lookup succeeds.
     */
    public void ejbCreate() {
		tLog = Trace.getTraceLog();
        Context initialContext = null;

        try {
             initialContext = new InitialContext();
        } catch (NamingException ex) {
            System.out.println("Error getting initial context for lookup");
            tLog.trace(4096L, "DMPropertyBean", "ejbCreate", ex.getMessage());
            throw new javax.ejb.EJBException(ex);
        }

        System.out.println("DMPropertyBean: creating bean");
        try {
             rmConnect = (RMConnect) javax.rmi.PortableRemoteObject.narrow(
                 initialContext.lookup("RMConnectBind"), RMConnect.class);
        }
        catch (NamingException ex)
        {
            tLog.trace(4096L, "DMPropertyBean", "ejbCreate", ex.getMessage());
            throw new javax.ejb.EJBException(ex);
        }

        try {
             dmConnect = (DMConnect) javax.rmi.PortableRemoteObject.narrow(
                 initialContext.lookup("DMConnectBind"), DMConnect.class);
             initialContext.close();
        }
        catch (NamingException ex)
        {
            tLog.trace(4096L, "DMPropertyBean", "ejbCreate", ex.getMessage());
        }

    }

    public void onMessage(javax.jms.Message msg)
    {
		String classStr = "DMPropertyChangeBean";

		ObjectMessage      objMsg          = null;
		properties = new Hashtable();

        if ( msg != null )
    	{
			tLog.trace(4096L, classStr, "onMessage", msg.toString());
			try {
	    		objMsg = (ObjectMessage) msg;
			} catch (ClassCastException cce) {
		        tLog.trace(4096L, classStr, "onMessage", cce.getMessage());
	        	return;
			}

			if ( objMsg == null ) {
				tLog.trace(4096L, classStr, "onMessage", "ObjectMessage was null.");
				return;
			}



			String sa[] = null;
			Serializable obj = null;
			try {
				obj = objMsg.getObject();
			} catch (JMSException jmse) {
				tLog.trace(4096L, classStr, "onMessage", jmse.getMessage());
				return;
			}

			// Two payload forms are accepted: a bare String array or a StringArrayResult that
			// wraps one; anything else is traced and dropped.
			if ( obj == null ) {
				tLog.trace(4096L, classStr, "onMessage", "object in JMS message was null.");
				return;
			} else if ( obj instanceof String []) {
				try {
			    	sa = (String[])obj;
				} catch ( ClassCastException cce ) {
	        		tLog.trace(4096L, classStr, "onMessage", cce.getMessage());
	        		return;
				} catch ( Exception ex ) {
					tLog.trace(4096L, classStr, "onMessage", ex.getMessage());
					return;
        	}
			} else if (obj instanceof com.ibm.storage.mdm.dm.coserver.common.StringArrayResult ) {
				com.ibm.storage.mdm.dm.coserver.common.StringArrayResult sar = null;

				try {
			    	sar = (com.ibm.storage.mdm.dm.coserver.common.StringArrayResult)obj;
				} catch ( ClassCastException cce ) {
			    	tLog.trace(4096L, classStr, "onMessage", cce.getMessage());
								return;
				} catch ( Exception ex ) {
					tLog.trace(4096L, classStr, "onMessage", ex.getMessage());
			    return;
				}

				sa = sar.getValue();
			} else {
				tLog.trace(4096L, classStr, "onMessage", "expected String array object not "+obj.getClass());
				return;
			}

			// Index 0 is the key and index 1 the value; for example {"MDM.RM.HostName", "host1"}
			// sends hostname=host1, and any entries past index 1 are ignored.
			if (sa.length <= 1)
			{
				tLog.trace(4096L, classStr, "onMessage", "String array does not contain the property key and value. ");
				return;
			}

			String propertyKey = sa[0];
			String propertyValue = sa[1];

			//Propagating new value of SuperUserId
			if (propertyKey.equals("MDM.SuperUserID"))
			{
				try {
					properties.put("username", propertyValue);
					rmConnect.updateProperty(properties);
				}	catch ( RemoteException re) {
					// A remote failure is only traced; the message is still consumed and is not
					// retried.
					tLog.trace(4096L, classStr, "onMessage", re.getMessage());
				}
			}

			//Propagating new value of SuperUserPassword
			if (propertyKey.equals("MDM.SuperUserPassword"))
			{
				try {
					properties.put("password", propertyValue);
					rmConnect.updateProperty(properties);
				}	catch ( RemoteException re) {
					tLog.trace(4096L, classStr, "onMessage", re.getMessage());
				}
			}

			if (propertyKey.equals("MDM.DM.SOAPAccessPoint"))
			{
				try {
					properties.put("DM_SoapAccessPoint", propertyValue);
					// This form of the call names the ElementCatalog target, unlike the other
					// updates here.
					rmConnect.updateProperty("ElementCatalog", properties);
				}	catch ( RemoteException re) {
					tLog.trace(4096L, classStr, "onMessage", re.getMessage());
				}
			}

			//Propagating the HTTP or HTTPS port, whichever matches the security setting
			if ( propertyKey.equals("MDM.HTTPPort") || propertyKey.equals("MDM.HTTPSPort") )
			{
				boolean isSecurityOn = false;
				Hashtable prop=null;

				try {
					// If the security setting cannot be read, neither port is sent.
					prop = rmConnect.getProperty("ElementCatalog", new String[] {"enableSecurity"});
				} catch ( RemoteException re ) {
					tLog.trace(4096L, classStr, "onMessage", re.getMessage());
				    return;
				}

			   	// parseBoolean is true only for "true" in any case; a missing or null entry counts
			   	// as security off.
			   	isSecurityOn = Boolean.parseBoolean((String)prop.get("enableSecurity"));

				// For example, with enableSecurity "true", an MDM.HTTPSPort message of "9443"
				// sends portnumber=9443, while an MDM.HTTPPort message is ignored.
				if ( (propertyKey.equals("MDM.HTTPPort") && !isSecurityOn) || (propertyKey.equals("MDM.HTTPSPort") &&  isSecurityOn) ) {
		        	try {
						properties.put("portnumber", propertyValue);
						rmConnect.updateProperty(properties);
		        	}	catch ( RemoteException re ) {
						tLog.trace(4096L, classStr, "onMessage", re.getMessage());
			    	} catch ( Exception ex ) {
						tLog.exception(4096L, classStr, "onMessage", ex);
			    	}
				}
			}

			//Propagating new host name
			if (propertyKey.equals("MDM.RM.HostName"))
			{
				try {
			    	properties.put("hostname", propertyValue);
			    	rmConnect.updateProperty(properties);
				}	catch ( RemoteException re ) {
			    	tLog.trace(4096L, classStr, "onMessage", re.getMessage());
				} catch ( Exception ex ) {
			    	tLog.exception(4096L, classStr, "onMessage", ex);
				}
			}
		} else {
			// A null message is traced only.
			tLog.trace(4096L, classStr, "onMessage", "msg was null.");
		}
	}

     /** Remove the MDB */
    public void ejbRemove() {
    }
}
