package oracle.toplink.mappings;

import java.util.Hashtable;

/**
 * INTERNAL:
 * Maps a collection of objects whose table holds foreign keys to the source's key fields.
 */
public class OneToManyMapping extends ForeignReferenceMapping {
    /** Source key field names keyed by the target foreign key field names. */
    protected Hashtable targetForeignKeysToSourceKeys = new Hashtable();

    public Hashtable getTargetForeignKeysToSourceKeys() {
        return targetForeignKeysToSourceKeys;
    }

    public void addTargetForeignKeyFieldName(String targetForeignKeyFieldName, String sourceKeyFieldName) {
        targetForeignKeysToSourceKeys.put(targetForeignKeyFieldName, sourceKeyFieldName);
    }
}
