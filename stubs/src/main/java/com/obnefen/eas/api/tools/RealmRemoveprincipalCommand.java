/*
 * Stand-in for the EAS server's tool command API: removes a user or a group (named by user) from a
 * file based realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmRemoveprincipalCommand extends ManagementCommand {

	void setRealm(String realm);

	void setUser(String user);
}
