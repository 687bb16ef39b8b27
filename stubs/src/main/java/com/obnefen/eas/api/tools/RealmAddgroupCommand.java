/*
 * Stand-in for the EAS server's tool command API: adds a group to a file based realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmAddgroupCommand extends ManagementCommand {

	void setRealm(String realm);

	void setGroup(String group);
}
