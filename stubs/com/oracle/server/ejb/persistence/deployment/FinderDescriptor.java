// Stand-in for the EJB container's deployment class: one finder method of a bean's home.
package com.oracle.server.ejb.persistence.deployment;

public class FinderDescriptor {
    protected String methodName;
    protected Class[] parameterTypes;
    protected boolean returnsCollection;
    protected String ejbQL;

    public FinderDescriptor(String methodName, Class[] parameterTypes, boolean returnsCollection, String ejbQL) {
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        this.returnsCollection = returnsCollection;
        this.ejbQL = ejbQL;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class[] getParameterTypes() {
        return parameterTypes;
    }

    public boolean returnsCollection() {
        return returnsCollection;
    }

    public String getEjbQL() {
        return ejbQL;
    }
}
