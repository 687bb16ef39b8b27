/*
 * Stand-in for the EAS server's tool commands: adds a group to a file based realm, through the
 * SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmAddgroupCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class RealmAddgroupCommandImpl extends AbstractManagementCommand implements RealmAddgroupCommand {

	private String realm;
	private String group;

	public void setRealm(String realm) {
		this.realm = realm;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public boolean validate() {
		return super.validate() && isSet(realm) && isSet(group);
	}

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "addGroup", new Object[] { realm, group });
	}
}
