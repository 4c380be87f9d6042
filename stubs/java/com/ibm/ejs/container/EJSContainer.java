/*
 * Stand-in for the EJB container, which can't be had here: no pooling, transactions or security;
 * preInvoke hands each wrapper the bean it fronts.
 */
package com.ibm.ejs.container;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

public class EJSContainer {

    public EJSDeployedSupport getEJSDeployedSupport(Object wrapper) {
        return new EJSDeployedSupport();
    }

    public void putEJSDeployedSupport(EJSDeployedSupport s) {
    }

    public Object preInvoke(EJSWrapper wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
        return wrapper.bean;
    }

    public Object preInvoke(EJSLocalWrapper wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
        return wrapper.bean;
    }

    public void postInvoke(Object wrapper, int methodId, EJSDeployedSupport s) throws RemoteException {
    }

    /**
     * A bean's context (SessionContext or MessageDrivenContext): it answers getEJBHome and
     * getEJBLocalHome of a session bean's home; anything else is not supported by this container.
     */
    public Object getContext(Class type, EJSHome home) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getEJBHome": if (home != null) return home.remoteHome; break;
                case "getEJBLocalHome": if (home != null) return home.localHome; break;
                case "toString": return type.getSimpleName();
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
            }
            throw new IllegalStateException(method.getName() + " is not supported here");
        });
    }
}
