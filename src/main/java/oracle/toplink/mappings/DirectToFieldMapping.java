package oracle.toplink.mappings;

/**
 * INTERNAL:
 * Maps an attribute directly to one field of the table.
 */
public class DirectToFieldMapping extends DatabaseMapping {
    protected String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
