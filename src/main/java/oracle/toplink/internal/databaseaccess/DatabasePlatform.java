package oracle.toplink.internal.databaseaccess;

/**
 * INTERNAL:
 * The generic database platform, which a configuration can name.
 */
public class DatabasePlatform implements Platform {
}
