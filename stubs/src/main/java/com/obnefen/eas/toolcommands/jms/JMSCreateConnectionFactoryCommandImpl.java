/*
 * Stand-in for the EAS server's tool commands: creates a JMS connection factory on the command's
 * server through the MEJB (JMSService.createConnectionFactory).
 */
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.tools.JMSCreateConnectionFactoryCommand;
import com.obnefen.eas.server.JMSService;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JMSCreateConnectionFactoryCommandImpl extends AbstractManagementCommand implements JMSCreateConnectionFactoryCommand {

	protected String factoryName;
	protected String kind;
	protected String jndiName;
	protected String clientID;
	protected String userName;
	protected String password;
	protected String description;

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public void setFactoryUserName(String userName) {
		this.userName = userName;
	}

	public void setFactoryPassword(String password) {
		this.password = password;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean validate() {
		return super.validate() && isSet(factoryName) && isSet(kind);
	}

	public void execute() throws Exception {
		invoke(JMSService.class, "createConnectionFactory", new Object[] { factoryName, kind, jndiName, clientID, userName, password, description });
	}
}
