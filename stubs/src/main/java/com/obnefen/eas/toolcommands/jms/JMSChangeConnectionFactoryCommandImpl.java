/*
 * Stand-in for the EAS server's tool commands: changes a JMS connection factory of the command's
 * server through the MEJB (JMSService.changeConnectionFactory); an unset password is kept.
 */
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.server.JMSService;

public class JMSChangeConnectionFactoryCommandImpl extends JMSCreateConnectionFactoryCommandImpl {

	public void execute() throws Exception {
		invoke(JMSService.class, "changeConnectionFactory", new Object[] { factoryName, kind, jndiName, clientID, userName, password, description });
	}
}
