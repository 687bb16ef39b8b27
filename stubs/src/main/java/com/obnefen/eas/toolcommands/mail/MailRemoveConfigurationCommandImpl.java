/*
 * Stand-in for the EAS server's tool commands: removes a mail configuration from the command's
 * server through the MEJB (MailService.removeConfiguration).
 */
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.api.tools.MailRemoveConfigurationCommand;
import com.obnefen.eas.server.MailService;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class MailRemoveConfigurationCommandImpl extends AbstractManagementCommand implements MailRemoveConfigurationCommand {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public boolean validate() {
		return super.validate() && isSet(name);
	}

	public void execute() throws Exception {
		invoke(MailService.class, "removeConfiguration", new Object[] { name });
	}
}
