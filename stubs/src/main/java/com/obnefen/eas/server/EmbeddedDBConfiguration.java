/*
 * Stand-in for the EAS application server: the embedded database (HSQLDB) part of a server's
 * configuration, whether it runs and the address and port it listens on. A fresh server has it
 * off, set for HSQLDB's own port on loopback.
 */
package com.obnefen.eas.server;

public class EmbeddedDBConfiguration {

	private int port = 9001;
	private String address = "localhost";
	private boolean enabled = false;

	public EmbeddedDBConfiguration(ServerConfig server) {
	}

	public synchronized void change(Integer port, String address, Boolean enabled) {
		this.port = port.intValue();
		this.address = address;
		this.enabled = enabled.booleanValue();
	}

	public synchronized int getPort() {
		return port;
	}

	public synchronized String getAddress() {
		return address;
	}

	public synchronized boolean isEnabled() {
		return enabled;
	}
}
