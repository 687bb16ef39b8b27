/*
 * Stand-in for the EAS server's tool commands: what every command shares. execute() sends the
 * change as an operation on the server's MBean of one area through the Management EJB.
 */
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.tools.ManagementCommand;
import com.obnefen.eas.api.tools.ManagementCommandLog;
import com.obnefen.eas.server.EASServer;

import javax.management.j2ee.Management;

public abstract class AbstractManagementCommand implements ManagementCommand {

	protected Management mejb;
	protected String domainName;
	protected String serverName;
	protected ManagementCommandLog log;

	public void setManagementEJB(Management mejb) {
		this.mejb = mejb;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setManagementCommandLog(ManagementCommandLog log) {
		this.log = log;
	}

	/** A command needs the Management EJB and the server; subclasses add their own settings. */
	public boolean validate() {
		return mejb != null && serverName != null;
	}

	protected static boolean isSet(String value) {
		return value != null && value.trim().length() > 0;
	}

	/**
	 * Invokes operation on the MBean of the part type of the command's server (null: the domain's).
	 */
	protected Object invoke(Class part, String operation, Object[] params) throws Exception {
		if (log != null)
			log.info(getClass().getName() + ": " + operation + " on " + (serverName == null ? "domain" : serverName));
		String[] signature = new String[params.length];
		for (int i = 0; i < params.length; i++)
			signature[i] = params[i] == null ? Object.class.getName() : params[i].getClass().getName();
		return mejb.invoke(EASServer.objectName(serverName, part), operation, params, signature);
	}
}
