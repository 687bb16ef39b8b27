/*
 * Carries what the facade's getAppServer reports about one server of a domain, for display.
 * Setters only store the value given and check nothing. String fields stay null and both flags
 * stay false until set, so a partly filled bean reads as not in development or debug mode.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * One application server of a domain, as the server page and the servers list show it; link is
 * the page of its tree node.
 */
public class AppServer implements Serializable
{
	private String name;
	private String hostName;
	private String version;
	private String domainDir;
	/**
	 * This flag is independent of debugMode below, and the bean allows any combination of the two.
	 */
	private boolean developmentMode;
	private boolean debugMode;
	private String link;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getDomainDir()
	{
		return domainDir;
	}

	public void setDomainDir(String domainDir)
	{
		this.domainDir = domainDir;
	}

	public boolean getDevelopmentMode()
	{
		return developmentMode;
	}

	public void setDevelopmentMode(boolean developmentMode)
	{
		this.developmentMode = developmentMode;
	}

	public boolean getDebugMode()
	{
		return debugMode;
	}

	public void setDebugMode(boolean debugMode)
	{
		this.debugMode = debugMode;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
