package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.FinderDescriptor;
import com.oracle.server.ejb.persistence.deployment.RelationshipDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import oracle.toplink.descriptors.VersionLockingPolicy;
import oracle.toplink.publicinterface.Descriptor;
import oracle.toplink.tools.schemaframework.FieldDefinition;
import oracle.toplink.tools.schemaframework.TableDefinition;

/**
 * INTERNAL:
 * Builds the default TopLink descriptor for an EJB entity descriptor.
 */
public class DescriptorGenerator {

    /** EJB descriptor used to create the TopLink descriptor. */
    protected EntityDescriptor entityDesc;

    /** TopLink descriptor which this class creates. */
    protected Descriptor tlDesc;

    /** The definition of the table in the database which this builder constructs. */
    protected TableDefinition tblDef;

    /** The set of primary key objects which identify instances in the database. */
    protected Collection pkFieldDefs;

    /** Generates field names, field type mappings, and constraint information for TableDefinitions. */
    protected DefaultMappingHelper helper;

    /** Generates informational information needed throughout the creation process. */
    protected NamingGenerator namingGen;

    /** Map of cmp field names keyed by FieldDefinition. */
    protected Hashtable cmpFieldsMap;

    public DescriptorGenerator(EntityDescriptor entityDesc, NamingGenerator namingGen) {
        this.entityDesc = entityDesc;
        tlDesc = new Descriptor();
        tblDef = new TableDefinition();
        helper = new DefaultMappingHelper(namingGen);
        this.namingGen = namingGen;
        tblDef.setName(namingGen.getDefaultTableName(entityDesc));
        // Sized from the CMP field count. The map is filled as key and non-key definitions are
        // built.
        cmpFieldsMap = new Hashtable(entityDesc.getCmpFields().size());
    }

    public TableDefinition getTableDefinition() {
        return tblDef;
    }

    /**
     * INTERNAL:
     * Generate and return the 'default' TopLink Descriptor for the receiver's
     * EJB Descriptor.
     *
     * @return A descriptor with mappings, optimistic locking field, and
     * other properties initialized.
     */
    public Descriptor buildDescriptor() {
        // The order matters. Initialisation sets pkFieldDefs, which the mapping steps read. The
        // locking field is added last, after the mapping loop has run over the table's fields, so
        // it gets no attribute mapping. Any exception is passed on to the caller.
        initDescriptorProperties();
        buildMappingsForDescriptor();
        buildQueriesForDescriptor();
        defineLockingPolicy();
        return tlDesc;
    }

    /**
     * INTERNAL:
     * Initialize miscellaneous properties of this descriptor.
     *
     * PERFORMANCE: Caching is enabled by default.
     */
    protected void initDescriptorProperties() {
        // Java class
        tlDesc.setJavaClass(entityDesc.getBeanClass());

        // Table name
        Vector tableNames = new Vector(1);
        tableNames.add(tblDef.getName());
        tlDesc.setTableNames(tableNames);

        // primary key
        pkFieldDefs = helper.getPrimaryKeyFieldDefinitions(entityDesc, cmpFieldsMap);
        for (Iterator iter = pkFieldDefs.iterator(); iter.hasNext(); ) {
            FieldDefinition pkFieldDef = (FieldDefinition) iter.next();
            tlDesc.addPrimaryKeyFieldName(pkFieldDef.getName());
        }

        // generated primary key values come from a sequence
        if (DefaultMappingHelper.isUnknownPKFieldNeeded(entityDesc.getPrimaryKeyClass())) {
            // The unknown-key case always yields exactly one definition, so element 0 is the
            // sequenced column.
            tlDesc.setSequenceNumberFieldName(((FieldDefinition)pkFieldDefs.toArray()[0]).getName());
            tlDesc.setSequenceNumberName(namingGen.getUnknownPKSequenceEntry(
                    entityDesc.getBeanName()));
        }

        // Identity map and cache settings
        tlDesc.useSoftCacheWeakIdentityMap();
        // Both the local and the remote identity maps are sized to 100 entries.
        tlDesc.setIdentityMapSize(100);
        tlDesc.useRemoteSoftCacheWeakIdentityMap();
        tlDesc.setRemoteIdentityMapSize(100);

        // Use alias name from ejb descriptor
        tlDesc.setAlias(entityDesc.getEntityAbstractEJBSchemaName());

        // Copies and new instances are both made through the class's constructor.
        tlDesc.createCopyPolicy("constructor");
        tlDesc.createInstantiationPolicy("constructor");
        
        tlDesc.getQueryManager().checkCacheForDoesExist();
    }

