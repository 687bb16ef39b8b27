package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * The ORB settings of a server: the thread pools serving requests and accepting connections.
 */
public class ORB implements Serializable
{
	private String threadPoolName;
	private String acceptorThreadPoolName;

	public String getThreadPoolName() { return threadPoolName; }
	public void setThreadPoolName(String threadPoolName) { this.threadPoolName = threadPoolName; }

	public String getAcceptorThreadPoolName() { return acceptorThreadPoolName; }
	public void setAcceptorThreadPoolName(String acceptorThreadPoolName) { this.acceptorThreadPoolName = acceptorThreadPoolName; }
}
