/*
 * Checks which platform LoginGenerator puts in the login, and that DatabaseLogin names a platform
 * class it cannot instantiate.
 */
package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import static org.junit.Assert.*;

import oracle.toplink.internal.databaseaccess.DatabasePlatform;
import oracle.toplink.internal.databaseaccess.Platform;
import oracle.toplink.internal.ejb.cmp.oc4j.Oc4jCmpDom;
import oracle.toplink.sessions.DatabaseLogin;

import org.junit.Test;

public class LoginGeneratorTest {

    @Test
    public void buildLoginTakesTheConfiguredPlatformClassElseTheNamingGeneratorsPlatform() {
        Platform platform = new DatabasePlatform();
        NamingGenerator namingGen = new NamingGenerator(platform);
        Oc4jCmpDom cmpDom = new Oc4jCmpDom();
        LoginGenerator loginGen = new LoginGenerator(cmpDom, namingGen);
        // With no platform class set in the DOM, the login reuses the naming generator's own
        // platform object.
        assertSame(platform, loginGen.buildLogin().getPlatform());

        // The same generator is called again after the DOM changes, so the platform class is read
        // on each call. The named class is instantiated anew, and that instance is handed to the
        // naming generator too.
        cmpDom.setDatabasePlatformClass(DatabasePlatform.class.getName());
        Platform configured = loginGen.buildLogin().getPlatform();
        assertTrue(configured instanceof DatabasePlatform);
        assertNotSame(platform, configured);
        assertSame(configured, namingGen.getPlatform());
    }

    @Test
    public void aPlatformClassThatCantBeLoadedIsNamed() {
        try {
            new DatabaseLogin().setPlatformClassName("no.such.Platform");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("no.such.Platform"));
        }
    }
}
