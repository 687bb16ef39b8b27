/*
 * Stand-in for the EAS server's tool command API: creates a JMS connection factory of kind "Queue" or "Topic" on a server.
 */
package com.obnefen.eas.api.tools;

public interface JMSCreateConnectionFactoryCommand extends ManagementCommand {

	void setFactoryName(String factoryName);

	void setKind(String kind);

	void setJndiName(String jndiName);

	void setClientID(String clientID);

	void setFactoryUserName(String userName);

	void setFactoryPassword(String password);

	void setDescription(String description);
}
