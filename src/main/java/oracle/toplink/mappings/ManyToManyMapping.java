package oracle.toplink.mappings;

import java.util.Hashtable;

/**
 * INTERNAL:
 * Maps a collection of objects through a relation table.
 */
public class ManyToManyMapping extends ForeignReferenceMapping {
    protected String relationTableName;
    /** Source key field names keyed by the relation table's field names. */
    protected Hashtable sourceRelationKeys = new Hashtable();
    /** Target key field names keyed by the relation table's field names. */
    protected Hashtable targetRelationKeys = new Hashtable();

    public String getRelationTableName() {
        return relationTableName;
    }

    public void setRelationTableName(String relationTableName) {
        this.relationTableName = relationTableName;
    }

    public Hashtable getSourceRelationKeys() {
        return sourceRelationKeys;
    }

    public void addSourceRelationKeyFieldName(String relationKeyFieldName, String sourceKeyFieldName) {
        sourceRelationKeys.put(relationKeyFieldName, sourceKeyFieldName);
    }

    public Hashtable getTargetRelationKeys() {
        return targetRelationKeys;
    }

    public void addTargetRelationKeyFieldName(String relationKeyFieldName, String targetKeyFieldName) {
        targetRelationKeys.put(relationKeyFieldName, targetKeyFieldName);
    }
}
