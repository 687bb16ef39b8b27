package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;
import java.util.List;

/**
 * One application deployed into a system container of a server as the facade reports it: its
 * versions, the active one, and the link of its tree node for the list page.
 */
public class Application implements Serializable
{
	private String displayName;
	private String serverName;
	private String systemName;
	private List versions;
	private String activeVersion;
	private String link;

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public String getSystemName()
	{
		return systemName;
	}

	public void setSystemName(String systemName)
	{
		this.systemName = systemName;
	}

	/** The deployed version names (String), in the order they were deployed. */
	public List getVersions()
	{
		return versions;
	}

	public void setVersions(List versions)
	{
		this.versions = versions;
	}

	public String getActiveVersion()
	{
		return activeVersion;
	}

	public void setActiveVersion(String activeVersion)
	{
		this.activeVersion = activeVersion;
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
