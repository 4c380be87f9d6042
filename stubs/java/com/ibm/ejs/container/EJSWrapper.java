/*
 * Stand-in for the EJB container's remote wrapper: exported to the ORB as it is made, it fronts a
 * bean (or the home bean, for a home wrapper) and holds the EJBObject methods of a stateless
 * session object.
 */
package com.ibm.ejs.container;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.PortableRemoteObject;

public class EJSWrapper extends PortableRemoteObject implements Remote {

    protected EJSContainer container;
    EJSHome home;
    Object bean;

    public EJSWrapper() throws RemoteException {
        super();
    }

    public EJBHome getEJBHome() throws RemoteException {
        return (EJBHome) home.remoteHome;
    }

    public Object getPrimaryKey() throws RemoteException {
        throw new RemoteException("a session object has no primary key");
    }

    /** A stateless session object holds no state to remove. */
    public void remove() throws RemoteException, RemoveException {
    }

    public Handle getHandle() throws RemoteException {
        return new ObjectHandle((EJBObject) this);
    }

    /** All session objects of one stateless session home are identical. */
    public boolean isIdentical(EJBObject obj) throws RemoteException {
        return obj != null && toStub(home.remoteHome).equals(toStub(obj.getEJBHome()));
    }

    static class ObjectHandle implements Handle {

        private final EJBObject object;

        ObjectHandle(EJBObject object) {
            this.object = object;
        }

        public EJBObject getEJBObject() {
            return object;
        }
    }
}
