/*
 * Stand-in for the EAS application server: the management facade, reading the configuration the
 * stand-in server keeps in memory (see ServerConfig). The domain name is not checked: the
 * stand-in has one domain.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.api.management.model.DriverPropertyInfo;
import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.datamodel.Application;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.datamodel.GroupPrincipal;
import com.obnefen.eas.management3.datamodel.HSQLDB;
import com.obnefen.eas.management3.datamodel.HTTPEndPoint;
import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.datamodel.JMSDestination;
import com.obnefen.eas.management3.datamodel.JTA;
import com.obnefen.eas.management3.datamodel.JavaVM;
import com.obnefen.eas.management3.datamodel.MailConfiguration;
import com.obnefen.eas.management3.datamodel.ORB;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.datamodel.SSLProperties;
import com.obnefen.eas.management3.datamodel.SecurityRealm;
import com.obnefen.eas.management3.datamodel.SystemContainer;
import com.obnefen.eas.management3.datamodel.ThreadPool;
import com.obnefen.eas.management3.datamodel.UserPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.kernlet.StatsConfigDescription;
import com.obnefen.eas.management3.kernlet.stats.JVMStat;
import com.obnefen.eas.security.FileBasedEASRealm;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.systemcontainer.ClassLoaderIsolationLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.management.MBeanException;

import org.apache.struts.util.LabelValueBean;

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
			public Map sample(ServerConfig server) {
				return Collections.singletonMap(ManagementFactory.getRuntimeMXBean().getName(), new JVMStat(
						new Date(), ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed()));
			}
		});
	}

	public JavaVM getJavaVM(String domainName, String serverName, String jvmName) {
		JavaVM jvm = new JavaVM();
		jvm.setName(jvmName);
		jvm.setJavaVendor(System.getProperty("java.vendor"));
		jvm.setJavaVersion(System.getProperty("java.version"));
		return jvm;
	}

	/** The system properties of the JVM, sorted by name, as label (name) and value. */
	public List getSystemProperties(String domainName, String serverName, String jvmName) {
		Map properties = new TreeMap(System.getProperties());
		List list = new ArrayList();
		for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			list.add(new LabelValueBean(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
		}
		return list;
	}

	/** A thread dump of the running JVM, one line per text line: each thread, its state and its stack. */
	public List getJavaVMThreadDump(String domainName, String serverName, String jvmName) {
		List lines = new ArrayList();
		ThreadInfo[] threads = ManagementFactory.getThreadMXBean().dumpAllThreads(true, true);
		for (int i = 0; i < threads.length; i++) {
			ThreadInfo thread = threads[i];
			lines.add("\"" + thread.getThreadName() + "\" Id=" + thread.getThreadId() + " " + thread.getThreadState()
					+ (thread.getLockName() == null ? "" : " on " + thread.getLockName()));
			StackTraceElement[] stack = thread.getStackTrace();
			for (int j = 0; j < stack.length; j++)
				lines.add("    at " + stack[j]);
			lines.add("");
		}
		return lines;
	}

	public AppServer getAppServer(String domainName, String serverName) {
		ServerState state = (ServerState) EASServer.server(serverName).part(ServerState.class);
		AppServer appServer = new AppServer();
		appServer.setName(serverName);
		try {
			appServer.setHostName(InetAddress.getLocalHost().getHostName());
		} catch (UnknownHostException e) {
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
		return EASServer.cluster(clusterName) == null ? new String[0] : EASServer.targets(clusterName);
	}

	public Cluster getCluster(String domainName, String serverName, String clusterName) {
		Clusters.Entry entry = (Clusters.Entry) EASServer.server(null).resources("Cluster").get(clusterName);
		if (entry == null)
			return null;
		Cluster cluster = new Cluster();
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
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(resource);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public DataSource getDataSource(String domainName, String serverName, String name) {
		DataSource ds = (DataSource) copy(
				EASServer.server(serverName).resources("DataSource").get(name), "DataSource", name);
		ds.setDriverPropertyInfo(getJDBCDriverPropertyInfo(domainName, serverName, ds.getDriverClass(), ds.getProperties().getProperty("url"), ds.getProperties()));
		return ds;
	}

	public PooledDataSource getPooledDataSource(String domainName, String serverName, String name) {
		return (PooledDataSource) copy(EASServer.server(serverName).resources("PooledDataSource").get(name), "PooledDataSource", name);
	}

	public CMPTypeMapping getCMPTypeMapping(String domainName, String serverName, String name) {
		return (CMPTypeMapping) copy(EASServer.server(serverName).resources("CMPTypeMapping").get(name), "CMPTypeMapping", name);
	}

	public String[] getDataSourceJNDINames(String domainName, String serverName) {
		List jndiNames = new ArrayList();
		for (Iterator it = EASServer.server(serverName).resources("DataSource").values().iterator(); it.hasNext();)
			jndiNames.add(((DataSource) it.next()).getJndiName());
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

	public DriverPropertyInfo[] getJDBCDriverPropertyInfo(String domainName, String serverName, String driverClass, String url,
			Properties properties) {
		try {
			return jdbc(serverName).getDriverPropertyInfo(driverClass, url, properties);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Through the server's MBean, as the real facade does: the driver's error comes wrapped in an MBeanException. */
	public void testJDBCConnection(String domainName, String serverName, String driverClass, Properties properties) throws MBeanException {
		try {
			EASServer.getMBeanServer().invoke(EASServer.objectName(serverName, JDBCResources.class), "testConnection", new Object[] { driverClass, properties },
					new String[] { String.class.getName(), Properties.class.getName() });
		} catch (MBeanException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// JMS and mail

	public JMSConnectionFactory getJMSConnectionFactory(String domainName, String serverName, String name) {
		return (JMSConnectionFactory) EASServer.server(serverName).resources("JMSConnectionFactory").get(name);
	}

	public JMSDestination getJMSDestination(String domainName, String serverName, String name) {
		return (JMSDestination) EASServer.server(serverName).resources("JMSDestination").get(name);
	}

	public MailConfiguration getMailConfiguration(String domainName, String serverName, String name) {
		return (MailConfiguration) EASServer.server(serverName).resources("MailConfiguration").get(name);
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

	public HTTPEndPoint getHTTPEndPoint(String domainName, String serverName, String name) {
		Map settings = http(serverName).getEndpoint(name);
		HTTPEndPoint endpoint = new HTTPEndPoint();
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

	public ORB getORB(String domainName, String serverName) {
		ORBConfiguration part = (ORBConfiguration) EASServer.server(serverName).part(ORBConfiguration.class);
		ORB orb = new ORB();
		orb.setThreadPoolName(part.getThreadPoolName());
		orb.setAcceptorThreadPoolName(part.getAcceptorThreadPoolName());
		return orb;
	}

	public JTA getJTA(String domainName, String serverName) {
		JTAConfiguration part = (JTAConfiguration) EASServer.server(serverName).part(JTAConfiguration.class);
		JTA jta = new JTA();
		jta.setTmName(part.getTmName());
		jta.setGlobalBind(part.isGlobalBind());
		jta.setDefaultTransactionTimeout(part.getDefaultTransactionTimeout());
		return jta;
	}

	public HSQLDB getHSQLDB(String domainName, String serverName) {
		EmbeddedDBConfiguration part = (EmbeddedDBConfiguration) EASServer.server(serverName).part(EmbeddedDBConfiguration.class);
		HSQLDB db = new HSQLDB();
		db.setPort(part.getPort());
		db.setAddress(part.getAddress());
		db.setEnabled(part.isEnabled());
		return db;
	}

	// Thread pools and statistics configuration

	public String[] getThreadPoolNames(String domainName, String serverName) {
		return names(serverName, "ThreadPool");
	}

	public ThreadPool getThreadPool(String domainName, String serverName, String name) {
		ThreadPools.Pool pool = (ThreadPools.Pool) EASServer.server(serverName).resources("ThreadPool").get(name);
		if (pool == null)
			return null;
		ThreadPool threadPool = new ThreadPool();
		threadPool.setName(name);
		threadPool.setDescription(pool.description);
		threadPool.setMaxThreadCount(pool.executor.getMaximumPoolSize());
		return threadPool;
	}

	private static Statistics statistics(String serverName) {
		return (Statistics) EASServer.server(serverName).part(Statistics.class);
	}

	private static StatsConfigDescription config(String name, boolean on, int interval, int history) {
		StatsConfigDescription cd = new StatsConfigDescription();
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
			StatsConfigDescription cd = (StatsConfigDescription) configurations.get(i);
			statistics(serverName).configure(cd.getName(), cd.isEnabled(), cd.getInterval(), cd.getHistory());
		}
	}

	// Security realms

	private static SecurityRealms realms(String serverName) {
		return (SecurityRealms) EASServer.server(serverName).part(SecurityRealms.class);
	}

	public SecurityRealm getSecurityRealm(String domainName, String serverName, String realmName) {
		SecurityRealms.Realm stored = realms(serverName).realm(realmName);
		SecurityRealm realm = new SecurityRealm();
		realm.setName(stored.name);
		realm.setRealmClass(stored.realmClass);
		realm.setDescription(stored.description);
		realm.setExtraPrefs(new HashMap(stored.extraPrefs));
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
		} catch (IOException e) {
			throw new IllegalStateException("Scan for realm classes failed", e);
		}
	}

	public String[] getServerNames(String domainName, String serverName) {
		return EASServer.serverNames();
	}

	public String uploadFile(String domainName, String serverName, String uploadServerName, String fileName, byte[] data) {
		String[] targets = uploadServerName == null ? EASServer.serverNames() : new String[] { uploadServerName };
		String name = new File(fileName).getName();
		try {
			for (int i = 0; i < targets.length; i++)
				Files.write(new File(EASServer.server(targets[i]).getFolder(), name).toPath(), data);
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

	public UserPrincipal getUser(String domainName, String serverName, String realmName, String userName) {
		FileBasedEASRealm principals = realms(serverName).principals(realmName);
		if (!principals.isUser(userName))
			return null;
		UserPrincipal user = new UserPrincipal();
		user.setUserName(userName);
		user.setGroups(principals.getGroups(userName));
		return user;
	}

	public GroupPrincipal getGroup(String domainName, String serverName, String realmName, String groupName) {
		FileBasedEASRealm principals = realms(serverName).principals(realmName);
		if (!principals.isGroup(groupName))
			return null;
		GroupPrincipal group = new GroupPrincipal();
		group.setGroupName(groupName);
		group.setUsers(principals.getMembers(groupName));
		return group;
	}

	public String[] getSecurityRealmNames(String domainName, String serverName) {
		return names(serverName, "SecurityRealm");
	}

	// SSL

	public SSLProperties getDefaultSSLProperties(String domainName, String serverName) {
		return ((SSL) EASServer.server(serverName).part(SSL.class)).getDefaultSSLProperties();
	}

	public void setDefaultSSLProperties(String domainName, String serverName, SSLProperties sslProps) {
		((SSL) EASServer.server(serverName).part(SSL.class)).setDefaultSSLProperties(sslProps);
	}

	public SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name) {
		return ((SSL) EASServer.server(serverName).part(SSL.class)).getStore(name);
	}

	public String[] getSSLKeyStoreNames(String domainName, String serverName) {
		return names(serverName, "SSLKeyStore");
	}

	public String[] getSSLTrustStoreNames(String domainName, String serverName) {
		return names(serverName, "SSLTrustStore");
	}

	// System containers and applications: a cluster's name stands for its system container on its members

	public SystemContainer getSystemContainer(String domainName, String serverName, String systemName) {
		SystemContainerConfig config = (SystemContainerConfig) EASServer.server(serverName).resources("SystemContainer").get(systemName);
		if (config == null)
			throw new IllegalArgumentException("No system container " + systemName + " on " + serverName);
		SystemContainer system = new SystemContainer();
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
		return SystemContainers.VOLUME_INFLATE_STRATEGIES.clone();
	}

	public String[] getAvailableClassLoaderIsolationLevels(String domainName, String serverName) {
		return ClassLoaderIsolationLevel.names();
	}

	public Application getApplication(String domainName, String serverName, String name) {
		ApplicationRepositoryEntry[] entries = getApplicationNames(domainName, serverName);
		for (int i = 0; i < entries.length; i++) {
			ApplicationRepositoryEntry entry = entries[i];
			if (name.equals(entry.getServerName() + entry.getSystemName() + entry.getApplicationName())) {
				DeployedApplication deployed = deployed(serverName, entry.getSystemName(), entry.getApplicationName());
				Application app = new Application();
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

	public Properties getApplicationProperties(String domainName, String serverName, String systemName, String appName, String version) {
		DeployedApplication deployed = deployed(serverName, systemName, appName);
		return deployed == null ? new Properties() : deployed.getProperties(version);
	}

	/** The deployed application on the first server the name stands for that holds it, or null. */
	private static DeployedApplication deployed(String serverName, String systemName, String appName) {
		String[] servers = EASServer.targets(serverName);
		DeployedApplication deployed = null;
		for (int i = 0; deployed == null && i < servers.length; i++)
			deployed = ((Archives) EASServer.server(servers[i]).part(Archives.class)).getApplication(systemName, appName);
		return deployed;
	}

	public String[] getSystemContainerNames(String domainName, String serverName) {
		Clusters.Entry cluster = EASServer.cluster(serverName);
		if (cluster != null)
			return EASServer.targets(serverName).length == 0 ? new String[0] : new String[] { cluster.systemName };
		return names(serverName, "SystemContainer");
	}

	/** The applications of the server's system containers, each named once with the given server (or cluster) name. */
	public ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName) {
		Map entries = new TreeMap();
		List systems = Arrays.asList(getSystemContainerNames(domainName, serverName));
		String[] servers = EASServer.targets(serverName);
		for (int i = 0; i < servers.length; i++)
			for (Iterator it = EASServer.server(servers[i]).resources("Application").values().iterator(); it.hasNext();) {
				ApplicationRepositoryEntry entry = (ApplicationRepositoryEntry) it.next();
				if (systems.contains(entry.getSystemName()))
					entries.put(entry.getSystemName() + "/" + entry.getApplicationName(),
							new ApplicationRepositoryEntry(serverName, entry.getSystemName(), entry.getApplicationName()));
			}
		return (ApplicationRepositoryEntry[]) entries.values().toArray(new ApplicationRepositoryEntry[0]);
	}

}
