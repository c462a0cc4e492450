package oracle.toplink.mappings;

/**
 * INTERNAL:
 * Maps an attribute which references instances of another class.
 */
public abstract class ForeignReferenceMapping extends DatabaseMapping {
    protected Class referenceClass;

    public Class getReferenceClass() {
        return referenceClass;
    }

    public void setReferenceClass(Class referenceClass) {
        this.referenceClass = referenceClass;
    }
}
