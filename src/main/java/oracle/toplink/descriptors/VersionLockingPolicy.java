package oracle.toplink.descriptors;

/**
 * INTERNAL:
 * Optimistic locking on a version number held in the write lock field.
 */
public class VersionLockingPolicy {
    protected String writeLockFieldName;

    public String getWriteLockFieldName() {
        return writeLockFieldName;
    }

    public void setWriteLockFieldName(String writeLockFieldName) {
        this.writeLockFieldName = writeLockFieldName;
    }
}
