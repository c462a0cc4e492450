package oracle.toplink.internal.ejb.cmp;

/**
 * INTERNAL:
 * Settings shared by the CMP support.
 */
public class CmpEnvironment {
    /** Type of the generated key field of a bean whose key class is java.lang.Object. */
    public static final Class UNKNOWN_PK_CLASS_FIELD_TYPE = Long.class;
}
