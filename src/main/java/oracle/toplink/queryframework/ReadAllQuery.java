package oracle.toplink.queryframework;

/**
 * INTERNAL:
 * Reads a collection of objects.
 */
public class ReadAllQuery extends DatabaseQuery {
}
