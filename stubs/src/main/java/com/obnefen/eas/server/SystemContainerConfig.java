/*
 * Stand-in for the EAS application server: the configuration and state of one system container,
 * kept in the server's resources("SystemContainer").
 */
package com.obnefen.eas.server;

public class SystemContainerConfig {

	public static final int STOPPED = 0;
	public static final int RUNNING = 1;

	String name;
	String description;
	boolean autoRestart;
	int monitoringInterval;
	String securityRealm;
	String volumeInflateStrategy;
	int classLoaderIsolationLevel;
	int containerRunLevel;
	boolean kernelContainer;
	int state;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isAutoRestart() {
		return autoRestart;
	}

	public int getMonitoringInterval() {
		return monitoringInterval;
	}

	public String getSecurityRealm() {
		return securityRealm;
	}

	public String getVolumeInflateStrategy() {
		return volumeInflateStrategy;
	}

	public int getClassLoaderIsolationLevel() {
		return classLoaderIsolationLevel;
	}

	public int getContainerRunLevel() {
		return containerRunLevel;
	}

	public boolean isKernelContainer() {
		return kernelContainer;
	}

	public int getState() {
		return state;
	}
}
