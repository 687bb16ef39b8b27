/*
 * Stand-in for the EAS server's tool command API: removes a JMS connection factory from a server.
 */
package com.obnefen.eas.api.tools;

public interface JMSRemoveConnectionFactoryCommand extends ManagementCommand {

	void setFactoryName(String factoryName);
}
