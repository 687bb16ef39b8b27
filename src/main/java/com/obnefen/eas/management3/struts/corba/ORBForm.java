/*
 * Holds the ORB page's two thread pool choices and the pool names offered for both. init clears
 * the choices and sets the offered names to an empty array after the inherited reset.
 */
package com.obnefen.eas.management3.struts.corba;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Struts form behind the ORB page: the thread pools of the ORB, chosen from the server's pools.
 */
public class ORBForm extends ManagementForm
{
	protected String threadPoolName;
	protected String acceptorThreadPoolName;
	/**
	 * There is no initializer here, so this is null until init or the setter runs.
	 */
	protected String[] availableThreadPoolNames;

	public void init()
	{
		super.init();
		this.threadPoolName = null;
		this.acceptorThreadPoolName = null;
		this.availableThreadPoolNames = new String[0];
	}

	public String getThreadPoolName()
	{
		return threadPoolName;
	}

	public void setThreadPoolName(String threadPoolName)
	{
		this.threadPoolName = threadPoolName;
	}

	public String getAcceptorThreadPoolName()
	{
		return acceptorThreadPoolName;
	}

	public void setAcceptorThreadPoolName(String acceptorThreadPoolName)
	{
		this.acceptorThreadPoolName = acceptorThreadPoolName;
	}

	public String[] getAvailableThreadPoolNames()
	{
		return availableThreadPoolNames;
	}

	public void setAvailableThreadPoolNames(String[] availableThreadPoolNames)
	{
		this.availableThreadPoolNames = availableThreadPoolNames;
	}
}
