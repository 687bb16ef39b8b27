/*
 * Stand-in for the EAS server's tool command API: changes the most threads of a server's thread
 * pool.
 */
package com.obnefen.eas.api.tools;

public interface ThreadPoolChangeCommand extends ManagementCommand {

	void setName(String name);

	void setMaxThreadCount(int maxThreadCount);
}
