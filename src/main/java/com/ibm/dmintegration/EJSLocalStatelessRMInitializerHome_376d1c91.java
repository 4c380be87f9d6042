/*
 * Local home proxy for the RMInitializer stateless bean. Each method takes an EJSDeployedSupport
 * from the container and calls preInvoke with its own method index to get
 * EJSStatelessRMInitializerHomeBean_376d1c91. It then delegates to that bean, and in a finally
 * runs postInvoke with the same index before handing the support object back. create delegates to
 * the bean's create_Local, and remove delegates to its remove. Checked application exceptions are
 * recorded on the support object and rethrown. Any other failure is recorded with
 * setUncheckedLocalException and is not thrown from the catch itself.
 */
package com.ibm.dmintegration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessRMInitializerHome_376d1c91 extends EJSLocalWrapper implements RMInitializerLocalHome
{

    // ************************************************************
    // Implementation of the EJBLocalHome interface methods.
    // ************************************************************


    public RMInitializerLocal create()
            throws CreateException
    {
        // ************************************************************
        // Local home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
        // Stays null unless the bean call completes, and it is what gets returned when an
        // unchecked failure is only recorded on s.
        RMInitializerLocal result = null;
    
        try
        {
            // preInvoke gets method index 0, the same index postInvoke receives below; remove uses
            // index 1.
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 0, s);

    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            result = beanRef.create_Local();
        } // catch application exception

        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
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
                // A RemoteException from postInvoke has to be caught here because create declares
                // only CreateException, so it is recorded on s like the other unchecked failures.
                container.postInvoke(this, 0, s);
            } catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                // The inner finally hands s back to the container even when postInvoke throws
                // something other than RemoteException.
                container.putEJSDeployedSupport(s);
            }
        }

        return result;
    } // create



    public void remove(Object primaryKey)
            throws RemoveException, EJBException
    {
        // ************************************************************
        // Local home proxy: Invoke preInvoke
        // ************************************************************

        EJSDeployedSupport s = container.getEJSDeployedSupport(this);
    
        try
        {
            // Index 1 here and in the postInvoke below identifies remove to the container.
            EJSStatelessRMInitializerHomeBean_376d1c91 beanRef =
                (EJSStatelessRMInitializerHomeBean_376d1c91)container.preInvoke(this, 1, s);
    
    
            // ************************************************************
            // Invoke on the bean method.
            // ************************************************************
    
            beanRef.remove(primaryKey);
        } // catch application exception

        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }

        // Catch (re-throw) unchecked exceptions.

        catch (EJBException ex)
        {
            // EJBException is recorded rather than rethrown here, the same as the RemoteException
            // and Throwable cases after it.
            s.setUncheckedLocalException(ex);
        }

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
                container.postInvoke(this, 1, s);
            } catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    } // remove

}
