/*
 * Stand-in for the EAS server's tool command API: creates a system container on a server (also
 * used, with the kernel container flag, to change one).
 */
package com.obnefen.eas.api.tools;

public interface SystemCreateCommand extends ManagementCommand {

	void setSystemName(String systemName);

	void setDescription(String description);

	void setAutoRestart(boolean autoRestart);

	void setMonitoringInterval(String monitoringInterval);

	void setSecurityRealm(String securityRealm);

	void setVolumeInflateStrategy(String volumeInflateStrategy);

	void setClassLoaderIsolationLevel(int classLoaderIsolationLevel);

	void setContainerRunLevel(int containerRunLevel);

	void setKernelContainer(boolean kernelContainer);
}
