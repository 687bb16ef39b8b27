/*
 * Stand-in for the EAS server's tool command API: restarts a system container of a server.
 */
package com.obnefen.eas.api.tools;

public interface SystemRestartCommand extends ManagementCommand {

	void setSystemName(String systemName);
}
