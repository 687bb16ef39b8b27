package com.obnefen.eas.management3.facade;

import java.util.List;

/**
 * Reads the statistics the server samples. Each list holds the samples, oldest first.
 */
public interface StatisticsFacade
{
	// JDBC

	/** The samples (JDBCPoolStat) of the pooled data source, or null when pool statistics are off. */
	List getJDBCPoolStatistics(String domainName, String serverName, String poolName);

	// Server, JVM and thread pools

	/** The JVM samples (JVMStat) of the server, or null while the "jvm" statistics are off. */
	List getJVMStatistics(String domainName, String serverName);

	/** The samples (ThreadPoolStat) of a thread pool, or null while the "threadpool" statistics are off. */
	List getThreadpoolStatistics(String domainName, String serverName, String threadPoolName);

}
