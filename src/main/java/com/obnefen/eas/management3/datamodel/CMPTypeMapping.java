package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;
import java.util.Properties;

/**
 * A CMP type mapping as the facade reports it: Java types and EJB QL functions (keyed
 * name(argument count)) to SQL. The link is set by the list page.
 */
public class CMPTypeMapping implements Serializable
{
	private String name;
	private String description;
	private Properties typeMap;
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

	public Properties getTypeMap()
	{
		return typeMap;
	}

	public void setTypeMap(Properties typeMap)
	{
		this.typeMap = typeMap;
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
