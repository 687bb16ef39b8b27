/*
 * Stand-in for the EAS application server: the system containers of one server (MBean part).
 * A container is created running; start, stop and restart change its state. Removing a container
 * undeploys the applications it holds.
 */
package com.obnefen.eas.server;

import java.util.Map;

public class SystemContainers {

	/** The volume inflate strategies a container may use. */
	public static final String[] VOLUME_INFLATE_STRATEGIES = { "LAZY", "EAGER" };

	private final ServerConfig server;

	public SystemContainers(ServerConfig server) {
		this.server = server;
	}

	private Map containers() {
		return server.resources("SystemContainer");
	}

	private SystemContainerConfig container(String name) {
		SystemContainerConfig container = (SystemContainerConfig) containers().get(name);
		if (container == null)
			throw new IllegalArgumentException("No system container " + name + " on " + server.getName());
		return container;
	}

	public synchronized void createSystem(String name, String description, boolean autoRestart, int monitoringInterval,
			String securityRealm, String volumeInflateStrategy, int classLoaderIsolationLevel, int containerRunLevel,
			boolean kernelContainer) {
		if (containers().containsKey(name))
			throw new IllegalArgumentException("System container " + name + " exists on " + server.getName());
		SystemContainerConfig container = new SystemContainerConfig();
		container.name = name;
		container.state = SystemContainerConfig.RUNNING;
		containers().put(name, container);
		changeSystem(name, description, autoRestart, monitoringInterval, securityRealm, volumeInflateStrategy,
				classLoaderIsolationLevel, containerRunLevel, kernelContainer);
	}

	public synchronized void changeSystem(String name, String description, boolean autoRestart, int monitoringInterval,
			String securityRealm, String volumeInflateStrategy, int classLoaderIsolationLevel, int containerRunLevel,
			boolean kernelContainer) {
		SystemContainerConfig container = container(name);
		container.description = description;
		container.autoRestart = autoRestart;
		container.monitoringInterval = monitoringInterval;
		container.securityRealm = securityRealm;
		container.volumeInflateStrategy = volumeInflateStrategy;
		container.classLoaderIsolationLevel = classLoaderIsolationLevel;
		container.containerRunLevel = containerRunLevel;
		container.kernelContainer = kernelContainer;
	}

	public void removeSystem(String name) {
		synchronized (this) {
			container(name);
		}
		// not under this part's lock: undeploying may restart containers through it
		((Archives) server.part(Archives.class)).undeployAll(name);
		synchronized (this) {
			containers().remove(name);
		}
	}

	public synchronized void startSystem(String name) {
		container(name).state = SystemContainerConfig.RUNNING;
	}

	public synchronized void stopSystem(String name) {
		container(name).state = SystemContainerConfig.STOPPED;
	}

	public synchronized void restartSystem(String name) {
		// stopped and started again: running afterwards
		container(name).state = SystemContainerConfig.RUNNING;
	}
}
