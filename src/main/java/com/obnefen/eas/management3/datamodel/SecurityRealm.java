package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;
import java.util.Map;

/**
 * A security realm of a server: its name, realm class, description and extra properties, and the
 * link of its page in the realms list.
 */
public class SecurityRealm implements Serializable
{
	private String name;
	private String description;
	private String realmClass;
	private Map extraPrefs;
	private String link;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getRealmClass()
	{
		return realmClass;
	}

	public void setRealmClass(String realmClass)
	{
		this.realmClass = realmClass;
	}

	public Map getExtraPrefs()
	{
		return extraPrefs;
	}

	public void setExtraPrefs(Map extraPrefs)
	{
		this.extraPrefs = extraPrefs;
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
