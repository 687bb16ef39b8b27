/*
 * Stand-in for the EAS server's tool commands: adds a user to a group of a file based realm,
 * through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmAddmemberCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class RealmAddmemberCommandImpl extends AbstractManagementCommand implements RealmAddmemberCommand {

	protected String realm;
	protected String group;
	protected String user;

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public boolean validate() {
		return super.validate() && isSet(realm) && isSet(group) && isSet(user);
	}

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "addMember", new Object[] { realm, group, user });
	}
}
