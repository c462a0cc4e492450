/*
 * Builds the many-to-many mapping for one end of a relationship, from the relationship as seen
 * from that end, and adds it to the bean's descriptor. NamingGenerator names the relation table
 * from both beans' table names, and the helper derives its fields from each bean's key field
 * definitions.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;

import java.util.Collection;
import java.util.Iterator;

import oracle.toplink.mappings.ManyToManyMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;

/**
 * INTERNAL:
 * Generates the mapping of a relationship whose ends are both many.
 */
public class ManyToManyMappingGenerator extends AbstractMappingGenerator {
    protected RelationshipDescriptor relDesc;

    public ManyToManyMappingGenerator(EntityDescriptor entityDesc, Descriptor tlDesc, RelationshipDescriptor relDesc, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(entityDesc, tlDesc, pkFieldDefs, namingGen);
        this.relDesc = relDesc;
    }

    /**
     * Build the many-to-many mapping on this end's cmr field, through the relation table whose
     * fields refer to the key fields of both beans.
     */
    public void generate() {
        String cmrFieldName = relDesc.getSourceRole().getCmrFieldName();
        // An end with no cmr field gets no mapping; the other end's generator still builds its
        // own.
        if (cmrFieldName == null) {
            return;
        }
        EntityDescriptor targetDesc = relDesc.getTargetRole().getEntityDescriptor();
        ManyToManyMapping mapping = new ManyToManyMapping();
        mapping.setAttributeName(cmrFieldName);
        mapping.setReferenceClass(targetDesc.getBeanClass());
        // The names are ordered, so EMPLOYEE and PROJECT give EMPLOYEE_PROJECT from either end,
        // and both ends' mappings point at one table.
        mapping.setRelationTableName(namingGen.getRelationTableName(entityDesc, targetDesc));
        for (Iterator iter = pkFieldDefs.iterator(); iter.hasNext(); ) {
            FieldDefinition sourceKey = (FieldDefinition)iter.next();
            // Maps each relation table field to this bean's key field; the Hashtable keeps one
            // entry per relation field name.
            mapping.addSourceRelationKeyFieldName(helper.getRelationTableForeignKeyFieldDefinition(sourceKey, entityDesc).getName(), sourceKey.getName());
        }
        // The target's key fields come from the helper, not from pkFieldDefs, which holds only
        // this bean's keys.
        for (Iterator iter = helper.getPrimaryKeyFieldDefinitions(targetDesc).iterator(); iter.hasNext(); ) {
            FieldDefinition targetKey = (FieldDefinition)iter.next();
            mapping.addTargetRelationKeyFieldName(helper.getRelationTableForeignKeyFieldDefinition(targetKey, targetDesc).getName(), targetKey.getName());
        }
        tlDesc.addMapping(mapping);
    }
}
