/*
 * Stand-in for the EAS server's tool command API: removes the named HTTP end point of a server.
 */
package com.obnefen.eas.api.tools;

public interface HTTPRemoveEndpointCommand extends ManagementCommand {

	void setName(String name);
}
