/*
 * Home bean behind both RMInitializer home proxies. create builds a BeanId for this home and asks
 * EJSHome for a remote wrapper, while create_Local asks for a local wrapper. Both rethrow
 * CreateException and RemoteException unchanged and wrap any other Throwable in
 * CreateFailureException. Both set a flag so that the finally calls createFailure only when
 * creation failed.
 */
package com.ibm.dmintegration;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessRMInitializerHomeBean_376d1c91 extends EJSHome
{
    public EJSStatelessRMInitializerHomeBean_376d1c91()
            throws java.rmi.RemoteException
    {
        super();
    } // EJSStatelessRMInitializerHomeBean_376d1c91

    // ************************************************************
    // Methods defined in the EJBHome interface
    // ************************************************************


    public RMInitializer create()
            throws CreateException, RemoteException
    {
        RMInitializer bean = null;
    
        BeanO beanO = null;
        BeanId beanId = null;
        // set when creation fails, so the failure is reported in finally
        boolean createFailed = false;

        try
        {
            // BeanId is built from this home with null as its second argument; a failure here is
            // handled the same as one in createWrapper.
            beanId = new BeanId(this, null);
            bean = (RMInitializer)super.createWrapper(beanId);
        }

        catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        }

        catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }

        catch (Throwable ex)
        {
            createFailed = true;
            // Wrapping keeps any other failure within the declared CreateException and
            // RemoteException.
            throw new CreateFailureException(ex);
        }

        finally
        {
            if (createFailed)
            {
                // beanO is never assigned in this method, so createFailure receives null.
                super.createFailure(beanO);
            }
        }
        return bean;
    } // create



    // ************************************************************
    // Methods defined in the EJBLocalHome interface
    // ************************************************************


    public RMInitializerLocal create_Local()
            throws CreateException, RemoteException
    {
        RMInitializerLocal bean = null;
    
        BeanO beanO = null;
        BeanId beanId = null;
        // set when creation fails, so the failure is reported in finally
        boolean createFailed = false;

        try
        {
            // Unlike create, no BeanId is built here; beanId is still null when it is passed to
            // createWrapper_Local.
            bean = (RMInitializerLocal)super.createWrapper_Local(beanId);
        }

        catch (CreateException ex)
        {
            createFailed = true;
            throw ex;
        }

        catch (RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }

        catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        }

        finally
        {
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
        return bean;
    } // create_Local


}
