/*
 * Stand-in for the EAS server's tool commands: removes a user or a group (named by user) from a
 * file based realm, through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmRemoveprincipalCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class RealmRemoveprincipalCommandImpl extends AbstractManagementCommand implements RealmRemoveprincipalCommand {

	private String realm;
	private String user;

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public boolean validate() {
		return super.validate() && isSet(realm) && isSet(user);
	}

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "removePrincipal", new Object[] { realm, user });
	}
}
