// Stand-in for the EJB container's deployment class: the container describes each CMP entity bean with one.
package com.oracle.server.ejb.persistence.deployment;

import java.util.ArrayList;
import java.util.Collection;

public class EntityDescriptor {
    protected String beanName;
    protected String abstractSchemaName;
    protected Class beanClass;
    protected Class primaryKeyClass;
    protected String primaryKeyFieldName;
    protected boolean isEJB20;
    protected Collection cmpFields;
    protected Collection relationshipDescriptors = new ArrayList();
    protected Collection finderDescriptors;

    public EntityDescriptor(String beanName, String abstractSchemaName, Class beanClass, Class primaryKeyClass, String primaryKeyFieldName, boolean isEJB20, Collection cmpFields, Collection finderDescriptors) {
        this.beanName = beanName;
        this.abstractSchemaName = abstractSchemaName;
        this.beanClass = beanClass;
        this.primaryKeyClass = primaryKeyClass;
        this.primaryKeyFieldName = primaryKeyFieldName;
        this.isEJB20 = isEJB20;
        this.cmpFields = new ArrayList(cmpFields);
        this.finderDescriptors = finderDescriptors;
    }

    public String getBeanName() {
        return beanName;
    }

    public String getEntityAbstractEJBSchemaName() {
        return abstractSchemaName;
    }

    public Class getBeanClass() {
        return beanClass;
    }

    public Class getPrimaryKeyClass() {
        return primaryKeyClass;
    }

    public String getPrimaryKeyFieldName() {
        return primaryKeyFieldName;
    }

    public boolean isEJB20() {
        return isEJB20;
    }

    public Collection getCmpFields() {
        return cmpFields;
    }

    public Collection getRelationshipDescriptors() {
        return relationshipDescriptors;
    }

    public Collection getFinderDescriptors() {
        return finderDescriptors;
    }
}
