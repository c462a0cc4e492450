package oracle.toplink.sessions;

import oracle.toplink.internal.databaseaccess.Platform;

/**
 * INTERNAL:
 * Holds what a session needs to log in to its database.
 */
public class DatabaseLogin {
    protected Platform platform;

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    /**
     * INTERNAL:
     * Sets the platform to a new instance of the named class.
     */
    public void setPlatformClassName(String platformClassName) {
        try {
            setPlatform((Platform)Class.forName(platformClassName).newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("The platform class [" + platformClassName + "] can't be instantiated.", e);
        }
    }
}
