package oracle.toplink.internal.security;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * INTERNAL:
 * The single place through which reflective information is read.
 */
public class PrivilegedAccessController {

    public static Class getMethodReturnType(Method method) {
        return method.getReturnType();
    }

    public static Class getFieldType(Field field) {
        return field.getType();
    }

    public static Field[] getDeclaredFields(Class javaClass) {
        return javaClass.getDeclaredFields();
    }
}
