/*
 * Stand-in for the EAS server's tool command API: creates a thread pool on a server.
 */
package com.obnefen.eas.api.tools;

public interface ThreadPoolCreateCommand extends ManagementCommand {

	void setName(String name);

	void setDescription(String description);

	void setMaxThreadCount(int maxThreadCount);
}
