/*
 * Stand-in for the EAS server's tool commands: sets a new password for a user of a file based
 * realm, through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmUpdateuserCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class RealmUpdateuserCommandImpl extends AbstractManagementCommand implements RealmUpdateuserCommand {

	private String realm;
	private String realmUser;
	private String realmPassword;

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
		invoke(SecurityRealms.class, "updateUser", new Object[] { realm, realmUser, realmPassword });
	}
}
