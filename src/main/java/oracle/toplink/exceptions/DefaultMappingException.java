/*
 * Unchecked exception for a bean whose default mapping can't be built; the constructor is
 * protected, so instances come from the two factories, which put the missing getter or field and
 * its class into the message.
 */
package oracle.toplink.exceptions;

/**
 * INTERNAL:
 * Thrown when the default mapping of a bean can't be built.
 */
public class DefaultMappingException extends RuntimeException {

    protected DefaultMappingException(String message) {
        super(message);
    }

    public static DefaultMappingException getterNotFound(String getterName, String className) {
        return new DefaultMappingException("The getter method [" + getterName + "] is not found in class [" + className + "].");
    }

    public static DefaultMappingException fieldNotFound(String fieldName, String className) {
        return new DefaultMappingException("The field [" + fieldName + "] is not found in class [" + className + "].");
    }
}
