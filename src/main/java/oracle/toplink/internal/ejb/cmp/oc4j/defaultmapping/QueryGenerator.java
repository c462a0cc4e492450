package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.FinderDescriptor;

import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.queryframework.DatabaseQuery;
import oracle.toplink.queryframework.ReadAllQuery;
import oracle.toplink.queryframework.ReadObjectQuery;

/**
 * INTERNAL:
 * Generates the named queries of a bean's home and adds them to the descriptor's query manager.
 */
public class QueryGenerator {
    protected EntityDescriptor entityDesc;
    protected Descriptor tlDesc;

    public QueryGenerator(EntityDescriptor entityDesc, Descriptor tlDesc) {
        this.entityDesc = entityDesc;
        this.tlDesc = tlDesc;
    }

    /**
     * INTERNAL:
     * Add findByPrimaryKey, which reads one bean by its primary key.
     */
    public void buildQueryObjectForFindByPK() {
        ReadObjectQuery query = new ReadObjectQuery();
        query.addArgument("primaryKey", entityDesc.getPrimaryKeyClass());
        addQuery("findByPrimaryKey", query);
    }

    /**
     * INTERNAL:
     * Add the query of a finder, named by its method, with one argument per parameter and
     * its EJB QL.
     */
    public void buildQueryObjectForFinder(FinderDescriptor finderDesc) {
        DatabaseQuery query = finderDesc.returnsCollection() ? new ReadAllQuery() : new ReadObjectQuery();
        Class[] parameterTypes = finderDesc.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            query.addArgument(String.valueOf(i + 1), parameterTypes[i]);
        }
        query.setEJBQLString(finderDesc.getEjbQL());
        addQuery(finderDesc.getMethodName(), query);
    }

    protected void addQuery(String name, DatabaseQuery query) {
        query.setName(name);
        query.setReferenceClass(entityDesc.getBeanClass());
        tlDesc.getQueryManager().addQuery(query);
    }
}
