/*
 * Stand-in for the EAS server's tool command that changes a deployed version of an application.
 */
package com.obnefen.eas.toolcommands.archive;

import com.obnefen.eas.api.tools.ArchiveChangeCommand;
import com.obnefen.eas.server.Archives;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.util.Properties;

public class ArchiveChangeCommandImpl extends AbstractManagementCommand implements ArchiveChangeCommand {

	protected String appName;
	protected String systemName;
	protected String version;
	protected boolean activation;
	protected boolean restart;
	protected Properties properties;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setActivation(boolean activation) {
		this.activation = activation;
	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	/** Needs the application, system and version. */
	public boolean validate() {
		return super.validate() && isSet(appName) && isSet(systemName) && isSet(version);
	}

	public void execute() throws Exception {
		invokeOnTargets(Archives.class, "change", new Object[] { systemName, appName, version, Boolean.valueOf(activation),
				Boolean.valueOf(restart), properties });
	}
}
