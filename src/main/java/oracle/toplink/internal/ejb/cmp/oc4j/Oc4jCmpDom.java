package oracle.toplink.internal.ejb.cmp.oc4j;

/**
 * INTERNAL:
 * The CMP configuration of a deployment.
 */
public class Oc4jCmpDom {
    /** Class name of the configured database platform, null where none is set. */
    protected String databasePlatformClass;

    public String getDatabasePlatformClass() {
        return databasePlatformClass;
    }

    public void setDatabasePlatformClass(String databasePlatformClass) {
        this.databasePlatformClass = databasePlatformClass;
    }
}
