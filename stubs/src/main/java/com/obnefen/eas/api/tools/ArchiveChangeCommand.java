/*
 * Stand-in for the EAS server's tool command API: changes a deployed version of an application
 * (its properties; activation makes it the active version).
 */
package com.obnefen.eas.api.tools;

import java.util.Properties;

public interface ArchiveChangeCommand extends ManagementCommand {

	void setAppName(String appName);

	void setSystemName(String systemName);

	void setVersion(String version);

	void setActivation(boolean activation);

	void setRestart(boolean restart);

	void setProperties(Properties properties);
}
