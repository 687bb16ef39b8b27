package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * The JTA settings of a server: the transaction manager's name, whether it is bound globally,
 * and the default transaction timeout in seconds.
 */
public class JTA implements Serializable
{
	private String tmName;
	private boolean globalBind;
	private int defaultTransactionTimeout;

	public String getTmName() { return tmName; }
	public void setTmName(String tmName) { this.tmName = tmName; }

	public boolean isGlobalBind() { return globalBind; }
	public void setGlobalBind(boolean globalBind) { this.globalBind = globalBind; }

	public int getDefaultTransactionTimeout() { return defaultTransactionTimeout; }
	public void setDefaultTransactionTimeout(int defaultTransactionTimeout) { this.defaultTransactionTimeout = defaultTransactionTimeout; }
}
