/*
 * Stand-in for the EAS server's tool commands: adds a user with its password to a file based
 * realm, through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmAdduserCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class RealmAdduserCommandImpl extends AbstractManagementCommand implements RealmAdduserCommand {

	protected String realm;
	protected String realmUser;
	protected String realmPassword;

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setRealmUser(String realmUser) {
		this.realmUser = realmUser;
	}

	public void setRealmPassword(String realmPassword) {
		this.realmPassword = realmPassword;
	}

	public boolean validate() {
		return super.validate() && isSet(realm) && isSet(realmUser) && isSet(realmPassword);
	}

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "addUser", new Object[] { realm, realmUser, realmPassword });
	}
}
