/*
 * Stand-in for the EAS server's tool commands: removes a user from a group of a file based realm,
 * through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmRemovememberCommand;
import com.obnefen.eas.server.SecurityRealms;

public class RealmRemovememberCommandImpl extends RealmAddmemberCommandImpl implements RealmRemovememberCommand {

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "removeMember", new Object[] { realm, group, user });
	}
}
