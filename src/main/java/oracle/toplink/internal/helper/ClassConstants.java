package oracle.toplink.internal.helper;

/**
 * INTERNAL:
 * Classes used for identity comparisons.
 */
public class ClassConstants {
    public static final Class Object_Class = Object.class;
}
