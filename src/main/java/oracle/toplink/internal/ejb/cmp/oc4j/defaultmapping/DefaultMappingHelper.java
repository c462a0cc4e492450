package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.toplink.exceptions.DefaultMappingException;
import oracle.toplink.internal.ejb.cmp.CmpEnvironment;
import oracle.toplink.internal.helper.ClassConstants;
import oracle.toplink.internal.helper.ConversionManager;
import oracle.toplink.internal.helper.Helper;
import oracle.toplink.internal.security.PrivilegedAccessController;
import oracle.toplink.tools.schemaframework.FieldDefinition;

/**
 * INTERNAL:
 * This helper class contains all of the generation logic related
 * to fields, field definitions, and constraints needed when building
 * tables in the database.
 *
 * PERF: contains static caches of "safe" and unmutable definitions
 */
public class DefaultMappingHelper {
    
    /** Singleton instance of this class. */
    protected static DefaultMappingHelper instance;
    
    /** FieldDefinition which holds optimistic locking data. */
    protected static FieldDefinition lockingFieldDef;
    
    /** Name of the optimistic locking field in the database. */
    protected static String LOCKING_FIELD_NAME = "OPTVERSION";
    
    /** NamingGenerator instance which follows the same life cycle as this class. */
    protected NamingGenerator namingGen;

    /**
     * Creates a helper which uses the specified naming generator.
     */
    public DefaultMappingHelper(NamingGenerator namingGen) {
        this.namingGen = namingGen;
    }
    
    /**
     * Returns the singleton field definition used for optimistic locking.
     *
     * @return FieldDefinition which represents a locking field.
     */
    public FieldDefinition getLockingFieldDefinition() {
        // The locking definition is static, so it is built once and shared by every helper and
        // every generated table. Its size comes from the naming generator of the first caller, and
        // later callers get that same instance.
        if (lockingFieldDef == null) {
            lockingFieldDef = new FieldDefinition();
            lockingFieldDef.setType(Integer.class);
            lockingFieldDef.setSize(namingGen.getTableFieldDefaultSize(lockingFieldDef.getType()));
            lockingFieldDef.setName(LOCKING_FIELD_NAME);
        }
        return lockingFieldDef;
    }

    /**
     * Returns the table field definition for the cmp mapping of the
     * specified origin class and accessType.
     *
     * Ex:
     *   If the originClass is declared the following way:
     *     public java.lang.String getEmpName();
     *     public float getSalary();
     *
     *   The returned definitition:
     *     FieldDefinition {
     *        type = java.lang.String
     *        size = ??
     *        name = EMPNAME
     *     }
     */
    public FieldDefinition getCMPFieldDefinition(Class originClass, boolean useGetter, String fieldName, boolean isPrimaryKey, Hashtable cmpFieldsMap) {
        Class fieldType = null;
        // With a getter, the column type is the getter's return type, and the getter name comes
        // from the naming generator. Otherwise it is the declared field's type. A missing getter
        // or field becomes a DefaultMappingException that names the member and the class.
        if (useGetter) {
            String getterName = namingGen.getGetterMethodName(fieldName);
            try {
                Method method = Helper.getDeclaredMethod(originClass, getterName, null);
                fieldType = PrivilegedAccessController.getMethodReturnType(method);
            } catch (NoSuchMethodException e) {
                throw DefaultMappingException.getterNotFound(getterName, originClass.getName());
            }
        } else {
            try {
                Field field = Helper.getDeclaredField(originClass, fieldName);
                fieldType = PrivilegedAccessController.getFieldType(field);
            } catch (NoSuchFieldException e) {
                throw DefaultMappingException.fieldNotFound(fieldName, originClass.getName());
            }
        }
        // Primitives are boxed first (for example float becomes Float), so the supported and
        // extended type lookups only ever see object classes.
        if (fieldType.isPrimitive()) {
            fieldType = ConversionManager.getDefaultManager().getObjectClass(fieldType);
        }
        FieldDefinition fieldDef = buildFieldDefinition(fieldName, fieldType, isPrimaryKey);
        // This records the attribute name against its column definition so mapping generators can
        // find the attribute for a column later. With a null map nothing is recorded.
        if (cmpFieldsMap != null) {
            cmpFieldsMap.put(fieldDef, fieldName);
        }
        return fieldDef;
    }
    
