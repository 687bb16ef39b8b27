/*
 * Stand-in for the EAS server's tool command API: removes a thread pool from a server.
 */
package com.obnefen.eas.api.tools;

public interface ThreadPoolRemoveCommand extends ManagementCommand {

	void setName(String name);
}
