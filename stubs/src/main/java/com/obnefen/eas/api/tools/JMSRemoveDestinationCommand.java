/*
 * Stand-in for the EAS server's tool command API: removes a JMS destination from a server.
 */
package com.obnefen.eas.api.tools;

public interface JMSRemoveDestinationCommand extends ManagementCommand {

	void setDestinationName(String destinationName);
}
