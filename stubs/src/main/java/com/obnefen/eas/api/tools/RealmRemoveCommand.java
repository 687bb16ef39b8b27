/*
 * Stand-in for the EAS server's tool command API: removes a security realm.
 */
package com.obnefen.eas.api.tools;

public interface RealmRemoveCommand extends ManagementCommand {

	void setRealmName(String realmName);
}
