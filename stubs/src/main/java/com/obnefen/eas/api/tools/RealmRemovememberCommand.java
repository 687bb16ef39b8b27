/*
 * Stand-in for the EAS server's tool command API: removes a user from a group of a file based
 * realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmRemovememberCommand extends ManagementCommand {

	void setRealm(String realm);

	void setGroup(String group);

	void setUser(String user);
}
