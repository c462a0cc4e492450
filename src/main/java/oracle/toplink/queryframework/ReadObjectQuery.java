package oracle.toplink.queryframework;

/**
 * INTERNAL:
 * Reads a single object.
 */
public class ReadObjectQuery extends DatabaseQuery {
}
