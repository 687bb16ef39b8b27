/*
 * Stand-in for the EAS server's tool commands: changes a JMS destination of the command's server
 * through the MEJB (JMSService.changeDestination).
 */
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.server.JMSService;

public class JMSChangeDestinationCommandImpl extends JMSCreateDestinationCommandImpl {

	public void execute() throws Exception {
		invoke(JMSService.class, "changeDestination", new Object[] { destinationName, kind, jndiName, errorDestination, Integer.valueOf(maxRetransmit),
				Integer.valueOf(retransmitDelay), description });
	}
}
