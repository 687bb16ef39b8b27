/*
 * Stand-in for the EAS application server: the ORB part of a server's configuration, the thread
 * pools that serve requests and accept connections. A fresh server uses its pool "default".
 */
package com.obnefen.eas.server;

public class ORBConfiguration {

	private String threadPoolName = "default";
	private String acceptorThreadPoolName = "default";

	public ORBConfiguration(ServerConfig server) {
	}

	public synchronized void change(String threadPoolName, String acceptorThreadPoolName) {
		this.threadPoolName = threadPoolName;
		this.acceptorThreadPoolName = acceptorThreadPoolName;
	}

	public synchronized String getThreadPoolName() {
		return threadPoolName;
	}

	public synchronized String getAcceptorThreadPoolName() {
		return acceptorThreadPoolName;
	}
}
