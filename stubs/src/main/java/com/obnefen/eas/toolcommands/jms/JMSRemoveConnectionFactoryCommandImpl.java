/*
 * Stand-in for the EAS server's tool commands: removes a JMS connection factory from the command's
 * server through the MEJB (JMSService.removeConnectionFactory).
 */
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.tools.JMSRemoveConnectionFactoryCommand;
import com.obnefen.eas.server.JMSService;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JMSRemoveConnectionFactoryCommandImpl extends AbstractManagementCommand implements JMSRemoveConnectionFactoryCommand {

	private String factoryName;

	public void setFactoryName(String factoryName) {
		this.factoryName = factoryName;
	}

	public boolean validate() {
		return super.validate() && isSet(factoryName);
	}

	public void execute() throws Exception {
		invoke(JMSService.class, "removeConnectionFactory", new Object[] { factoryName });
	}
}
