/*
 * Holds the embedded database page's port, address and enabled flag as bean properties; init
 * returns them to 0, null and false after the inherited reset.
 */
package com.obnefen.eas.management3.struts.embeddeddb;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Struts form behind the embedded database page.
 */
public class EmbeddedDBForm extends ManagementForm
{
	protected int port;
	protected String address;
	/**
	 * Read through isEnabled, so the page's property name is enabled.
	 */
	protected boolean enabled;

	public void init()
	{
		super.init();
		this.port = 0;
		this.address = null;
		this.enabled = false;
	}

	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
