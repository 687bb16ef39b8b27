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

	/** The servers that hold the cluster's system container. */
	public String[] getClusterMemberNames(String domainName, String serverName, String clusterName) {
		List members = new ArrayList();
		com.obnefen.eas.management3.datamodel.Cluster cluster = getCluster(domainName, serverName, clusterName);
		String[] servers = EASServer.serverNames();
		for (int i = 0; cluster != null && i < servers.length; i++)
			if (Arrays.asList(names(servers[i], "SystemContainer")).contains(cluster.getSystemName()))
				members.add(servers[i]);
		return (String[]) members.toArray(new String[0]);
	}

	public com.obnefen.eas.management3.datamodel.Cluster getCluster(String domainName, String serverName, String clusterName) {
		Clusters.Entry entry = (Clusters.Entry) EASServer.server(null).resources("Cluster").get(clusterName);
		if (entry == null)
			return null;
		com.obnefen.eas.management3.datamodel.Cluster cluster = new com.obnefen.eas.management3.datamodel.Cluster();
		cluster.setName(entry.name);
		cluster.setDescription(entry.description);
		cluster.setSystemName(entry.systemName);
		cluster.setReplicationLevel(entry.replicationLevel);
		return cluster;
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

	// JMS and mail

	public com.obnefen.eas.management3.datamodel.JMSConnectionFactory getJMSConnectionFactory(String domainName, String serverName, String name) {
		return (com.obnefen.eas.management3.datamodel.JMSConnectionFactory) EASServer.server(serverName).resources("JMSConnectionFactory").get(name);
	}

	public com.obnefen.eas.management3.datamodel.JMSDestination getJMSDestination(String domainName, String serverName, String name) {
		return (com.obnefen.eas.management3.datamodel.JMSDestination) EASServer.server(serverName).resources("JMSDestination").get(name);
	}

	public com.obnefen.eas.management3.datamodel.MailConfiguration getMailConfiguration(String domainName, String serverName, String name) {
		return (com.obnefen.eas.management3.datamodel.MailConfiguration) EASServer.server(serverName).resources("MailConfiguration").get(name);
	}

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

	public com.obnefen.eas.management3.datamodel.HTTPEndPoint getHTTPEndPoint(String domainName, String serverName, String name) {
		java.util.Map settings = http(serverName).getEndpoint(name);
		com.obnefen.eas.management3.datamodel.HTTPEndPoint endpoint = new com.obnefen.eas.management3.datamodel.HTTPEndPoint();
		endpoint.setName(name);
		endpoint.setDescription((String) settings.get("description"));
		endpoint.setDefaultHost((String) settings.get("defaultHost"));
		endpoint.setHttpEnabled(Boolean.TRUE.equals(settings.get("httpEnabled")));
		endpoint.setHttpBacklog((Integer) settings.get("httpBacklog"));
		endpoint.setHttpPort((Integer) settings.get("httpPort"));
		endpoint.setHttpsEnabled(Boolean.TRUE.equals(settings.get("httpsEnabled")));
		endpoint.setHttpsBacklog((Integer) settings.get("httpsBacklog"));
		endpoint.setHttpsPort((Integer) settings.get("httpsPort"));
		endpoint.setVirtualHost((String) settings.get("virtualHost"));
		endpoint.setAjpv13Enabled(Boolean.TRUE.equals(settings.get("ajpEnabled")));
		endpoint.setKeystoreName((String) settings.get("keystoreName"));
		endpoint.setTruststoreName((String) settings.get("truststoreName"));
		endpoint.setSslProtocol((String) settings.get("sslProtocol"));
		endpoint.setRequireConfidentiality(Boolean.TRUE.equals(settings.get("requireConfidentiality")));
		endpoint.setRequireIntegrity(Boolean.TRUE.equals(settings.get("requireIntegrity")));
		endpoint.setRequireTrustInClient(Boolean.TRUE.equals(settings.get("requireTrustInClient")));
		endpoint.setRequireTrustInServer(Boolean.TRUE.equals(settings.get("requireTrustInServer")));
		return endpoint;
	}

	private static HTTPConfiguration http(String serverName) {
		return (HTTPConfiguration) EASServer.server(serverName).part(HTTPConfiguration.class);
	}

	public int getAjpv13Port(String domainName, String serverName) {
		return http(serverName).getAjpv13Port();
	}

	public void setAjpv13Port(String domainName, String serverName, int port) {
		http(serverName).setAjpv13Port(port);
	}

	public boolean isAjpv13Enabled(String domainName, String serverName) {
		return http(serverName).isAjpv13Enabled();
	}

	public void setAjpv13Enabled(String domainName, String serverName, boolean enabled) {
		http(serverName).setAjpv13Enabled(enabled);
	}

	public com.obnefen.eas.management3.datamodel.ORB getORB(String domainName, String serverName) {
		ORBConfiguration part = (ORBConfiguration) EASServer.server(serverName).part(ORBConfiguration.class);
		com.obnefen.eas.management3.datamodel.ORB orb = new com.obnefen.eas.management3.datamodel.ORB();
		orb.setThreadPoolName(part.getThreadPoolName());
		orb.setAcceptorThreadPoolName(part.getAcceptorThreadPoolName());
		return orb;
	}

	public com.obnefen.eas.management3.datamodel.JTA getJTA(String domainName, String serverName) {
		JTAConfiguration part = (JTAConfiguration) EASServer.server(serverName).part(JTAConfiguration.class);
		com.obnefen.eas.management3.datamodel.JTA jta = new com.obnefen.eas.management3.datamodel.JTA();
		jta.setTmName(part.getTmName());
		jta.setGlobalBind(part.isGlobalBind());
		jta.setDefaultTransactionTimeout(part.getDefaultTransactionTimeout());
		return jta;
	}

	public com.obnefen.eas.management3.datamodel.HSQLDB getHSQLDB(String domainName, String serverName) {
		EmbeddedDBConfiguration part = (EmbeddedDBConfiguration) EASServer.server(serverName).part(EmbeddedDBConfiguration.class);
		com.obnefen.eas.management3.datamodel.HSQLDB db = new com.obnefen.eas.management3.datamodel.HSQLDB();
		db.setPort(part.getPort());
		db.setAddress(part.getAddress());
		db.setEnabled(part.isEnabled());
		return db;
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

	private static SecurityRealms realms(String serverName) {
		return (SecurityRealms) EASServer.server(serverName).part(SecurityRealms.class);
	}

	public com.obnefen.eas.management3.datamodel.SecurityRealm getSecurityRealm(String domainName, String serverName, String realmName) {
		SecurityRealms.Realm stored = realms(serverName).realm(realmName);
		com.obnefen.eas.management3.datamodel.SecurityRealm realm = new com.obnefen.eas.management3.datamodel.SecurityRealm();
		realm.setName(stored.name);
		realm.setRealmClass(stored.realmClass);
		realm.setDescription(stored.description);
		realm.setExtraPrefs(new java.util.HashMap(stored.extraPrefs));
		return realm;
	}

	public String[] getAvailableRealms(String domainName, String serverName, Set doNotInclude) {
		List classes = new ArrayList(Arrays.asList(realms(serverName).realmClasses()));
		if (doNotInclude != null)
			classes.removeAll(doNotInclude);
		return (String[]) classes.toArray(new String[0]);
	}

	public void scanForRealmClasses(String domainName, String serverName) {
		try {
			realms(serverName).scan();
		} catch (java.io.IOException e) {
			throw new IllegalStateException("Scan for realm classes failed", e);
		}
	}

	public String[] getServerNames(String domainName, String serverName) {
		return EASServer.serverNames();
	}

	public String uploadFile(String domainName, String serverName, String uploadServerName, String fileName, byte[] data) {
		String[] targets = uploadServerName == null ? EASServer.serverNames() : new String[] { uploadServerName };
		String name = new java.io.File(fileName).getName();
		try {
			for (int i = 0; i < targets.length; i++)
				java.nio.file.Files.write(new java.io.File(EASServer.server(targets[i]).getFolder(), name).toPath(), data);
		} catch (Exception e) {
			return "Upload of " + name + " failed: " + e.getMessage();
		}
		return name + " uploaded to " + String.join(", ", targets);
	}

	public String[] getUserPrincipals(String domainName, String serverName, String realmName) {
		return realms(serverName).principals(realmName).getUserNames();
	}

	public String[] getGroupPrincipals(String domainName, String serverName, String realmName) {
		return realms(serverName).principals(realmName).getGroupNames();
	}

	public String[] getGroups(String domainName, String serverName, String realmName, String userName) {
		return realms(serverName).principals(realmName).getGroups(userName);
	}

	public String[] getUsers(String domainName, String serverName, String realmName, String groupName) {
		return realms(serverName).principals(realmName).getMembers(groupName);
	}

	public com.obnefen.eas.management3.datamodel.UserPrincipal getUser(String domainName, String serverName, String realmName, String userName) {
		com.obnefen.eas.security.FileBasedEASRealm principals = realms(serverName).principals(realmName);
		if (!principals.isUser(userName))
			return null;
		com.obnefen.eas.management3.datamodel.UserPrincipal user = new com.obnefen.eas.management3.datamodel.UserPrincipal();
		user.setUserName(userName);
		user.setGroups(principals.getGroups(userName));
		return user;
	}

	public com.obnefen.eas.management3.datamodel.GroupPrincipal getGroup(String domainName, String serverName, String realmName, String groupName) {
		com.obnefen.eas.security.FileBasedEASRealm principals = realms(serverName).principals(realmName);
		if (!principals.isGroup(groupName))
			return null;
		com.obnefen.eas.management3.datamodel.GroupPrincipal group = new com.obnefen.eas.management3.datamodel.GroupPrincipal();
		group.setGroupName(groupName);
		group.setUsers(principals.getMembers(groupName));
		return group;
	}

	public String[] getSecurityRealmNames(String domainName, String serverName) {
		return names(serverName, "SecurityRealm");
	}

	// SSL

	public com.obnefen.eas.management3.datamodel.SSLProperties getDefaultSSLProperties(String domainName, String serverName) {
		return ((SSL) EASServer.server(serverName).part(SSL.class)).getDefaultSSLProperties();
	}

	public void setDefaultSSLProperties(String domainName, String serverName, com.obnefen.eas.management3.datamodel.SSLProperties sslProps) {
		((SSL) EASServer.server(serverName).part(SSL.class)).setDefaultSSLProperties(sslProps);
	}

	public com.obnefen.eas.security.SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name) {
		return ((SSL) EASServer.server(serverName).part(SSL.class)).getStore(name);
	}

	public String[] getSSLKeyStoreNames(String domainName, String serverName) {
		return names(serverName, "SSLKeyStore");
	}

	public String[] getSSLTrustStoreNames(String domainName, String serverName) {
		return names(serverName, "SSLTrustStore");
	}

	// System containers and applications

	public com.obnefen.eas.management3.datamodel.SystemContainer getSystemContainer(String domainName, String serverName, String systemName) {
		SystemContainerConfig config = (SystemContainerConfig) EASServer.server(serverName).resources("SystemContainer").get(systemName);
		if (config == null)
			throw new IllegalArgumentException("No system container " + systemName + " on " + serverName);
		com.obnefen.eas.management3.datamodel.SystemContainer system = new com.obnefen.eas.management3.datamodel.SystemContainer();
		system.setName(config.getName());
		system.setDescription(config.getDescription());
		system.setFileMonitoringEnabled(config.isAutoRestart());
		system.setFileMonitoringInterval(config.getMonitoringInterval());
		system.setSecurityRealm(config.getSecurityRealm());
		system.setVolumeInflateStrategy(config.getVolumeInflateStrategy());
		system.setClassLoaderIsolationLevel(config.getClassLoaderIsolationLevel());
		system.setContainerRunLevel(config.getContainerRunLevel());
		system.setKernelContainer(config.isKernelContainer());
		system.setState(config.getState());
		return system;
	}

	public String[] getAvailableVolumeInflateStrategies(String domainName, String serverName) {
		return (String[]) SystemContainers.VOLUME_INFLATE_STRATEGIES.clone();
	}

	public String[] getAvailableClassLoaderIsolationLevels(String domainName, String serverName) {
		return com.obnefen.eas.systemcontainer.ClassLoaderIsolationLevel.names();
	}

	public com.obnefen.eas.management3.datamodel.Application getApplication(String domainName, String serverName, String name) {
		ServerConfig server = EASServer.server(serverName);
		ApplicationRepositoryEntry[] entries = getApplicationNames(domainName, serverName);
		for (int i = 0; i < entries.length; i++) {
			ApplicationRepositoryEntry entry = entries[i];
			if (name.equals(entry.getServerName() + entry.getSystemName() + entry.getApplicationName())) {
				DeployedApplication deployed = ((Archives) server.part(Archives.class)).getApplication(entry.getSystemName(), entry.getApplicationName());
				com.obnefen.eas.management3.datamodel.Application app = new com.obnefen.eas.management3.datamodel.Application();
				app.setDisplayName(entry.getApplicationName());
				app.setServerName(entry.getServerName());
				app.setSystemName(entry.getSystemName());
				app.setVersions(deployed.getVersions());
				app.setActiveVersion(deployed.getActiveVersion());
				return app;
			}
		}
		throw new IllegalArgumentException("No application " + name + " on " + serverName);
	}

	public java.util.Properties getApplicationProperties(String domainName, String serverName, String systemName, String appName, String version) {
		DeployedApplication deployed = ((Archives) EASServer.server(serverName).part(Archives.class)).getApplication(systemName, appName);
		return deployed == null ? new java.util.Properties() : deployed.getProperties(version);
	}

	public String[] getSystemContainerNames(String domainName, String serverName) {
		return names(serverName, "SystemContainer");
	}

	public ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName) {
		return (ApplicationRepositoryEntry[]) EASServer.server(serverName).resources("Application").values().toArray(new ApplicationRepositoryEntry[0]);
	}

}
