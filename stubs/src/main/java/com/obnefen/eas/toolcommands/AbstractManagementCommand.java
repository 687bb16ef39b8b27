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
		return invoke(serverName, part, operation, params);
	}

	/** Invokes operation on each server the command's server name stands for: a cluster's name on each member. */
	protected void invokeOnTargets(Class part, String operation, Object[] params) throws Exception {
		String[] targets = EASServer.targets(serverName);
		for (int i = 0; i < targets.length; i++)
			invoke(targets[i], part, operation, params);
	}

	private Object invoke(String target, Class part, String operation, Object[] params) throws Exception {
		if (log != null)
			log.info(getClass().getName() + ": " + operation + " on " + (target == null ? "domain" : target));
		String[] signature = new String[params.length];
		for (int i = 0; i < params.length; i++)
			signature[i] = params[i] == null ? Object.class.getName() : params[i].getClass().getName();
		return mejb.invoke(EASServer.objectName(target, part), operation, params, signature);
	}
}
