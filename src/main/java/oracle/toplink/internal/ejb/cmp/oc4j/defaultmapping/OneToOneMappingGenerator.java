package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.toplink.mappings.OneToOneMapping;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;

/**
 * INTERNAL:
 * Generates the mapping of a relationship whose target end is single, and the foreign key
 * fields which the bean's table holds for it.
 */
public class OneToOneMappingGenerator extends AbstractMappingGenerator {
    protected RelationshipDescriptor relDesc;

    /** Foreign key fields of this bean's own mapping. */
    protected Collection foreignKeyDefinitions;

    /** Foreign key fields of the other end's one-to-many, where this end has no cmr field. */
    protected Collection targetForeignKeyDefinitions;

    public OneToOneMappingGenerator(EntityDescriptor entityDesc, Descriptor tlDesc, RelationshipDescriptor relDesc, Collection pkFieldDefs, NamingGenerator namingGen) {
        super(entityDesc, tlDesc, pkFieldDefs, namingGen);
        this.relDesc = relDesc;
    }

    public Collection getForeignKeyDefinitions() {
        return foreignKeyDefinitions;
    }

    public Collection getTargetForeignKeyDefinitions() {
        return targetForeignKeyDefinitions;
    }

    /**
     * Build the one-to-one mapping on this end's cmr field, whose foreign key fields refer
     * to the target bean's key fields.
     */
    public void generate() {
        RelationshipRoleDescriptor source = relDesc.getSourceRole();
        RelationshipRoleDescriptor target = relDesc.getTargetRole();
        EntityDescriptor targetDesc = target.getEntityDescriptor();
        Collection targetPKFieldDefs = helper.getPrimaryKeyFieldDefinitions(targetDesc);
        String targetTableName = namingGen.getDefaultTableName(targetDesc);
        if (source.getCmrFieldName() != null) {
            Hashtable foreignKeys = helper.getForeignKeyFieldDefinitions(targetPKFieldDefs, source.getCmrFieldName(), targetTableName);
            OneToOneMapping mapping = new OneToOneMapping();
            mapping.setAttributeName(source.getCmrFieldName());
            mapping.setReferenceClass(targetDesc.getBeanClass());
            for (Enumeration keys = foreignKeys.keys(); keys.hasMoreElements(); ) {
                FieldDefinition targetKey = (FieldDefinition)keys.nextElement();
                mapping.addForeignKeyFieldName(((FieldDefinition)foreignKeys.get(targetKey)).getName(), targetKey.getName());
            }
            tlDesc.addMapping(mapping);
            foreignKeyDefinitions = foreignKeys.values();
        } else if (source.isMany() && target.getCmrFieldName() != null) {
            // The other end's one-to-many keeps its foreign keys in this many end's table, named
            // from its own cmr field as OneToManyMappingGenerator names them.
            targetForeignKeyDefinitions = helper.getForeignKeyFieldDefinitions(targetPKFieldDefs, target.getCmrFieldName(), targetTableName).values();
        }
    }
}