    /**
     * INTERNAL:
     * Build and assign mappings for this descriptor.
     */
    protected void buildMappingsForDescriptor() {
        buildDirectMappingsForDescriptor();
        buildRelationalMappingsForDescriptor();
    }

    /**
     * INTERNAL:
     * Build and assign basic attribute mappings. These mappings represent
     * fields that are not related to other entity beans, meaning they have
     * direct attributes.
     */
    protected void buildDirectMappingsForDescriptor() {
        // Non-key columns are added before key columns, which fixes the column order. At this
        // point the table holds only these two groups, so each gets a direct or serialized
        // mapping.
        Collection nonKeyFieldDefs = buildNonKeyCMPFieldDefinitions();
        addFieldDefinitionsToTableDefinition(tblDef, nonKeyFieldDefs);
        addFieldDefinitionsToTableDefinition(tblDef, pkFieldDefs);
        Vector fields = tblDef.getFields();
        for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
            AbstractMappingGenerator mappingGenerator;
            FieldDefinition fieldDef = (FieldDefinition) iter.next();
            // Byte[] fields hold serialized objects
            if (!fieldDef.getType().equals(Byte[].class)) {
                mappingGenerator = new DirectToFieldMappingGenerator(entityDesc, tlDesc, (String)cmpFieldsMap.get(fieldDef), fieldDef.getName(), pkFieldDefs, namingGen);
            } else {
                mappingGenerator = new SerializedObjectMappingGenerator(entityDesc, tlDesc, (String)cmpFieldsMap.get(fieldDef), fieldDef.getName(), pkFieldDefs, namingGen);
            }
            mappingGenerator.generate();
        }
    }

    /**
     * INTERNAL:
     * Build and assign relational mappings, those which represent
     * afferent and efferent relationships to other entity beans.
     */
    protected void buildRelationalMappingsForDescriptor() {
        Collection relationships = entityDesc.getRelationshipDescriptors();
        for (Iterator iter = relationships.iterator(); iter.hasNext(); ) {
            RelationshipDescriptor rd = (RelationshipDescriptor) iter.next();
            buildRelationalMappingForDescriptor(rd);
        }
    }

    /**
     * INTERNAL:
     * Build the appropriate relational TopLink mapping for the
     * specified relationship. Handles, one-to-one, one-to-many, and many-to-many.
     */
    protected void buildRelationalMappingForDescriptor(RelationshipDescriptor relDesc) {
        // The checks run in this order. Any relationship whose target role is not many is treated
        // as one-to-one, whatever the source role. Only that case adds foreign key columns to this
        // table.
        if (isOneToOne(relDesc)) {
            OneToOneMappingGenerator oneToOneGen = new OneToOneMappingGenerator(entityDesc, tlDesc, relDesc, pkFieldDefs, namingGen);
            oneToOneGen.generate();
            addFieldDefinitionsToTableDefinition(tblDef, oneToOneGen.getForeignKeyDefinitions());        
            // bidirectional OneToOne mapping
            addFieldDefinitionsToTableDefinition(tblDef, oneToOneGen.getTargetForeignKeyDefinitions());
        } else if (isOneToMany(relDesc)) {
            OneToManyMappingGenerator otmGen = new OneToManyMappingGenerator(entityDesc, tlDesc, relDesc, pkFieldDefs, namingGen);
            otmGen.generate();
        } else if (isManyToMany(relDesc)) {
            ManyToManyMappingGenerator mtmGen = new ManyToManyMappingGenerator(entityDesc, tlDesc, relDesc, pkFieldDefs, namingGen);
            mtmGen.generate();
        }
    }

    /**
     * INTERNAL:
     * Generate and register named queries to the descriptor's query manager.
     * Primary key query ('select by id') and finder queries are handled.
     */
    protected void buildQueriesForDescriptor() {
        QueryGenerator queryGen = new QueryGenerator(entityDesc, tlDesc);
        queryGen.buildQueryObjectForFindByPK();
        // With no finder descriptors, only the find-by-primary-key query is registered.
        if (entityDesc.getFinderDescriptors() == null) {
            return;
        }
        for (Iterator iter = entityDesc.getFinderDescriptors().iterator(); iter.hasNext(); ) {
            FinderDescriptor fDesc = (FinderDescriptor) iter.next();
            queryGen.buildQueryObjectForFinder(fDesc);
        }
    }

    /**
     * INTERNAL:
     * Returns true if the argument is a one-to-one relationship.
     */
    protected static boolean isOneToOne(RelationshipDescriptor relDesc) {
        return !relDesc.getTargetRole().isMany();
    }

    /**
     * INTERNAL:
     * Returns true if the argument is a one-to-many relationship.
     */
    protected static boolean isOneToMany(RelationshipDescriptor relDesc) {
        return relDesc.getTargetRole().isMany() && !relDesc.getSourceRole().isMany();
    }

    /**
     * INTERNAL:
     * Returns true if the argument is a many-to-many relationship.
     */
    protected static boolean isManyToMany(RelationshipDescriptor relDesc) {
        return relDesc.getTargetRole().isMany() && relDesc.getSourceRole().isMany();
    }

    /**
     * INTERNAL:
     * Returns field definitions using the naming conventions for the
     * specified descriptor's table.
     */
    public Collection buildNonKeyCMPFieldDefinitions() {
        Collection cmpFields = entityDesc.getCmpFields();
        Collection fdefs = new ArrayList(cmpFields.size());
        Class beanClass = entityDesc.getBeanClass();
        // Key field names are removed so key attributes are not defined twice. Their definitions
        // come from getPrimaryKeyFieldDefinitions instead.
        cmpFields.removeAll(helper.getPrimaryKeyFields(entityDesc));
        for (Iterator iter = cmpFields.iterator(); iter.hasNext(); ) {
            String fieldName = (String)iter.next();
            fdefs.add(helper.getCMPFieldDefinition(beanClass, entityDesc.isEJB20(), fieldName, false, cmpFieldsMap));
        }
        return fdefs;
    }

    /**
     * INTERNAL:
     * Add the specified collection of fields to the specified table.
     */
    protected void addFieldDefinitionsToTableDefinition(TableDefinition table, Collection fields) {
        // A null or empty collection is a no-op, because a generator may return no foreign keys.
        if (fields == null || fields.isEmpty()) {
            return;
        }
        for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
            FieldDefinition field = (FieldDefinition) iter.next();
            table.addField(field);
        }
    }

    /**
     * INTERNAL:
     * Define a locking policy by creating a new policy and registering with the
     * descriptor and creating a locking field definition which is added
     * to the receive's table definition.
     */
    protected void defineLockingPolicy() {
        VersionLockingPolicy lockingPolicy = new VersionLockingPolicy();
        FieldDefinition lockingFieldDef = helper.getLockingFieldDefinition();
        // The shared static locking definition is added to every generated table.
        tblDef.addField(lockingFieldDef);
        lockingPolicy.setWriteLockFieldName(lockingFieldDef.getName());
        tlDesc.setOptimisticLockingPolicy(lockingPolicy);
    }
}
