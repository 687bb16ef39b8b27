/*
 * Stand-in for the EAS application server: the management facade, reading the configuration the
 * stand-in server keeps in memory (see ServerConfig). The domain name is not checked: the
 * stand-in has one domain.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.management3.facade.ManagementFacade;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ManagementFacadeBean implements ManagementFacade {

	private static String[] names(String serverName, String kind) {
		return EASServer.server(serverName).names(kind);
	}

	// Server and JVM

	public String[] getJVMNames(String domainName, String serverName) {
		return new String[] { ManagementFactory.getRuntimeMXBean().getName() };
	}

	static {
		// The "jvm" statistics: the heap in use of the running JVM, under the JVM's name.
		Statistics.register("jvm", new Statistics.Sampler() {
			public java.util.Map sample(ServerConfig server) {
				return java.util.Collections.singletonMap(ManagementFactory.getRuntimeMXBean().getName(), new com.obnefen.eas.management3.kernlet.stats.JVMStat(
						new java.util.Date(), ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed()));
			}
		});
	}

	public com.obnefen.eas.management3.datamodel.JavaVM getJavaVM(String domainName, String serverName, String jvmName) {
		com.obnefen.eas.management3.datamodel.JavaVM jvm = new com.obnefen.eas.management3.datamodel.JavaVM();
		jvm.setName(jvmName);
		jvm.setJavaVendor(System.getProperty("java.vendor"));
		jvm.setJavaVersion(System.getProperty("java.version"));
		return jvm;
	}

	/** The system properties of the JVM, sorted by name, as label (name) and value. */
	public List getSystemProperties(String domainName, String serverName, String jvmName) {
		java.util.Map properties = new java.util.TreeMap(System.getProperties());
		List list = new ArrayList();
		for (java.util.Iterator it = properties.entrySet().iterator(); it.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
			list.add(new org.apache.struts.util.LabelValueBean(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
		}
		return list;
	}

	/** A thread dump of the running JVM, one line per text line: each thread, its state and its stack. */
	public List getJavaVMThreadDump(String domainName, String serverName, String jvmName) {
		List lines = new ArrayList();
		java.lang.management.ThreadInfo[] threads = ManagementFactory.getThreadMXBean().dumpAllThreads(true, true);
		for (int i = 0; i < threads.length; i++) {
			java.lang.management.ThreadInfo thread = threads[i];
			lines.add("\"" + thread.getThreadName() + "\" Id=" + thread.getThreadId() + " " + thread.getThreadState()
					+ (thread.getLockName() == null ? "" : " on " + thread.getLockName()));
			StackTraceElement[] stack = thread.getStackTrace();
			for (int j = 0; j < stack.length; j++)
				lines.add("    at " + stack[j]);
			lines.add("");
		}
		return lines;
	}

	public com.obnefen.eas.management3.datamodel.AppServer getAppServer(String domainName, String serverName) {
		ServerState state = (ServerState) EASServer.server(serverName).part(ServerState.class);
		com.obnefen.eas.management3.datamodel.AppServer appServer = new com.obnefen.eas.management3.datamodel.AppServer();
		appServer.setName(serverName);
		try {
			appServer.setHostName(java.net.InetAddress.getLocalHost().getHostName());
		} catch (java.net.UnknownHostException e) {
			appServer.setHostName("localhost");
		}
		appServer.setVersion(state.getVersion());
		appServer.setDomainDir(EASServer.server(serverName).getFolder().getParentFile().getPath());
		appServer.setDevelopmentMode(state.isDevelopmentMode());
		appServer.setDebugMode(state.isDebugMode());
		return appServer;
	}

	// Domain: application servers and clusters

	public String[] getAppServerNames(String domainName, String serverName) {
		return EASServer.serverNames();
	}

	public String[] getClusterNames(String domainName, String serverName) {
		return names(null, "Cluster");
	}

	public String[] getClusterMemberNames(String domainName, String serverName, String clusterName) {
		return names(null, "ClusterMember:" + clusterName);
	}

	// JDBC

	public String[] getDataSourceNames(String domainName, String serverName) {
		return names(serverName, "DataSource");
	}

	public String[] getPooledDataSourceNames(String domainName, String serverName) {
		return names(serverName, "PooledDataSource");
	}

	public String[] getCMPTypeMappingNames(String domainName, String serverName) {
		return names(serverName, "CMPTypeMapping");
	}

	private static JDBCResources jdbc(String serverName) {
		return (JDBCResources) EASServer.server(serverName).part(JDBCResources.class);
	}

	/** A copy, as a remote facade hands out: what the page changes stays off the server. */
	private static Object copy(Object resource, String kind, String name) {
		if (resource == null)
			throw new IllegalArgumentException("No " + kind + " " + name);
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
			out.writeObject(resource);
			out.close();
			return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public com.obnefen.eas.management3.datamodel.DataSource getDataSource(String domainName, String serverName, String name) {
		com.obnefen.eas.management3.datamodel.DataSource ds = (com.obnefen.eas.management3.datamodel.DataSource) copy(
				EASServer.server(serverName).resources("DataSource").get(name), "DataSource", name);
		ds.setDriverPropertyInfo(getJDBCDriverPropertyInfo(domainName, serverName, ds.getDriverClass(), ds.getProperties().getProperty("url"), ds.getProperties()));
		return ds;
	}

	public com.obnefen.eas.management3.datamodel.PooledDataSource getPooledDataSource(String domainName, String serverName, String name) {
		return (com.obnefen.eas.management3.datamodel.PooledDataSource) copy(EASServer.server(serverName).resources("PooledDataSource").get(name), "PooledDataSource", name);
	}

	public com.obnefen.eas.management3.datamodel.CMPTypeMapping getCMPTypeMapping(String domainName, String serverName, String name) {
		return (com.obnefen.eas.management3.datamodel.CMPTypeMapping) copy(EASServer.server(serverName).resources("CMPTypeMapping").get(name), "CMPTypeMapping", name);
	}

	public String[] getDataSourceJNDINames(String domainName, String serverName) {
		List jndiNames = new ArrayList();
		for (java.util.Iterator it = EASServer.server(serverName).resources("DataSource").values().iterator(); it.hasNext();)
			jndiNames.add(((com.obnefen.eas.management3.datamodel.DataSource) it.next()).getJndiName());
		return (String[]) jndiNames.toArray(new String[0]);
	}

	public String[] getJDBCDrivers(String domainName, String serverName) {
		return jdbc(serverName).getDrivers();
	}

	public void scanForJdbcDrivers(String domainName, String serverName) {
		try {
			jdbc(serverName).scanForDrivers();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isJDBCDriverDataSource(String domainName, String serverName, String driverClass) {
		try {
			return jdbc(serverName).isDataSourceClass(driverClass);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public com.obnefen.eas.api.management.model.DriverPropertyInfo[] getJDBCDriverPropertyInfo(String domainName, String serverName, String driverClass, String url,
			java.util.Properties properties) {
		try {
			return jdbc(serverName).getDriverPropertyInfo(driverClass, url, properties);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Through the server's MBean, as the real facade does: the driver's error comes wrapped in an MBeanException. */
	public void testJDBCConnection(String domainName, String serverName, String driverClass, java.util.Properties properties) throws javax.management.MBeanException {
		try {
			EASServer.getMBeanServer().invoke(EASServer.objectName(serverName, JDBCResources.class), "testConnection", new Object[] { driverClass, properties },
					new String[] { String.class.getName(), java.util.Properties.class.getName() });
		} catch (javax.management.MBeanException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String[] getServerNames(String domainName, String serverName) {
		return EASServer.serverNames();
	}

	public String uploadFile(String domainName, String serverName, String uploadServerName, String fileName, byte[] data) {
		String[] targets = uploadServerName == null ? EASServer.serverNames() : new String[] { uploadServerName };
		StringBuffer message = new StringBuffer();
		try {
			for (int i = 0; i < targets.length; i++)
				message.append(i == 0 ? "Uploaded " : ", ").append(jdbc(targets[i]).upload(fileName, data));
		} catch (Exception e) {
			return "Uploading " + fileName + " failed: " + e.getMessage();
		}
		return message.toString();
	}

	// JMS and mail

	public String[] getJMSConnectionFactorieNames(String domainName, String serverName) {
		return names(serverName, "JMSConnectionFactory");
	}

	public String[] getJMSDestinationNames(String domainName, String serverName, Set doNotInclude) {
		List names = new ArrayList(Arrays.asList(names(serverName, "JMSDestination")));
		if (doNotInclude != null)
			names.removeAll(doNotInclude);
		return (String[]) names.toArray(new String[0]);
	}

	public String[] getMailConfigurationNames(String domainName, String serverName) {
		return names(serverName, "MailConfiguration");
	}

	// HTTP, ORB, JTA and embedded database

	public String[] getHTTPEndPointNames(String domainName, String serverName) {
		return names(serverName, "HTTPEndPoint");
	}

	// Thread pools and statistics configuration

	public String[] getThreadPoolNames(String domainName, String serverName) {
		return names(serverName, "ThreadPool");
	}

	public com.obnefen.eas.management3.datamodel.ThreadPool getThreadPool(String domainName, String serverName, String name) {
		ThreadPools.Pool pool = (ThreadPools.Pool) EASServer.server(serverName).resources("ThreadPool").get(name);
		if (pool == null)
			return null;
		com.obnefen.eas.management3.datamodel.ThreadPool threadPool = new com.obnefen.eas.management3.datamodel.ThreadPool();
		threadPool.setName(name);
		threadPool.setDescription(pool.description);
		threadPool.setMaxThreadCount(pool.executor.getMaximumPoolSize());
		return threadPool;
	}

	private static Statistics statistics(String serverName) {
		return (Statistics) EASServer.server(serverName).part(Statistics.class);
	}

	private static com.obnefen.eas.management3.kernlet.StatsConfigDescription config(String name, boolean on, int interval, int history) {
		com.obnefen.eas.management3.kernlet.StatsConfigDescription cd = new com.obnefen.eas.management3.kernlet.StatsConfigDescription();
		cd.setName(name);
		cd.setEnabled(on);
		cd.setInterval(interval);
		cd.setHistory(history);
		return cd;
	}

	/** Each module's configuration, and an "all" entry when every module is on with the same settings. */
	public List getStatisticsConfigurations(String domainName, String serverName) {
		Statistics statistics = statistics(serverName);
		List configurations = new ArrayList();
		String first = Statistics.MODULES[0];
		boolean alike = true;
		for (int i = 0; i < Statistics.MODULES.length; i++) {
			String module = Statistics.MODULES[i];
			configurations.add(config(module, statistics.isEnabled(module), statistics.getInterval(module), statistics.getHistory(module)));
			alike &= statistics.isEnabled(module) && statistics.getInterval(module) == statistics.getInterval(first)
					&& statistics.getHistory(module) == statistics.getHistory(first);
		}
		if (alike)
			configurations.add(config("all", true, statistics.getInterval(first), statistics.getHistory(first)));
		return configurations;
	}

	public void enableAllStatistics(String domainName, String serverName, int interval, int history) {
		for (int i = 0; i < Statistics.MODULES.length; i++)
			statistics(serverName).configure(Statistics.MODULES[i], true, interval, history);
	}

	public void enableStatistics(String domainName, String serverName, List configurations) {
		for (int i = 0; i < configurations.size(); i++) {
			com.obnefen.eas.management3.kernlet.StatsConfigDescription cd = (com.obnefen.eas.management3.kernlet.StatsConfigDescription) configurations.get(i);
			statistics(serverName).configure(cd.getName(), cd.isEnabled(), cd.getInterval(), cd.getHistory());
		}
	}

	// Security realms

	public String[] getSecurityRealmNames(String domainName, String serverName) {
		return names(serverName, "SecurityRealm");
	}

	// SSL

	public String[] getSSLKeyStoreNames(String domainName, String serverName) {
		return names(serverName, "SSLKeyStore");
	}

	public String[] getSSLTrustStoreNames(String domainName, String serverName) {
		return names(serverName, "SSLTrustStore");
	}

	// System containers and applications

	public String[] getSystemContainerNames(String domainName, String serverName) {
		return names(serverName, "SystemContainer");
	}

	public ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName) {
		return (ApplicationRepositoryEntry[]) EASServer.server(serverName).resources("Application").values().toArray(new ApplicationRepositoryEntry[0]);
	}

}
