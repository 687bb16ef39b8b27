/*
 * Stand-in for the EAS application server: the JTA part of a server's configuration, the
 * transaction manager's name, whether it is bound in the global naming context, and the default
 * transaction timeout in seconds.
 */
package com.obnefen.eas.server;

public class JTAConfiguration {

	private String tmName = "TransactionManager";
	private boolean globalBind = true;
	private int defaultTransactionTimeout = 300;

	public JTAConfiguration(ServerConfig server) {
	}

	public synchronized void change(String tmName, Boolean globalBind, Integer defaultTransactionTimeout) {
		this.tmName = tmName;
		this.globalBind = globalBind.booleanValue();
		this.defaultTransactionTimeout = defaultTransactionTimeout.intValue();
	}

	public synchronized String getTmName() {
		return tmName;
	}

	public synchronized boolean isGlobalBind() {
		return globalBind;
	}

	public synchronized int getDefaultTransactionTimeout() {
		return defaultTransactionTimeout;
	}
}
