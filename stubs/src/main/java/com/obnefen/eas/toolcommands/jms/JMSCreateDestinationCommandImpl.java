/*
 * Stand-in for the EAS server's tool commands: creates a JMS destination on the command's server
 * through the MEJB (JMSService.createDestination).
 */
package com.obnefen.eas.toolcommands.jms;

import com.obnefen.eas.api.tools.JMSCreateDestinationCommand;
import com.obnefen.eas.server.JMSService;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JMSCreateDestinationCommandImpl extends AbstractManagementCommand implements JMSCreateDestinationCommand {

	protected String destinationName;
	protected String kind;
	protected String jndiName;
	protected String errorDestination;
	protected int maxRetransmit;
	protected int retransmitDelay;
	protected String description;

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public void setErrorDestination(String errorDestination) {
		this.errorDestination = errorDestination;
	}

	public void setMaxRetransmit(int maxRetransmit) {
		this.maxRetransmit = maxRetransmit;
	}

	public void setRetransmitDelay(int retransmitDelay) {
		this.retransmitDelay = retransmitDelay;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean validate() {
		return super.validate() && isSet(destinationName) && isSet(kind) && retransmitDelay >= 0;
	}

	public void execute() throws Exception {
		invoke(JMSService.class, "createDestination", new Object[] { destinationName, kind, jndiName, errorDestination, Integer.valueOf(maxRetransmit),
				Integer.valueOf(retransmitDelay), description });
	}
}
