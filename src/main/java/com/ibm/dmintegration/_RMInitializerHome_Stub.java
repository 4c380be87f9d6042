/*
 * Client-side RMI-IIOP stub for RMInitializerHome. It forwards the home's create, metadata, handle
 * and two remove operations either over the ORB or directly to a servant in the same process. Each
 * method first asks Util.isLocal. The remote branch marshals a request, invokes it, decodes the
 * reply or a user exception named by its repository id, and calls itself again on
 * RemarshalException. The local branch borrows the servant through _servant_preinvoke and passes
 * arguments, results and exceptions through Util.copyObject to keep by-value semantics. It
 * releases the servant in _servant_postinvoke in a finally block.
 */
package com.ibm.dmintegration;

import java.rmi.UnexpectedException;

import javax.ejb.Handle;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _RMInitializerHome_Stub extends Stub implements com.ibm.dmintegration.RMInitializerHome
{
    /**
     * Repository ids reported by _ids, most derived interface first and then the inherited
     * EJBHome, which the ORB uses to tell what this reference supports.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.dmintegration.RMInitializerHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    public _RMInitializerHome_Stub()
    {
        super();
    }

    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Class objects used for unmarshalling and servant lookup, null until first needed; each call
     * site loads one on demand and stores it for later calls.
     */
    static java.lang.Class removeExceptionClass;
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbMetaDataClass;
    static java.lang.Class homeHandleClass;
    static java.lang.Class rmInitializerClass;
    static java.lang.Class createExceptionClass;
    static java.lang.Class rmInitializerHomeClass;
    
    /**
     * Resolves a class by name for the lazy caches above.
     */
    static java.lang.Class loadClass(java.lang.String className){
        try{
            return java.lang.Class.forName(className);
        }catch(java.lang.ClassNotFoundException cnfe){
            // Rethrown as an unchecked error so the lookup can sit inside the conditional
            // expressions of the stub methods without a throws clause.
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }


    public com.ibm.dmintegration.RMInitializer create() throws javax.ejb.CreateException, java.rmi.RemoteException
    {
          // Chooses between marshalling over the ORB and calling a servant colocated in this
          // process.
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                // The second argument asks for a reply, so _invoke waits for the result.
                OutputStream out = _request("create",true);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // read_Object receives the class so the incoming reference comes back typed as
                // RMInitializer.
                com.ibm.dmintegration.RMInitializer _result = (com.ibm.dmintegration.RMInitializer) in.read_Object(rmInitializerClass == null ? (rmInitializerClass = loadClass("com.ibm.dmintegration.RMInitializer")) : rmInitializerClass);
                return _result;
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                // A user exception reply begins with the repository id string of the exception
                // that was thrown.
                String _id = in.read_string();
                // Only CreateException is declared by create, so only that id is decoded into its
                // real type; any other id becomes UnexpectedException carrying the id.
                if (_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                {
                    javax.ejb.CreateException _exception = (javax.ejb.CreateException) in.read_value(createExceptionClass == null ? (createExceptionClass = loadClass("javax.ejb.CreateException")) : createExceptionClass);
                    throw _exception;

                } else {
                     throw new UnexpectedException(_id);
                }

            }catch(RemarshalException _rx){
                  // The ORB asked for the request to be sent again, so the whole call restarts,
                  // including the local or remote choice.
                  return create();
            }catch( SystemException ex){
                // CORBA system exceptions are turned into the matching RemoteException subclass
                // for RMI callers.
                throw Util.mapSystemException(ex);
            }finally{
                    // Runs on success and on every exception path; in is still null if _invoke
                    // failed before a reply was read.
                    _releaseReply(in);
            }

        }else{
             // Requests the local servant for the operation, checked against RMInitializerHome
             // because create is declared there.
             ServantObject so = _servant_preinvoke("create",rmInitializerHomeClass == null ? (rmInitializerHomeClass = loadClass("com.ibm.dmintegration.RMInitializerHome")) : rmInitializerHomeClass);

             // A null result means the servant cannot be used in-process, so the call starts over
             // and re-evaluates the local check.
             if(so == null)
                 return create();
             try
             {    com.ibm.dmintegration.RMInitializerHome _servant = (com.ibm.dmintegration.RMInitializerHome)so.servant;
                  // The result is copied so the caller never shares mutable state with the
                  // servant, as it would not over a real remote call.
                  return (com.ibm.dmintegration.RMInitializer)Util.copyObject(_servant.create(),_orb());
             }catch(javax.ejb.CreateException ex){
                   // The declared exception is copied but keeps its type so callers can catch
                   // CreateException.
                   throw (javax.ejb.CreateException)Util.copyObject(ex,_orb());
             }catch(java.lang.Throwable ex){
                   // Any other failure is copied and wrapped by Util.wrapException before it
                   // reaches the caller.
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   // Pairs with _servant_preinvoke and runs whatever the servant did.
                   _servant_postinvoke(so);
             }
        }
    }

    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                // The metadata getter is sent under its attribute-style operation name.
                OutputStream out = _request("_get_EJBMetaData",true);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // EJBMetaData travels as a value type, so it is read with read_value rather than
                // as an object reference.
                javax.ejb.EJBMetaData _result = (javax.ejb.EJBMetaData) in.read_value(ejbMetaDataClass == null ? (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")) : ejbMetaDataClass);
                return _result;
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                // getEJBMetaData declares no application exceptions, so every user exception id is
                // reported as unexpected.
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  return getEJBMetaData();
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             // Checked against EJBHome because getEJBMetaData is inherited from that interface.
             ServantObject so = _servant_preinvoke("_get_EJBMetaData",ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);

             if(so == null)
                 return getEJBMetaData();
             try
             {    javax.ejb.EJBHome _servant = (javax.ejb.EJBHome)so.servant;
                  return (javax.ejb.EJBMetaData)Util.copyObject(_servant.getEJBMetaData(),_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                OutputStream out = _request("_get_homeHandle",true);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // HomeHandle is an abstract interface, so the reply may hold either a reference or
                // a value, and read_abstract_interface handles both.
                javax.ejb.HomeHandle _result = (javax.ejb.HomeHandle) in.read_abstract_interface(homeHandleClass == null ? (homeHandleClass = loadClass("javax.ejb.HomeHandle")) : homeHandleClass);
                return _result;
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  return getHomeHandle();
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             // Same local path as the metadata getter, using the cached EJBHome class.
             ServantObject so = _servant_preinvoke("_get_homeHandle",ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);

             if(so == null)
                 return getHomeHandle();
             try
             {    javax.ejb.EJBHome _servant = (javax.ejb.EJBHome)so.servant;
                  return (javax.ejb.HomeHandle)Util.copyObject(_servant.getHomeHandle(),_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public void remove(java.lang.Object param0) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                // The parameter type is part of the operation name so the two remove overloads
                // reach different server methods.
                OutputStream out = _request("remove__java_lang_Object",true);
                // An Object parameter is written as a CORBA any so its runtime type travels with
                // it.
                Util.writeAny(out,param0);
                _invoke(out);
                return ;
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                // Only RemoveException is decoded into its own type; other ids become
                // UnexpectedException.
                if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                {
                    javax.ejb.RemoveException _exception = (javax.ejb.RemoveException) in.read_value(removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
                    throw _exception;

                } else {
                     throw new UnexpectedException(_id);
                }

            }catch(RemarshalException _rx){
                  // A void method, so the retry is followed by an explicit return.
                  remove(param0); return ;
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             ServantObject so = _servant_preinvoke("remove__java_lang_Object",ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);

             if(so == null)
             {    remove(param0); return ; }
             try
             {    javax.ejb.EJBHome _servant = (javax.ejb.EJBHome)so.servant;
                  // The argument is copied before the servant sees it, so changes the servant
                  // makes do not reach the caller's object.
                  Object arg0 = Util.copyObject(param0, _orb());
                  _servant.remove(arg0);
                  return ;
             }catch(javax.ejb.RemoveException ex){
                   throw (javax.ejb.RemoveException)Util.copyObject(ex,_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public void remove(javax.ejb.Handle param0) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                OutputStream out = _request("remove__javax_ejb_Handle",true);
                // A Handle parameter is written as an abstract interface, matching how
                // getHomeHandle reads its result.
                Util.writeAbstractObject(out,param0);
                _invoke(out);
                return ;
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                {
                    javax.ejb.RemoveException _exception = (javax.ejb.RemoveException) in.read_value(removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
                    throw _exception;

                } else {
                     throw new UnexpectedException(_id);
                }

            }catch(RemarshalException _rx){
                  remove(param0); return ;
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             ServantObject so = _servant_preinvoke("remove__javax_ejb_Handle",ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);

             if(so == null)
             {    remove(param0); return ; }
             try
             {    javax.ejb.EJBHome _servant = (javax.ejb.EJBHome)so.servant;
                  // The copy comes back as Object and is cast back to Handle to select the Handle
                  // overload.
                  Handle arg0 = (javax.ejb.Handle) Util.copyObject(param0, _orb());
                  _servant.remove(arg0);
                  return ;
             }catch(javax.ejb.RemoveException ex){
                   // The copied RemoveException keeps its declared type; other Throwables are
                   // wrapped below.
                   throw (javax.ejb.RemoveException)Util.copyObject(ex,_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

}
