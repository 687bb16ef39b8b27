/*
 * Stand-in for the EAS server's tool command API: creates a JMS destination of kind "Queue" or "Topic" on a server
 * (a negative maxRetransmit means unlimited retransmission).
 */
package com.obnefen.eas.api.tools;

public interface JMSCreateDestinationCommand extends ManagementCommand {

	void setDestinationName(String destinationName);

	void setKind(String kind);

	void setJndiName(String jndiName);

	void setErrorDestination(String errorDestination);

	void setMaxRetransmit(int maxRetransmit);

	void setRetransmitDelay(int retransmitDelay);

	void setDescription(String description);
}
