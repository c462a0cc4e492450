package oracle.toplink.mappings;

/**
 * INTERNAL:
 * Maps one attribute of a class to the database.
 */
public abstract class DatabaseMapping {
    protected String attributeName;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }
}
