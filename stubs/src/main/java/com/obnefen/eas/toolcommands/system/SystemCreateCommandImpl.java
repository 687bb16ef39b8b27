/*
 * Stand-in for the EAS server's tool command that creates a system container. Settings not given
 * keep the defaults of a new container.
 */
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.tools.SystemCreateCommand;
import com.obnefen.eas.server.SystemContainers;

public class SystemCreateCommandImpl extends AbstractSystemCommand implements SystemCreateCommand {

	protected String description;
	protected boolean autoRestart;
	protected String monitoringInterval = "-1";
	protected String securityRealm = "default";
	protected String volumeInflateStrategy = "LAZY";
	protected int classLoaderIsolationLevel = 2;
	protected int containerRunLevel = 8;
	protected boolean kernelContainer;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAutoRestart(boolean autoRestart) {
		this.autoRestart = autoRestart;
	}

	public void setMonitoringInterval(String monitoringInterval) {
		this.monitoringInterval = monitoringInterval;
	}

	public void setSecurityRealm(String securityRealm) {
		this.securityRealm = securityRealm;
	}

	public void setVolumeInflateStrategy(String volumeInflateStrategy) {
		this.volumeInflateStrategy = volumeInflateStrategy;
	}

	public void setClassLoaderIsolationLevel(int classLoaderIsolationLevel) {
		this.classLoaderIsolationLevel = classLoaderIsolationLevel;
	}

	public void setContainerRunLevel(int containerRunLevel) {
		this.containerRunLevel = containerRunLevel;
	}

	public void setKernelContainer(boolean kernelContainer) {
		this.kernelContainer = kernelContainer;
	}

	/** The interval is text and must be a number ("-1": no file monitoring). */
	public boolean validate() {
		if (!super.validate())
			return false;
		try {
			Integer.parseInt(monitoringInterval);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public void execute() throws Exception {
		invoke(SystemContainers.class, operation(), new Object[] { systemName, description, Boolean.valueOf(autoRestart),
				Integer.valueOf(monitoringInterval), securityRealm, volumeInflateStrategy,
				Integer.valueOf(classLoaderIsolationLevel), Integer.valueOf(containerRunLevel), Boolean.valueOf(kernelContainer) });
	}

	protected String operation() {
		return "createSystem";
	}
}
