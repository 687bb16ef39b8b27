/*
 * Stand-in for the EAS server's tool commands: removes a JMS destination from the command's server
 * through the MEJB (JMSService.removeDestination).
 */
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.tools.JMSRemoveDestinationCommand;
import com.obnefen.eas.server.JMSService;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JMSRemoveDestinationCommandImpl extends AbstractManagementCommand implements JMSRemoveDestinationCommand {

	private String destinationName;

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public boolean validate() {
		return super.validate() && isSet(destinationName);
	}

	public void execute() throws Exception {
		invoke(JMSService.class, "removeDestination", new Object[] { destinationName });
	}
}
