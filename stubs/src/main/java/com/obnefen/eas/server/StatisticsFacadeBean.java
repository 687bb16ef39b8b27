/*
 * Stand-in for the EAS application server: the statistics facade, reading the samples the
 * stand-in server takes.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.facade.StatisticsFacade;

import java.lang.management.ManagementFactory;
import java.util.List;

public class StatisticsFacadeBean implements StatisticsFacade {

	// JDBC

	public List getJDBCPoolStatistics(String domainName, String serverName, String poolName) {
		return ((Statistics) EASServer.server(serverName).part(Statistics.class)).getSamples("jdbcpool", poolName);
	}

	// Server, JVM and thread pools

	public List getJVMStatistics(String domainName, String serverName) {
		return ((Statistics) EASServer.server(serverName).part(Statistics.class)).getSamples("jvm",
				ManagementFactory.getRuntimeMXBean().getName());
	}

	public List getThreadpoolStatistics(String domainName, String serverName, String threadPoolName) {
		return ((Statistics) EASServer.server(serverName).part(Statistics.class)).getSamples("threadpool", threadPoolName);
	}

}
