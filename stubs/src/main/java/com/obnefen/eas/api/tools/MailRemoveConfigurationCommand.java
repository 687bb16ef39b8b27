/*
 * Stand-in for the EAS server's tool command API: removes a mail configuration from a server.
 */
package com.obnefen.eas.api.tools;

public interface MailRemoveConfigurationCommand extends ManagementCommand {

	void setName(String name);
}
