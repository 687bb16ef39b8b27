/*
 * Stand-in for the EAS server's tool command API: adds a user with its password to a file based
 * realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmAdduserCommand extends ManagementCommand {

	void setRealm(String realm);

	void setRealmUser(String realmUser);

	void setRealmPassword(String realmPassword);
}
