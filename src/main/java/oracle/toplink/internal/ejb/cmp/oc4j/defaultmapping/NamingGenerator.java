package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;

import oracle.toplink.internal.databaseaccess.Platform;

/**
 * INTERNAL:
 * Generates the default names of tables, fields, getters and sequences, and the
 * types and sizes of the table fields which bean attributes are stored in.
 */
public class NamingGenerator {
    protected Platform platform;

    /** Classes which a table field holds as they are. */
    protected Collection supportedJavaTypes = Arrays.asList(new Class[] {String.class, Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, BigDecimal.class, java.sql.Date.class, java.sql.Time.class, java.sql.Timestamp.class, Byte[].class});

    /** Supported classes keyed by the classes which are stored as them. */
    protected Hashtable extendedJavaTypes = new Hashtable();

    /** Default size and sub-size of a table field, keyed by its type. */
    protected Hashtable fieldSizes = new Hashtable();

    public NamingGenerator(Platform platform) {
        this.platform = platform;
        extendedJavaTypes.put(java.util.Date.class, java.sql.Timestamp.class);
        extendedJavaTypes.put(java.util.Calendar.class, java.sql.Timestamp.class);
        extendedJavaTypes.put(BigInteger.class, BigDecimal.class);
        fieldSizes.put(String.class, new int[] {255, 0});
        fieldSizes.put(Integer.class, new int[] {10, 0});
        fieldSizes.put(Long.class, new int[] {19, 0});
        fieldSizes.put(Double.class, new int[] {19, 4});
        fieldSizes.put(BigDecimal.class, new int[] {38, 0});
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public String getDefaultTableName(EntityDescriptor ed) {
        return ed.getBeanName().toUpperCase();
    }

    public String getDefaultFieldName(String attributeName) {
        return attributeName.toUpperCase();
    }

    public String getGetterMethodName(String attributeName) {
        return "get" + Character.toUpperCase(attributeName.charAt(0)) + attributeName.substring(1);
    }

    public Collection getSupportedJavaTypes() {
        return supportedJavaTypes;
    }

    public Hashtable getExtendedJavaTypes() {
        return extendedJavaTypes;
    }

    public int getTableFieldDefaultSize(Class type) {
        int[] sizes = (int[])fieldSizes.get(type);
        return sizes == null ? 0 : sizes[0];
    }

    public int getTableFieldDefaultSubSize(Class type) {
        int[] sizes = (int[])fieldSizes.get(type);
        return sizes == null ? 0 : sizes[1];
    }

    /**
     * INTERNAL:
     * Returns the attribute name of the generated key of a bean whose key class is java.lang.Object.
     */
    public String getUnknownPKField() {
        return "tl_unknown_pk";
    }

    public String getUnknownPKSequenceEntry(String beanName) {
        return beanName.toUpperCase() + "_SEQ";
    }

    /**
     * INTERNAL:
     * Returns the name of a foreign key field; index 0 stands for a single key field.
     */
    public String getForeignKeyFieldName(String columnPrefix, int index) {
        return columnPrefix.toUpperCase() + "_ID" + (index == 0 ? "" : String.valueOf(index));
    }

    /**
     * INTERNAL:
     * Returns the name of the relation table field which refers to the named bean's key field.
     */
    public String getRelationTableForeignKeyFieldName(String beanName, String fieldName) {
        return (beanName + "_" + fieldName).toUpperCase();
    }

    /**
     * INTERNAL:
     * Returns the name of the relation table between two beans, the same from either end.
     */
    public String getRelationTableName(EntityDescriptor ed, EntityDescriptor relatedEd) {
        String tableName = getDefaultTableName(ed);
        String relatedTableName = getDefaultTableName(relatedEd);
        return tableName.compareTo(relatedTableName) < 0 ? tableName + "_" + relatedTableName : relatedTableName + "_" + tableName;
    }
}
