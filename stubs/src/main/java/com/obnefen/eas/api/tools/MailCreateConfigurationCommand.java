/*
 * Stand-in for the EAS server's tool command API: creates a mail configuration on a server.
 */
package com.obnefen.eas.api.tools;

public interface MailCreateConfigurationCommand extends ManagementCommand {

	void setName(String name);

	void setJndiName(String jndiName);

	void setMailHost(String mailHost);

	void setMailFrom(String mailFrom);

	void setMailUser(String mailUser);

	void setDescription(String description);
}
