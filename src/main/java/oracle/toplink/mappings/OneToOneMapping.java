package oracle.toplink.mappings;

import java.util.Hashtable;

/**
 * INTERNAL:
 * Maps a reference to one object through foreign key fields of the source table.
 */
public class OneToOneMapping extends ForeignReferenceMapping {
    /** Target key field names keyed by the source foreign key field names. */
    protected Hashtable sourceToTargetKeyFields = new Hashtable();

    public Hashtable getSourceToTargetKeyFields() {
        return sourceToTargetKeyFields;
    }

    public void addForeignKeyFieldName(String sourceForeignKeyFieldName, String targetKeyFieldName) {
        sourceToTargetKeyFields.put(sourceForeignKeyFieldName, targetKeyFieldName);
    }
}
