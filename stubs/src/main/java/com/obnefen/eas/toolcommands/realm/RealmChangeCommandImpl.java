/*
 * Stand-in for the EAS server's tool commands: changes the class, description and extra properties
 * of a security realm, through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.server.SecurityRealms;

public class RealmChangeCommandImpl extends RealmCreateCommandImpl {

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "changeRealm", new Object[] { realmName, realmClass, description, extraPrefs });
	}
}
