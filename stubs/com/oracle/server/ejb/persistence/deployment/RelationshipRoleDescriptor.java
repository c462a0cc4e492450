// Stand-in for the EJB container's deployment class: one end of a relationship.
package com.oracle.server.ejb.persistence.deployment;

public class RelationshipRoleDescriptor {
    protected EntityDescriptor entityDescriptor;
    /** Null where the relationship can't be navigated from this end. */
    protected String cmrFieldName;
    protected boolean isMany;

    public RelationshipRoleDescriptor(EntityDescriptor entityDescriptor, String cmrFieldName, boolean isMany) {
        this.entityDescriptor = entityDescriptor;
        this.cmrFieldName = cmrFieldName;
        this.isMany = isMany;
    }

    public EntityDescriptor getEntityDescriptor() {
        return entityDescriptor;
    }

    public String getCmrFieldName() {
        return cmrFieldName;
    }

    public boolean isMany() {
        return isMany;
    }
}
