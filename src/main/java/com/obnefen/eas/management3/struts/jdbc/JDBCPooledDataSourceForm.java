/*
 * Holds the pooled data source page's settings, the data source JNDI names offered, and the object
 * that supplies the chart. There is no validate override here, so checks come from the inherited
 * unique-name form. init puts every field back to an empty state except maxPoolSize, which starts
 * at 10.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

/**
 * Form behind the pooled data source page: the pool's settings, the JNDI names of the data
 * sources it may pool, and the chart of its statistics.
 */
public class JDBCPooledDataSourceForm extends UniqueNamedManagementForm
{
	protected String name;
	protected String description;
	protected String poolJndiName;
	protected String dataSourceJndiName;
	protected int maxPoolSize;
	protected int connectionTestInterval;
	protected String connectionTestStatement;
	protected String[] dataSourceJNDINames;
	protected PoolDatasetProducer poolDatasetProducer;

	public void init()
	{
		super.init();
		name = null;
		description = null;
		poolJndiName = null;
		dataSourceJndiName = null;
		// A new pool therefore shows 10 as its size, while the other numeric setting restarts at
		// 0, so a blank form carries a connectionTestInterval of 0.
		maxPoolSize = 10; // default
		connectionTestInterval = 0;
		connectionTestStatement = null;
		// Unlike the option arrays of the cluster and JMS forms, this list is reset to null rather
		// than to an empty array, so a reader sees null until an action sets the names.
		dataSourceJNDINames = null;
		// Cleared so that a reused form does not keep the previous pool's chart source.
		poolDatasetProducer = null;
	}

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

	public String getPoolJndiName()
	{
		return poolJndiName;
	}

	public void setPoolJndiName(String poolJndiName)
	{
		this.poolJndiName = poolJndiName;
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

	public String[] getDataSourceJNDINames()
	{
		return dataSourceJNDINames;
	}

	public void setDataSourceJNDINames(String[] dataSourceJNDINames)
	{
		this.dataSourceJNDINames = dataSourceJNDINames;
	}

	public PoolDatasetProducer getPoolDatasetProducer()
	{
		return poolDatasetProducer;
	}

	public void setPoolDatasetProducer(PoolDatasetProducer poolDatasetProducer)
	{
		this.poolDatasetProducer = poolDatasetProducer;
	}
}
