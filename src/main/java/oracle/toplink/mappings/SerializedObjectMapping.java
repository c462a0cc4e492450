package oracle.toplink.mappings;

/**
 * INTERNAL:
 * Maps an attribute to one field which holds the attribute's value serialized.
 */
public class SerializedObjectMapping extends DirectToFieldMapping {
}
