/*
 * Stand-in for the EAS server's tool commands: creates a mail configuration on the command's
 * server through the MEJB (MailService.createConfiguration).
 */
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.api.tools.MailCreateConfigurationCommand;
import com.obnefen.eas.server.MailService;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class MailCreateConfigurationCommandImpl extends AbstractManagementCommand implements MailCreateConfigurationCommand {

	protected String name;
	protected String jndiName;
	protected String mailHost;
	protected String mailFrom;
	protected String mailUser;
	protected String description;

	public void setName(String name) {
		this.name = name;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public void setMailHost(String mailHost) {
		this.mailHost = mailHost;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

	public void setMailUser(String mailUser) {
		this.mailUser = mailUser;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean validate() {
		return super.validate() && isSet(name);
	}

	public void execute() throws Exception {
		invoke(MailService.class, "createConfiguration", new Object[] { name, jndiName, mailHost, mailFrom, mailUser, description });
	}
}
