package oracle.toplink.internal.ejb.cmp.oc4j.defaultmapping;

import oracle.toplink.internal.databaseaccess.Platform;
import oracle.toplink.internal.ejb.cmp.oc4j.Oc4jCmpDom;
import oracle.toplink.sessions.DatabaseLogin;

/**
* Builds the default database login.
*/

public class LoginGenerator {
	protected Oc4jCmpDom cmpDom;
	protected NamingGenerator namingGen;
	protected Platform platform;

	public LoginGenerator(Oc4jCmpDom cmpDom, NamingGenerator namingGen) {
		this.cmpDom = cmpDom;
		this.namingGen = namingGen;
		this.platform = namingGen.getPlatform();
	}

	/**
	* Builds a login using the configured platform class, or the naming generator's platform if none is set.
	* @return oracle.toplink.sessions.DatabaseLogin
	*/
	public DatabaseLogin buildLogin() {
		DatabaseLogin login = new DatabaseLogin();
		String platformClassName = cmpDom.getDatabasePlatformClass();
		// A configured platform class takes precedence, and the naming generator is switched to
		// that platform. Otherwise the platform captured at construction is used.
		if (platformClassName != null) {
			login.setPlatformClassName(platformClassName);
			namingGen.setPlatform(login.getPlatform());
		} else {
			login.setPlatform(platform);
		}
		return login;
	}

}
