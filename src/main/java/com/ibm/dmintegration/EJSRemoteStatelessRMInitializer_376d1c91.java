/*
 * Remote component proxy for the RMInitializer bean. setAccessInfo takes an EJSDeployedSupport
 * through getDeployedSupport and gets the RMInitializerBean from preInvoke with method index 0. It
 * forwards the four arguments, then in a finally runs postInvoke and returns the support object
 * through putDeployedSupport. A RemoteException from the bean is recorded on the support object
 * without being rethrown, so null is returned in that case.
 */
package com.ibm.dmintegration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.RemoteException;

public class EJSRemoteStatelessRMInitializer_376d1c91 extends EJSWrapper implements RMInitializer
{
    public EJSRemoteStatelessRMInitializer_376d1c91()
            throws RemoteException
    {
        super();
    }

    /**
     * Gets the <code>EJSDeployedSupport</code> object.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        // setAccessInfo pairs this with putDeployedSupport on the same object in its finally.
        return container.getEJSDeployedSupport(this);
    } // getDeployedSupport

    /**
     * Puts the <code>EJSDeployedSupport</code> object.
     */
    public void putDeployedSupport(EJSDeployedSupport support)
    {
        container.putEJSDeployedSupport(support);
    } // putDeployedSupport


    // ************************************************************
    // Implementation of the EJBObject interface methods.
    // ************************************************************


    public CmdResult setAccessInfo(String directorHostName, String userName, String password, String dmCoServerSOAPURL)
            throws RemoteException
    {
        // ************************************************************
        // Remote: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = getDeployedSupport();

        CmdResult result = null;
    
        try
        {
            // Index 0 is also the index given to postInvoke below.
            RMInitializerBean beanRef =
                (RMInitializerBean)container.preInvoke(this, 0, s);
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            result = beanRef.setAccessInfo(directorHostName, userName, password, dmCoServerSOAPURL);
        }

        // Catch (re-throw) unchecked exceptions.

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        catch (java.lang.Throwable t)
        {
            s.setUncheckedException(t);
            
            // Unchecked failures in the bean reach the client as a RemoteException with the cause
            // attached.
            throw new RemoteException("bean method raised unchecked exception", t);
        }

        finally
        {
            try
            {
                // A RemoteException from postInvoke propagates to the caller; the inner finally
                // still hands s back.
                container.postInvoke(this, 0, s);
            } finally
            {
                putDeployedSupport(s);
            }
        }

        // Reached after success or after a recorded RemoteException; other failures leave through
        // the throw above.
        return result;
    } // setAccessInfo


}
