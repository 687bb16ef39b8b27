/*
 * Stand-in for the EAS server's tool command API: creates a security realm of the given class,
 * with its description and extra properties.
 */
package com.obnefen.eas.api.tools;

import java.util.Map;

public interface RealmCreateCommand extends ManagementCommand {

	void setRealmName(String realmName);

	void setRealmClass(String realmClass);

	void setDescription(String description);

	void setExtraPrefs(Map extraPrefs);
}