    /**
     * Returns a field definition which contains an un-cached field definition.
     * This field definition also holds information regarding its primary key
     * status and the length of its data in the database.
     */
    protected FieldDefinition buildFieldDefinition(String fieldName, Class fieldType, boolean isPrimaryKey) {
        FieldDefinition fieldDef = new FieldDefinition();
        fieldDef.setName(namingGen.getDefaultFieldName(fieldName));
        Class supportedFieldType;
        // Types are resolved in this order: a supported type is kept as is, an extended type is
        // replaced by its mapped class, and anything else becomes Byte[].
        if (namingGen.getSupportedJavaTypes().contains(fieldType)) {
            supportedFieldType = fieldType;
        } else if (namingGen.getExtendedJavaTypes().containsKey(fieldType)) {
            supportedFieldType = (Class)namingGen.getExtendedJavaTypes().get(fieldType);
        } else {
            // Unsupported types are stored as a serialized Byte[].
            supportedFieldType = Byte[].class;
        }
        fieldDef.setType(supportedFieldType);
        // Size and sub-size follow the resolved type, not the attribute's own type.
        fieldDef.setSize(namingGen.getTableFieldDefaultSize(supportedFieldType));
        fieldDef.setSubSize(namingGen.getTableFieldDefaultSubSize(supportedFieldType));
        fieldDef.setIsPrimaryKey(isPrimaryKey);
        return fieldDef;
    }
    
