/*
 * Stand-in for the EAS server's tool command API: removes a system container of a server.
 */
package com.obnefen.eas.api.tools;

public interface SystemRemoveCommand extends ManagementCommand {

	void setSystemName(String systemName);
}
