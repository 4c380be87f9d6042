/*
 * Local component proxy for the RMInitializer bean. setAccessInfo takes an EJSDeployedSupport and
 * has preInvoke, with method index 0, supply the RMInitializerBean instance. It forwards the four
 * arguments, then in a finally runs postInvoke and hands the support object back. Failures are
 * recorded with setUncheckedLocalException rather than thrown, since the local interface declares
 * no checked exceptions.
 */
package com.ibm.dmintegration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.RemoteException;

public class EJSLocalStatelessRMInitializer_376d1c91 extends EJSLocalWrapper implements RMInitializerLocal
{

    // ************************************************************
    // Implementation of the EJBLocalObject interface methods.
    // ************************************************************


    public CmdResult setAccessInfo(String directorHostName, String userName, String password, String dmCoServerSOAPURL)
    {
        // ************************************************************
        // Local proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Returned as null when the bean call fails and the failure is only recorded on s.
        CmdResult result = null;
    
        try
        {
            // The cast is to RMInitializerBean, the bean itself, not to a home bean as in the home
            // proxies.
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
            s.setUncheckedLocalException(ex);
        }

        catch (Throwable t)
        {
            s.setUncheckedLocalException(t);
        }

        finally
        {
            // ************************************************************
            // Invoke postInvoke (commit and release)
            // ************************************************************

            try
            {
                // Its RemoteException is caught because setAccessInfo declares none; the inner
                // finally still hands s back.
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    } // setAccessInfo


}
