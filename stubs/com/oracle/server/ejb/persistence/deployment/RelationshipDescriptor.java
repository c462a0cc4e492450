// Stand-in for the EJB container's deployment class: a relationship as seen from one of its beans,
// whose own end is the source role.
package com.oracle.server.ejb.persistence.deployment;

public class RelationshipDescriptor {
    protected RelationshipRoleDescriptor sourceRole;
    protected RelationshipRoleDescriptor targetRole;

    public RelationshipDescriptor(RelationshipRoleDescriptor sourceRole, RelationshipRoleDescriptor targetRole) {
        this.sourceRole = sourceRole;
        this.targetRole = targetRole;
    }

    public RelationshipRoleDescriptor getSourceRole() {
        return sourceRole;
    }

    public RelationshipRoleDescriptor getTargetRole() {
        return targetRole;
    }
}
