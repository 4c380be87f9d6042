/*
 * Stand-in for the EJB container's home of a stateless session bean: deploy ties it to its
 * container, its bean class and its home and object wrappers; each create makes a new bean
 * (setSessionContext, ejbCreate) behind a new wrapper.
 */
package com.ibm.ejs.container;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * A home that does no pooling and keeps no bean state. Each createWrapper or createWrapper_Local
 * call builds a new wrapper and a new bean, calling setSessionContext and then ejbCreate by
 * reflection; the beanId argument is ignored. deploy must run first, because it sets the
 * container, bean class and wrapper classes those calls use, and it makes this home the bean of
 * both home wrappers. A failed creation surfaces as the cause's own RemoteException or
 * CreateException, or else as a CreateFailureException that wraps the cause.
 */
public class EJSHome {

    protected EJSContainer container;
    private Class beanClass;
    private Class remoteWrapperClass;
    private Class localWrapperClass;
    EJSWrapper remoteHome;
    EJSLocalWrapper localHome;

    public EJSHome() throws RemoteException {
    }

    public void deploy(EJSContainer container, Class beanClass, EJSWrapper remoteHome, Class remoteWrapperClass,
            EJSLocalWrapper localHome, Class localWrapperClass) {
        this.container = container;
        this.beanClass = beanClass;
        this.remoteHome = remoteHome;
        this.remoteWrapperClass = remoteWrapperClass;
        this.localHome = localHome;
        this.localWrapperClass = localWrapperClass;
        remoteHome.container = localHome.container = container;
        remoteHome.home = localHome.home = this;
        remoteHome.bean = localHome.bean = this;
    }

    protected Object createWrapper(BeanId beanId) throws CreateException, RemoteException {
        EJSWrapper wrapper = (EJSWrapper) newInstance(remoteWrapperClass);
        wrapper.container = container;
        wrapper.home = this;
        wrapper.bean = newBean();
        return wrapper;
    }

    protected Object createWrapper_Local(BeanId beanId) throws CreateException, RemoteException {
        EJSLocalWrapper wrapper = (EJSLocalWrapper) newInstance(localWrapperClass);
        wrapper.container = container;
        wrapper.home = this;
        wrapper.bean = newBean();
        return wrapper;
    }

    /** Nothing is pooled, so a bean whose creation failed is simply dropped. */
    protected void createFailure(BeanO beanO) {
    }

    private Object newBean() throws CreateException, RemoteException {
        SessionBean bean = (SessionBean) newInstance(beanClass);
        bean.setSessionContext((SessionContext) container.getContext(SessionContext.class, this));
        try {
            beanClass.getMethod("ejbCreate").invoke(bean);
        } catch (ReflectiveOperationException ex) {
            throw failure(ex);
        }
        return bean;
    }

    private static Object newInstance(Class type) throws CreateException, RemoteException {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw failure(ex);
        }
    }

    private static CreateException failure(ReflectiveOperationException ex) throws RemoteException {
        Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
        if (cause instanceof RemoteException) {
            throw (RemoteException) cause;
        }
        return cause instanceof CreateException ? (CreateException) cause : new CreateFailureException(cause);
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        return new MetaData((EJBHome) remoteHome, remoteHome.getClass().getInterfaces()[0],
                remoteWrapperClass.getInterfaces()[0]);
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return new HomeHandleImpl((EJBHome) remoteHome);
    }

    /** A session object has no primary key to remove it by. */
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        throw new RemoveException("a session bean has no primary key");
    }

    /** A stateless session object holds no state to remove. */
    public void remove(Handle handle) throws RemoteException, RemoveException {
    }

    static class HomeHandleImpl implements HomeHandle {

        private final EJBHome home;

        HomeHandleImpl(EJBHome home) {
            this.home = home;
        }

        public EJBHome getEJBHome() {
            return home;
        }
    }

    static class MetaData implements EJBMetaData, Serializable {

        private final EJBHome home;
        private final Class homeInterfaceClass;
        private final Class remoteInterfaceClass;

        MetaData(EJBHome home, Class homeInterfaceClass, Class remoteInterfaceClass) {
            this.home = home;
            this.homeInterfaceClass = homeInterfaceClass;
            this.remoteInterfaceClass = remoteInterfaceClass;
        }

        public EJBHome getEJBHome() {
            return home;
        }

        public Class getHomeInterfaceClass() {
            return homeInterfaceClass;
        }

        public Class getRemoteInterfaceClass() {
            return remoteInterfaceClass;
        }

        public Class getPrimaryKeyClass() {
            throw new IllegalStateException("a session bean has no primary key class");
        }

        public boolean isSession() {
            return true;
        }

        public boolean isStatelessSession() {
            return true;
        }
    }
}
