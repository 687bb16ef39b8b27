package com.obnefen.eas.management3.kernlet.stats;

import java.io.Serializable;
import java.util.Date;

/**
 * One sample of a connection pool: when it was taken, and the maximum, allocated (used) and free
 * pooled connections at that time.
 */
public class JDBCPoolStat implements Serializable
{
	private final Date date;
	private final int maxPooledConnections;
	private final int usedPooledConnections;
	private final int freePooledConnections;

	public JDBCPoolStat(Date date, int maxPooledConnections, int usedPooledConnections, int freePooledConnections)
	{
		this.date = date;
		this.maxPooledConnections = maxPooledConnections;
		this.usedPooledConnections = usedPooledConnections;
		this.freePooledConnections = freePooledConnections;
	}

	public Date getDate()
	{
		return date;
	}

	public int getMaxPooledConnections()
	{
		return maxPooledConnections;
	}

	public int getUsedPooledConnections()
	{
		return usedPooledConnections;
	}

	public int getFreePooledConnections()
	{
		return freePooledConnections;
	}
}
