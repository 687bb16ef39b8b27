/*
 * Stand-in for the EAS server's tool command that undeploys a version of an application (no
 * version: the whole application).
 */
package com.obnefen.eas.toolcommands.archive;

import com.obnefen.eas.api.tools.ArchiveUndeployCommand;
import com.obnefen.eas.server.Archives;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ArchiveUndeployCommandImpl extends AbstractManagementCommand implements ArchiveUndeployCommand {

	protected String appName;
	protected String systemName;
	protected String appVersion;
	protected boolean restart;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	/** Needs the application and system names. */
	public boolean validate() {
		return super.validate() && isSet(appName) && isSet(systemName);
	}

	public void execute() throws Exception {
		invokeOnTargets(Archives.class, "undeploy", new Object[] { systemName, appName, isSet(appVersion) ? appVersion : null,
				Boolean.valueOf(restart) });
	}
}
