package oracle.toplink.internal.databaseaccess;

/**
 * INTERNAL:
 * The type of a database platform.
 */
public interface Platform {
}
