/*
 * Stand-in for the EAS server's tool command API: a change to one server's configuration, sent
 * through the Management EJB. validate() tells whether the command has what it needs.
 */
package com.obnefen.eas.api.tools;

import javax.management.j2ee.Management;

public interface ManagementCommand {

	void setManagementEJB(Management mejb);

	void setDomainName(String domainName);

	void setServerName(String serverName);

	void setManagementCommandLog(ManagementCommandLog log);

	boolean validate();

	void execute() throws Exception;
}
