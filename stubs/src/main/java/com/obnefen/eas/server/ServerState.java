/*
 * Stand-in for the EAS application server: the state of one server, its version and its modes
 * (system properties eas.version, eas.developmentMode, eas.debugMode), and whether it was stopped.
 */
package com.obnefen.eas.server;

public class ServerState {

	private boolean stopped;

	public ServerState(ServerConfig server) {
	}

	public String getVersion() {
		return System.getProperty("eas.version", "3.0");
	}

	public boolean isDevelopmentMode() {
		return Boolean.getBoolean("eas.developmentMode");
	}

	public boolean isDebugMode() {
		return Boolean.getBoolean("eas.debugMode");
	}

	public synchronized boolean isStopped() {
		return stopped;
	}

	public synchronized void stop() {
		stopped = true;
	}
}
