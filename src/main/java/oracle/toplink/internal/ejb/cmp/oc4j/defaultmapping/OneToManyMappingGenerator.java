package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.toplink.mappings.OneToManyMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;

/**
 * INTERNAL:
 * Generates the mapping of a relationship from its single end to its many end.
 */
public class OneToManyMappingGenerator extends AbstractMappingGenerator {
    protected RelationshipDescriptor relDesc;

    public OneToManyMappingGenerator(EntityDescriptor entityDesc, Descriptor tlDesc, RelationshipDescriptor relDesc, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(entityDesc, tlDesc, pkFieldDefs, namingGen);
        this.relDesc = relDesc;
    }

    /**
     * Build the one-to-many mapping on this end's cmr field, whose target foreign key fields,
     * in the target bean's table, refer to this bean's key fields.
     */
    public void generate() {
        String cmrFieldName = relDesc.getSourceRole().getCmrFieldName();
        if (cmrFieldName == null) {
            return;
        }
        RelationshipRoleDescriptor target = relDesc.getTargetRole();
        // The foreign key fields are named as the many end's OneToOneMappingGenerator names
        // them: from its cmr field where it has one, else from this end's.
        String columnPrefix = target.getCmrFieldName() != null ? target.getCmrFieldName() : cmrFieldName;
        Hashtable foreignKeys = helper.getForeignKeyFieldDefinitions(pkFieldDefs, columnPrefix, namingGen.getDefaultTableName(target.getEntityDescriptor()));
        OneToManyMapping mapping = new OneToManyMapping();
        mapping.setAttributeName(cmrFieldName);
        mapping.setReferenceClass(target.getEntityDescriptor().getBeanClass());
        for (Enumeration keys = foreignKeys.keys(); keys.hasMoreElements(); ) {
            FieldDefinition sourceKey = (FieldDefinition)keys.nextElement();
            mapping.addTargetForeignKeyFieldName(((FieldDefinition)foreignKeys.get(sourceKey)).getName(), sourceKey.getName());
        }
        tlDesc.addMapping(mapping);
    }
}
