/*
 * Stand-in for the EAS server's tool commands: removes a security realm, through the
 * SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmRemoveCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class RealmRemoveCommandImpl extends AbstractManagementCommand implements RealmRemoveCommand {

	private String realmName;

	public void setRealmName(String realmName) {
		this.realmName = realmName;
	}

	public boolean validate() {
		return super.validate() && isSet(realmName);
	}

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "removeRealm", new Object[] { realmName });
	}
}
