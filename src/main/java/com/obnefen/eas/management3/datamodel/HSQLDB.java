package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * The settings of a server's embedded (HSQLDB) database: whether it runs, and the address and
 * port it listens on.
 */
public class HSQLDB implements Serializable
{
	private int port;
	private String address;
	private boolean enabled;

	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }

	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }

	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
