/*
 * Remote home proxy for the RMInitializer stateless bean. create, getEJBMetaData, getHomeHandle
 * and both remove forms each take an EJSDeployedSupport from the container and call preInvoke with
 * their own method index, 0 to 4, to get EJSStatelessRMInitializerHomeBean_376d1c91. Each
 * delegates to that bean, then in a finally runs postInvoke with the same index before handing the
 * support object back. CreateException and RemoveException are recorded with setCheckedException
 * and rethrown. A RemoteException from the bean is recorded with setUncheckedException but not
 * rethrown from the catch. Any other Throwable is recorded and rethrown inside a RemoteException
 * that carries it as cause.
 */
package com.ibm.dmintegration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessRMInitializerHome_376d1c91 extends EJSWrapper implements RMInitializerHome
{
    public EJSRemoteStatelessRMInitializerHome_376d1c91()
            throws RemoteException
    {
        super();
    }

    /**
     * Gets the <code>EJSDeployedSupport</code> object.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        // These two helpers delegate to the container; the methods in this class call the
        // container directly instead of using them.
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
    // Implementation of the EJBHome interface methods.
    // ************************************************************


    public RMInitializer create()
            throws CreateException, RemoteException
    {
        // ************************************************************
        // Home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null if the bean raised a RemoteException, because that case is recorded on s but
        // not rethrown, so null is then returned.
        RMInitializer result = null;
    
        try
        {
            // Index 0 marks create; getEJBMetaData, getHomeHandle, remove(Object) and
            // remove(Handle) use 1 to 4, and each passes the same index to its postInvoke.
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 0, s);
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            result = beanRef.create();
        } // catch application exception

        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }

        // Catch (re-throw) unchecked exceptions.

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        catch (java.lang.Throwable t)
        {
            s.setUncheckedException(t);
            
            // Wrapping keeps to the declared throws clause: a runtime error or other Throwable
            // reaches the remote caller as a RemoteException that carries it as cause.
            throw new RemoteException("bean method raised unchecked exception", t);
        }

        finally
        {
            try
            {
                // Unlike the local home, a RemoteException from postInvoke is not caught here and
                // propagates to the caller, since this method declares it.
                container.postInvoke(this, 0, s);
            } finally
            {
                // Runs even when postInvoke throws, so the support object taken at the top is
                // always handed back.
                container.putEJSDeployedSupport(s);
            }
        }

        // Reached after a normal bean call or a recorded RemoteException; CreateException and
        // other Throwables leave through their throw statements instead.
        return result;
    } // create



    /**
     * Gets the <code>EJBMetaData</code> object.
     */
    public EJBMetaData getEJBMetaData()
            throws RemoteException
    {
        // ************************************************************
        // Home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Null is returned if the bean raised a RemoteException, since that case is only recorded.
        EJBMetaData result = null;
    
        try
        {
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 1, s);
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            result = beanRef.getEJBMetaData();
        }

        // Catch (re-throw) unchecked exceptions.

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        catch (java.lang.Throwable t)
        {
            s.setUncheckedException(t);
            
            // Same wrapping as in create: the caller sees a RemoteException with the original
            // Throwable as cause.
            throw new RemoteException("bean method raised unchecked exception", t);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            } finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    } // getEJBMetaData




    /**
     * Gets the <code>HomeHandle</code> object.
     */
    public HomeHandle getHomeHandle()
            throws RemoteException
    {
        // ************************************************************
        // Home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // As in getEJBMetaData, a RemoteException that is recorded but not rethrown leaves this
        // null.
        HomeHandle result = null;
    
        try
        {
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 2, s);
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            result = beanRef.getHomeHandle();
        }

        // Catch (re-throw) unchecked exceptions.

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        catch (java.lang.Throwable t)
        {
            s.setUncheckedException(t);
            
            throw new RemoteException("bean method raised unchecked exception", t);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            } finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    } // getHomeHandle



    /**
     * Removes an object with the specified <code>Primary Key</code>.
     */
    public void remove(Object primaryKey)
            throws RemoteException, RemoveException
    {
        // ************************************************************
        // Home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    
        try
        {
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 3, s);
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            beanRef.remove(primaryKey);
        }

        catch (RemoteException ex)
        {
            // RemoteException is caught before RemoveException, but the two types are unrelated,
            // so the order does not change which handler runs.
            s.setUncheckedException(ex);
        }

        // catch application exception

        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }

        catch (java.lang.Throwable t)
        {
            s.setUncheckedException(t);
            
            // For remove(Object) this wrap covers every failure except RemoteException and
            // RemoveException, which are handled above.
            throw new RemoteException("bean method raised unchecked exception", t);
        }

        finally
        {
            try
            {
                // Same index 3 as preInvoke; the finally under it hands s back whether or not
                // postInvoke throws.
                container.postInvoke(this, 3, s);
            } finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    } // remove




    /**
     * Removes an object with the specified <code>javax.ejb.Handle</code>.
     */
    public void remove(Handle handle)
            throws RemoteException, RemoveException
    {
        // ************************************************************
        // Home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    
        try
        {
            // Index 4 sets this overload apart from remove(Object), which uses 3.
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 4, s);
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            beanRef.remove(handle);
        }

        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }

        // catch application exception

        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }

        catch (java.lang.Throwable t)
        {
            s.setUncheckedException(t);

            throw new RemoteException("bean method raised unchecked exception", t);
        }

        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            } finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    } // remove

}
