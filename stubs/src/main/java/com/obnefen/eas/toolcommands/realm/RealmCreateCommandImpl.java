/*
 * Stand-in for the EAS server's tool commands: creates a security realm of the given class, with
 * its description and extra properties, through the SecurityRealms part of the server.
 */
package com.obnefen.eas.toolcommands.realm;

import com.obnefen.eas.api.tools.RealmCreateCommand;
import com.obnefen.eas.server.SecurityRealms;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.util.Map;

public class RealmCreateCommandImpl extends AbstractManagementCommand implements RealmCreateCommand {

	protected String realmName;
	protected String realmClass;
	protected String description;
	protected Map extraPrefs;

	public void setRealmName(String realmName) {
		this.realmName = realmName;
	}

	public void setRealmClass(String realmClass) {
		this.realmClass = realmClass;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtraPrefs(Map extraPrefs) {
		this.extraPrefs = extraPrefs;
	}

	public boolean validate() {
		return super.validate() && isSet(realmName) && isSet(realmClass);
	}

	public void execute() throws Exception {
		invoke(SecurityRealms.class, "createRealm", new Object[] { realmName, realmClass, description, extraPrefs });
	}
}
