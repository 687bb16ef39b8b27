/*
 * Stand-in for the EAS server's tool command API: starts a system container of a server.
 */
package com.obnefen.eas.api.tools;

public interface SystemStartCommand extends ManagementCommand {

	void setSystemName(String systemName);
}
