/*
 * Stand-in for the EAS server's tool commands: changes a mail configuration of the command's
 * server through the MEJB (MailService.changeConfiguration).
 */
package com.obnefen.eas.toolcommands.mail;

import com.obnefen.eas.server.MailService;

public class MailChangeConfigurationCommandImpl extends MailCreateConfigurationCommandImpl {

	public void execute() throws Exception {
		invoke(MailService.class, "changeConfiguration", new Object[] { name, jndiName, mailHost, mailFrom, mailUser, description });
	}
}
