/*
 * Stand-in for the EAS server's tool commands: sets a new password for a user of a file based
 * realm, through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmUpdateuserCommand;
import com.obnefen.eas.server.SecurityRealms;

public class RealmUpdateuserCommandImpl extends RealmAdduserCommandImpl implements RealmUpdateuserCommand {

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "updateUser", new Object[] { realm, realmUser, realmPassword });
	}
}
