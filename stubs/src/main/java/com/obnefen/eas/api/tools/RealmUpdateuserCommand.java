/*
 * Stand-in for the EAS server's tool command API: sets a new password for a user of a file based
 * realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmUpdateuserCommand extends ManagementCommand {

	void setRealm(String realm);

	void setRealmUser(String realmUser);

	void setRealmPassword(String realmPassword);
}
