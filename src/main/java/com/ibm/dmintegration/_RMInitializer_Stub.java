/*
 * Client-side RMI-IIOP stub for the RMInitializer remote interface, carrying its setAccessInfo
 * call and the five operations it inherits from EJBObject. Each method asks Util.isLocal whether
 * the target lives in this ORB. If not, it marshals the arguments into a request, invokes it,
 * reads the typed reply and releases it. If so, it borrows the servant through _servant_preinvoke,
 * calls it directly, and passes results and exceptions through Util.copyObject. Class objects
 * needed for marshalling are loaded on first use into static fields shared by all instances, and
 * failures surface as RemoteException except a declared RemoveException from remove.
 */
package com.ibm.dmintegration;

import com.ibm.storage.mdm.common.CmdResult;

import java.rmi.UnexpectedException;

import javax.ejb.EJBObject;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _RMInitializer_Stub extends Stub implements com.ibm.dmintegration.RMInitializer
{
    /**
     * These are the repository ids this stub reports through _ids, most derived type first, then
     * the inherited EJBObject.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.dmintegration.RMInitializer:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Leaves the stub unconnected; the ORB must set its delegate, as narrowing or unmarshalling a
     * reference does, before any method runs, because isLocal, _request and _servant_preinvoke all
     * go through that delegate.
     */
    public _RMInitializer_Stub()
    {
        super();
    }

    /**
     * Hands out the shared static array itself rather than a copy.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Each of these Class fields is null until a method first needs it, then filled through
     * loadClass and reused by every stub instance.
     */
    static java.lang.Class removeExceptionClass;
    static java.lang.Class ejbObjectClass;
    static java.lang.Class ejbHomeClass;
    static java.lang.Class handleClass;
    static java.lang.Class stringClass;
    static java.lang.Class cmdResultClass;
    static java.lang.Class rmInitializerClass;

    /**
     * Resolves a name with Class.forName, which uses the loader that defined this stub; a missing
     * class becomes NoClassDefFoundError, an unchecked Error, so the remote methods need not
     * declare it.
     */
    static java.lang.Class loadClass(java.lang.String className){
        try{
            return java.lang.Class.forName(className);
        }catch(java.lang.ClassNotFoundException cnfe){
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }


    /**
     * Sends four nullable strings and returns the CmdResult value the bean produced, or null if
     * the reply carries none.
     */
    public CmdResult setAccessInfo(String param0, String param1, String param2, String param3) throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                // The true flag asks for a response, so _invoke waits for the reply stream that
                // carries the result.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("setAccessInfo",true);
                // Strings travel as values, each of which may be null.
                java.lang.Class _string = stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass;
                out.write_value(param0,_string);
                out.write_value(param1,_string);
                out.write_value(param2,_string);
                out.write_value(param3,_string);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // The CmdResult class passed here is used to unmarshal the returned value, so it
                // must be loadable on the client.
                return (CmdResult) in.read_value(cmdResultClass == null ? (cmdResultClass = loadClass("com.ibm.storage.mdm.common.CmdResult")) : cmdResultClass);
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                // An application exception reply starts with the repository id of what the server
                // threw; setAccessInfo declares only RemoteException, so any id here is reported
                // as an UnexpectedException carrying that id.
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  // The ORB asks for the request to be built and sent again, for instance after a
                  // location forward; recursing with the same arguments redoes the marshalling
                  // from scratch.
                  return setAccessInfo(param0, param1, param2, param3);
            }catch( SystemException ex){
                // CORBA system exceptions become a RemoteException, using a more specific subclass
                // where one matches.
                throw Util.mapSystemException(ex);
            }finally{
                    // Runs on every exit; in stays null when no reply arrived, and a reply taken
                    // from an ApplicationException is released here too.
                    _releaseReply(in);
            }

        }else{
             // Asks the ORB for the collocated servant, checked against the RMInitializer
             // interface that declares this operation.
             ServantObject so = _servant_preinvoke("setAccessInfo",rmInitializerClass == null ? (rmInitializerClass = loadClass("com.ibm.dmintegration.RMInitializer")) : rmInitializerClass);

             // A null servant object means the local call cannot be made now, so the method calls
             // itself and isLocal decides the path again.
             if(so == null)
                 return setAccessInfo(param0, param1, param2, param3);
             try
             {    com.ibm.dmintegration.RMInitializer _servant = (com.ibm.dmintegration.RMInitializer)so.servant;
                  // Strings are immutable, so only the result is copied.
                  return (CmdResult)Util.copyObject(_servant.setAccessInfo(param0, param1, param2, param3),_orb());
             }catch(java.lang.Throwable ex){
                   // Any failure, checked or not, is copied so the caller never holds the
                   // servant's own exception object, then turned into a RemoteException by
                   // wrapException; the other local branches below do the same.
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   // Pairs with _servant_preinvoke and runs even when the servant throws,
                   // releasing what the ORB set up for the local call.
                   _servant_postinvoke(so);
             }
        }
    }

    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                // Property getters of EJBObject travel under their IDL attribute names, here
                // _get_EJBHome, as the Java-to-IDL mapping names them.
                OutputStream out = _request("_get_EJBHome",true);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // Read without a class, so the stub is chosen by the reference's own repository id
                // (the home's interface), then narrowed to EJBHome.
                return (javax.ejb.EJBHome) javax.rmi.PortableRemoteObject.narrow(in.read_Object(), ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass);
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  return getEJBHome();
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             // The servant is checked against EJBObject because getEJBHome is declared there, not
             // on RMInitializer.
             ServantObject so = _servant_preinvoke("_get_EJBHome",ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);

             if(so == null)
                 return getEJBHome();
             try
             {    javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)so.servant;
                  return (javax.ejb.EJBHome)Util.copyObject(_servant.getEJBHome(),_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                OutputStream out = _request("_get_primaryKey",true);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // A java.lang.Object result arrives as a CORBA any.
                return Util.readAny(in);
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  return getPrimaryKey();
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             ServantObject so = _servant_preinvoke("_get_primaryKey",ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);

             if(so == null)
                 return getPrimaryKey();
             try
             {    javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)so.servant;
                  return Util.copyObject(_servant.getPrimaryKey(),_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                OutputStream out = _request("remove",true);
                // No result is read, so in stays null on success and the finally block has nothing
                // to release.
                _invoke(out);
                return ;
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                // This is the Java-to-IDL repository id for javax.ejb.RemoveException; only that
                // declared exception is unmarshalled and rethrown as itself, while every other id
                // becomes an UnexpectedException.
                if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                {
                    javax.ejb.RemoveException _exception = (javax.ejb.RemoveException) in.read_value(removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass);
                    throw _exception;

                } else {
                     throw new UnexpectedException(_id);
                }

            }catch(RemarshalException _rx){
                  // The void variant repeats the call and then returns instead of returning a
                  // value.
                  remove(); return ;
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             ServantObject so = _servant_preinvoke("remove",ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);

             if(so == null)
             {    remove(); return ; }
             try
             {    javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)so.servant;
                  _servant.remove();
                  return ;
             }catch(javax.ejb.RemoveException ex){
                   // Caught before Throwable so the declared RemoveException reaches the caller as
                   // a copy of its own type instead of being wrapped.
                   throw (javax.ejb.RemoveException)Util.copyObject(ex,_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                OutputStream out = _request("_get_handle",true);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                // Handle maps to an abstract interface, so the reply may hold either an object
                // reference or a serialized value, and the stream decides which to build.
                return (javax.ejb.Handle) in.read_abstract_interface(handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass);
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  return getHandle();
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             ServantObject so = _servant_preinvoke("_get_handle",ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);

             if(so == null)
                 return getHandle();
             try
             {    javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)so.servant;
                  return (javax.ejb.Handle)Util.copyObject(_servant.getHandle(),_orb());
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

    public boolean isIdentical(EJBObject param0) throws java.rmi.RemoteException
    {
          if(!Util.isLocal(this))
          {
            InputStream in = null;
            try
            {
                OutputStream out = _request("isIdentical",true);
                // A remote interface parameter is sent as an object reference.
                Util.writeRemoteObject(out,param0);
                in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                return in.read_boolean();
            } catch(ApplicationException ex){
                in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }catch(RemarshalException _rx){
                  return isIdentical(param0);
            }catch( SystemException ex){
                throw Util.mapSystemException(ex);
            }finally{
                    _releaseReply(in);
            }

        }else{
             ServantObject so = _servant_preinvoke("isIdentical",ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass);

             if(so == null)
                 return isIdentical(param0);
             try
             {    javax.ejb.EJBObject _servant = (javax.ejb.EJBObject)so.servant;
                  // The argument goes through Util.copyObject before the servant sees it, the same
                  // treatment results and exceptions get on this path.
                  EJBObject arg0 = (EJBObject) Util.copyObject(param0, _orb());
                  return _servant.isIdentical(arg0);
             }catch(java.lang.Throwable ex){
                   throw Util.wrapException((java.lang.Throwable)Util.copyObject(ex,_orb()));
             }finally{
                   _servant_postinvoke(so);
             }
        }
    }

}