    /**
     * Returns the names of the primary key fields relative to the specified
     * EntityBean descriptor.
     */
    public Collection getPrimaryKeyFields(EntityDescriptor ed) {
        String primaryKeyFieldName = ed.getPrimaryKeyFieldName();
        // An explicit primary key field name wins. Failing that, an Object key class gets the
        // generated unknown key field. Failing both, the key class's fields are used.
        if (primaryKeyFieldName != null) {
            Collection pkFields = new ArrayList(1);
            pkFields.add(primaryKeyFieldName);
            return pkFields;
        } else if (isUnknownPKFieldNeeded(ed.getPrimaryKeyClass())) {
            Collection pkFields = new ArrayList(1);
            pkFields.add(namingGen.getUnknownPKField());
            return pkFields;
        } else {
            Field[] declaredFields = PrivilegedAccessController.getDeclaredFields(ed.getPrimaryKeyClass());
            Collection pkFields = new ArrayList(declaredFields.length);
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                // Modifiers are compared for equality with PUBLIC, so a field is kept only if
                // public is its sole modifier. A public static or public final field is skipped.
                if (field.getModifiers() != Modifier.PUBLIC) {
                    continue;
                } else {
                    pkFields.add(field.getName());
                }
            }
            return pkFields;
        }
    }

    /**
     * Returns the list of FieldDefinition used to map the CMP primary key.
     *
     * @param ed
     *  EJB descriptor where the property is declared
     *  Ex: public java.util.Collection getCMPFields();
     *  Return Collection of FieldDefinition
     */
    public Collection getPrimaryKeyFieldDefinitions(EntityDescriptor ed) {
        return getPrimaryKeyFieldDefinitions(ed, null);
    }
    
    public Collection getPrimaryKeyFieldDefinitions(EntityDescriptor ed, Hashtable cmpFieldsMap) {
        // The unknown-key case never looks up an attribute on the bean. It builds the single
        // generated key column directly.
        if (isUnknownPKFieldNeeded(ed.getPrimaryKeyClass())) {
            return getUnknownPKFieldDefinition(ed, cmpFieldsMap);
        } else {
            Collection cmpFieldNames = getPrimaryKeyFields(ed);
            Collection cmpFieldDefs = new ArrayList(cmpFieldNames.size());
            for (Iterator it = cmpFieldNames.iterator(); it.hasNext();) {
                String nextFieldName = (String)it.next();
                // EJB 2.0 beans are read through getters and others through fields. Every
                // definition built here is marked as a primary key.
                cmpFieldDefs.add(getCMPFieldDefinition(ed.getBeanClass(), ed.isEJB20(), nextFieldName, true, cmpFieldsMap));
            }
            return cmpFieldDefs;
        }
    }
    
    public Collection getUnknownPKFieldDefinition(EntityDescriptor ed, Hashtable cmpFieldsMap) {
        Collection fields = new ArrayList(1);
        // The same literal is both the source of the column name and the attribute name recorded
        // in the map, so the two must stay equal.
        FieldDefinition fieldDef = buildFieldDefinition("tl_unknown_pk", CmpEnvironment.UNKNOWN_PK_CLASS_FIELD_TYPE, true);
        if (cmpFieldsMap != null) {
            cmpFieldsMap.put(fieldDef, "tl_unknown_pk");
        }
        fields.add(fieldDef);
        return fields;
    }

    /**
     * Returns the FieldDefinition which represents the collection of
     * relationships from the specified source table to the specified target.
     */
    public FieldDefinition getForeignKeyFieldDefinition(FieldDefinition refSourceField, String columnPrefix, String targetTableName, int externalIndex) {
        // database type should be the same as the source field type
        FieldDefinition fdf = new FieldDefinition();
        // The foreign key column copies the referenced column's type, and its size is recomputed
        // from that type.
        fdf.setType(refSourceField.getType());
        fdf.setSize(namingGen.getTableFieldDefaultSize(fdf.getType()));
        fdf.setSubSize(namingGen.getTableFieldDefaultSubSize(fdf.getType()));
        fdf.setName(namingGen.getForeignKeyFieldName(columnPrefix, externalIndex));
        return fdf;
    }
    
    public Hashtable getForeignKeyFieldDefinitions(Collection sourceEntityBeanPKFields, String columnPrefix, String targetTableName) {
        int index = 0;
        Hashtable fields = new Hashtable(sourceEntityBeanPKFields.size());
        // A single key column gets index 0. Composite keys are numbered from 1, so two key fields
        // get 1 and 2. The result is keyed by the source key definition so each foreign key can be
        // paired with its source.
        if (sourceEntityBeanPKFields.size() > 1) {
            index = 1;
        }
        for (Iterator iter = sourceEntityBeanPKFields.iterator(); iter.hasNext(); ) {
            FieldDefinition sourceBeanPKField = (FieldDefinition)iter.next();
            FieldDefinition field = getForeignKeyFieldDefinition(sourceBeanPKField, columnPrefix, targetTableName, index);
            fields.put(sourceBeanPKField, field);
            index ++;
        }
        return fields;
    }

    /**
     * Returns the FieldDefinition which represents the relationships between
     * this entity bean and the other entity bean in a ManyToMany relationship.
     * The entity bean on the other end is represented by the specified descriptor parameter.
     */
    public FieldDefinition getRelationTableForeignKeyFieldDefinition(FieldDefinition fieldDef, EntityDescriptor relatedEd) {
        // no table name prefix is used
        FieldDefinition fdf = new FieldDefinition();
        fdf.setType(fieldDef.getType());
        fdf.setSize(namingGen.getTableFieldDefaultSize(fdf.getType()));
        fdf.setSubSize(namingGen.getTableFieldDefaultSubSize(fdf.getType()));
        fdf.setName(namingGen.getRelationTableForeignKeyFieldName(relatedEd.getBeanName(), fieldDef.getName()));
        return fdf;
    }

    // Statics ===========================================================================
    
    /**
     * INTERNAL:
     * Return true if the primary key class specified is java.lang.Object;
     * indicating a primary key field value must be generated to ensure
     * instances have unique identifiers.
     */
    public static boolean isUnknownPKFieldNeeded(Class pkClass) {
        // This is an identity comparison, so only exactly java.lang.Object counts as an unknown
        // key class.
        return pkClass == ClassConstants.Object_Class;
    }
}
