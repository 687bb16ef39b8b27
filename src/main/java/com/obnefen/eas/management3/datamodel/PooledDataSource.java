/*
 * Carries one connection pool as the facade's getPooledDataSource returns it; setters store values
 * as given and check nothing.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * A connection pool over a data source (named by the data source's JNDI name), as the facade
 * reports it. The link is set by the list page.
 */
public class PooledDataSource implements Serializable
{
	private String name;
	private String description;
	private String jndiName;
	/**
	 * Held as a plain String, so nothing here checks that it is one of the names the facade's
	 * getDataSourceJNDINames returns. A bean can therefore name a data source that does not exist.
	 */
	private String dataSourceJndiName;
	/**
	 * Both ints default to 0 until set, and no range is enforced, so zero or negative values are
	 * stored as given.
	 */
	private int maxPoolSize;
	private int connectionTestInterval;
	private String connectionTestStatement;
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

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public String getDataSourceJndiName()
	{
		return dataSourceJndiName;
	}

	public void setDataSourceJndiName(String dataSourceJndiName)
	{
		this.dataSourceJndiName = dataSourceJndiName;
	}

	public int getMaxPoolSize()
	{
		return maxPoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize)
	{
		this.maxPoolSize = maxPoolSize;
	}

	public int getConnectionTestInterval()
	{
		return connectionTestInterval;
	}

	public void setConnectionTestInterval(int connectionTestInterval)
	{
		this.connectionTestInterval = connectionTestInterval;
	}

	public String getConnectionTestStatement()
	{
		return connectionTestStatement;
	}

	public void setConnectionTestStatement(String connectionTestStatement)
	{
		this.connectionTestStatement = connectionTestStatement;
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
