/*
 * Stand-in for the EAS server's tool command API: adds a user to a group of a file based realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmAddmemberCommand extends ManagementCommand {

	void setRealm(String realm);

	void setGroup(String group);

	void setUser(String user);
}
