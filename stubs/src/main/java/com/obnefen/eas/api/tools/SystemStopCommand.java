/*
 * Stand-in for the EAS server's tool command API: stops a system container of a server.
 */
package com.obnefen.eas.api.tools;

public interface SystemStopCommand extends ManagementCommand {

	void setSystemName(String systemName);
}
