/*
 * Stand-in for the EAS server's application repository API: one application deployed into a
 * system container of a server.
 */
package com.obnefen.eas.api.applicationrepository;

import java.io.Serializable;

public class ApplicationRepositoryEntry implements Serializable {

	private final String serverName;
	private final String systemName;
	private final String applicationName;

	public ApplicationRepositoryEntry(String serverName, String systemName, String applicationName) {
		this.serverName = serverName;
		this.systemName = systemName;
		this.applicationName = applicationName;
	}

	public String getServerName() {
		return serverName;
	}

	public String getSystemName() {
		return systemName;
	}

	public String getApplicationName() {
		return applicationName;
	}
}
