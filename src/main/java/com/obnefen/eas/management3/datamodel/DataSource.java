/*
 * Carries one data source as the facade's getDataSource returns it. Each setter keeps the
 * reference it is given, and each getter returns that same reference. So the Properties objects
 * and the DriverPropertyInfo array are shared with whoever set or read them, and a change made
 * through a getter changes this bean.
 */
package com.obnefen.eas.management3.datamodel;

import com.obnefen.eas.api.management.model.DriverPropertyInfo;

import java.io.Serializable;
import java.util.Properties;

/**
 * A JDBC data source of a server as the facade reports it: its driver properties (url, user,
 * password, class) and the loader's pool settings. The link is set by the list page.
 */
public class DataSource implements Serializable
{
	private String name;
	private String description;
	private String jndiName;
	private String driverClass;
	/**
	 * A name held as a String, not a CMPTypeMapping; the facade's getCMPTypeMapping takes such a
	 * name to fetch the mapping itself.
	 */
	private String cmpTypeMapping;
	private Properties properties;
	/**
	 * A separate Properties object from properties above; nothing here copies entries between the
	 * two.
	 */
	private Properties dataSourceLoaderProperties;
	/**
	 * The same type that the facade's getJDBCDriverPropertyInfo returns; null until set.
	 */
	private DriverPropertyInfo[] driverPropertyInfo;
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

	public String getDriverClass()
	{
		return driverClass;
	}

	public void setDriverClass(String driverClass)
	{
		this.driverClass = driverClass;
	}

	public String getCmpTypeMapping()
	{
		return cmpTypeMapping;
	}

	public void setCmpTypeMapping(String cmpTypeMapping)
	{
		this.cmpTypeMapping = cmpTypeMapping;
	}

	public Properties getProperties()
	{
		return properties;
	}

	public void setProperties(Properties properties)
	{
		this.properties = properties;
	}

	public Properties getDataSourceLoaderProperties()
	{
		return dataSourceLoaderProperties;
	}

	public void setDataSourceLoaderProperties(Properties dataSourceLoaderProperties)
	{
		this.dataSourceLoaderProperties = dataSourceLoaderProperties;
	}

	public DriverPropertyInfo[] getDriverPropertyInfo()
	{
		return driverPropertyInfo;
	}

	public void setDriverPropertyInfo(DriverPropertyInfo[] driverPropertyInfo)
	{
		this.driverPropertyInfo = driverPropertyInfo;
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
