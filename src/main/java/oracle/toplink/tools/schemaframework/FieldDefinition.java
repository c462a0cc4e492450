/*
 * Describes one table column as settable values: a name, a Java type, two sizes and a primary key
 * flag, with no checks on any of them.
 */
package oracle.toplink.tools.schemaframework;

/**
 * INTERNAL:
 * Defines one column of a table: name, java type, size and key status.
 */
public class FieldDefinition {
    protected String name;
    protected Class type;
    /**
     * Both sizes stay 0 and the key flag stays false until they are set.
     */
    protected int size;
    protected int subSize;
    protected boolean isPrimaryKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getType() {
        return type;
    }

    public void setType(Class type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSubSize() {
        return subSize;
    }

    public void setSubSize(int subSize) {
        this.subSize = subSize;
    }

    public boolean isPrimaryKey() {
        return isPrimaryKey;
    }

    /**
     * Only records the flag; nothing here adds the column to a table's key.
     */
    public void setIsPrimaryKey(boolean isPrimaryKey) {
        this.isPrimaryKey = isPrimaryKey;
    }
}
