package oracle.toplink.internal.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * INTERNAL:
 * Reflection lookups which also search the superclasses.
 */
public class Helper {

    /**
     * INTERNAL:
     * Returns the method declared by the class or its nearest superclass that declares it.
     */
    public static Method getDeclaredMethod(Class javaClass, String methodName, Class[] methodParameterTypes) throws NoSuchMethodException {
        try {
            return javaClass.getDeclaredMethod(methodName, methodParameterTypes);
        } catch (NoSuchMethodException e) {
            if (javaClass.getSuperclass() == null) {
                throw e;
            }
            return getDeclaredMethod(javaClass.getSuperclass(), methodName, methodParameterTypes);
        }
    }

    /**
     * INTERNAL:
     * Returns the field declared by the class or its nearest superclass that declares it.
     */
    public static Field getDeclaredField(Class javaClass, String fieldName) throws NoSuchFieldException {
        try {
            return javaClass.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            if (javaClass.getSuperclass() == null) {
                throw e;
            }
            return getDeclaredField(javaClass.getSuperclass(), fieldName);
        }
    }
}
