package oracle.toplink.queryframework;

import java.util.Vector;

/**
 * INTERNAL:
 * A named query on a reference class, with its arguments and its EJB QL, which the
 * query engine parses when the query runs.
 */
public abstract class DatabaseQuery {
    protected String name;
    protected Class referenceClass;
    protected Vector arguments = new Vector();
    protected Vector argumentTypes = new Vector();
    protected String ejbqlString;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getReferenceClass() {
        return referenceClass;
    }

    public void setReferenceClass(Class referenceClass) {
        this.referenceClass = referenceClass;
    }

    public Vector getArguments() {
        return arguments;
    }

    public Vector getArgumentTypes() {
        return argumentTypes;
    }

    public void addArgument(String argumentName, Class type) {
        arguments.add(argumentName);
        argumentTypes.add(type);
    }

    public String getEJBQLString() {
        return ejbqlString;
    }

    public void setEJBQLString(String ejbqlString) {
        this.ejbqlString = ejbqlString;
    }
}
