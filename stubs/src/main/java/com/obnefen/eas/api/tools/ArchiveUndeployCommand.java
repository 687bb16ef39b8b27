/*
 * Stand-in for the EAS server's tool command API: undeploys a version of an application (no
 * version: all of them) from a system container of a server.
 */
package com.obnefen.eas.api.tools;

public interface ArchiveUndeployCommand extends ManagementCommand {

	void setAppName(String appName);

	void setSystemName(String systemName);

	void setAppVersion(String appVersion);

	void setRestart(boolean restart);
}
