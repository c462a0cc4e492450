package oracle.toplink.internal.helper;

import java.lang.reflect.Array;

/**
 * INTERNAL:
 * Converts between java types.
 */
public class ConversionManager {
    protected static ConversionManager defaultManager = new ConversionManager();

    public static ConversionManager getDefaultManager() {
        return defaultManager;
    }

    /**
     * INTERNAL:
     * Returns the wrapper class of a primitive class, and any other class as it is.
     */
    public Class getObjectClass(Class javaClass) {
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        // An element of a new primitive array is read back boxed.
        return Array.get(Array.newInstance(javaClass, 1), 0).getClass();
    }
}
