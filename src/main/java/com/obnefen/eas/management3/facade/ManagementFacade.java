package com.obnefen.eas.management3.facade;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;

import java.util.Set;

/**
 * Reads the configuration of the servers of a domain. Changes go through the tool commands.
 * A name list holds the names of one kind of resource of one server.
 */
public interface ManagementFacade
{
	// Server and JVM

	String[] getJVMNames(String domainName, String serverName);

	com.obnefen.eas.management3.datamodel.JavaVM getJavaVM(String domainName, String serverName, String jvmName);

	/** The JVM's system properties, sorted by name (LabelValueBean: label the name). */
	java.util.List getSystemProperties(String domainName, String serverName, String jvmName);

	/** A thread dump of the JVM, one entry per line. */
	java.util.List getJavaVMThreadDump(String domainName, String serverName, String jvmName);

	com.obnefen.eas.management3.datamodel.AppServer getAppServer(String domainName, String serverName);

	// Domain: application servers and clusters

	String[] getAppServerNames(String domainName, String serverName);

	String[] getClusterNames(String domainName, String serverName);

	String[] getClusterMemberNames(String domainName, String serverName, String clusterName);

	/** The cluster of the given name, or null. */
	com.obnefen.eas.management3.datamodel.Cluster getCluster(String domainName, String serverName, String clusterName);

	// JDBC

	String[] getDataSourceNames(String domainName, String serverName);

	String[] getPooledDataSourceNames(String domainName, String serverName);

	String[] getCMPTypeMappingNames(String domainName, String serverName);

	com.obnefen.eas.management3.datamodel.DataSource getDataSource(String domainName, String serverName, String name);

	com.obnefen.eas.management3.datamodel.PooledDataSource getPooledDataSource(String domainName, String serverName, String name);

	com.obnefen.eas.management3.datamodel.CMPTypeMapping getCMPTypeMapping(String domainName, String serverName, String name);

	/** The JNDI names of the server's data sources (what a pool may pool). */
	String[] getDataSourceJNDINames(String domainName, String serverName);

	/** The driver classes the server's last scan found. */
	String[] getJDBCDrivers(String domainName, String serverName);

	void scanForJdbcDrivers(String domainName, String serverName);

	/** Whether the class is a data source (configured by its properties) rather than a driver. */
	boolean isJDBCDriverDataSource(String domainName, String serverName, String driverClass);

	com.obnefen.eas.api.management.model.DriverPropertyInfo[] getJDBCDriverPropertyInfo(String domainName, String serverName, String driverClass, String url,
			java.util.Properties properties);

	/** Connects once; a failure is an MBeanException wrapping the driver's error. */
	void testJDBCConnection(String domainName, String serverName, String driverClass, java.util.Properties properties)
			throws javax.management.MBeanException;

	// JMS and mail

	com.obnefen.eas.management3.datamodel.JMSConnectionFactory getJMSConnectionFactory(String domainName, String serverName, String name);

	com.obnefen.eas.management3.datamodel.JMSDestination getJMSDestination(String domainName, String serverName, String name);

	com.obnefen.eas.management3.datamodel.MailConfiguration getMailConfiguration(String domainName, String serverName, String name);

	String[] getJMSConnectionFactorieNames(String domainName, String serverName);

	/** The destination names without those in doNotInclude (null for none). */
	String[] getJMSDestinationNames(String domainName, String serverName, Set doNotInclude);

	String[] getMailConfigurationNames(String domainName, String serverName);

	// HTTP, ORB, JTA and embedded database

	String[] getHTTPEndPointNames(String domainName, String serverName);

	com.obnefen.eas.management3.datamodel.HTTPEndPoint getHTTPEndPoint(String domainName, String serverName, String name);

	int getAjpv13Port(String domainName, String serverName);

	void setAjpv13Port(String domainName, String serverName, int port);

	boolean isAjpv13Enabled(String domainName, String serverName);

	void setAjpv13Enabled(String domainName, String serverName, boolean enabled);

	com.obnefen.eas.management3.datamodel.ORB getORB(String domainName, String serverName);

	com.obnefen.eas.management3.datamodel.JTA getJTA(String domainName, String serverName);

	com.obnefen.eas.management3.datamodel.HSQLDB getHSQLDB(String domainName, String serverName);

	// Thread pools and statistics configuration

	String[] getThreadPoolNames(String domainName, String serverName);

	com.obnefen.eas.management3.datamodel.ThreadPool getThreadPool(String domainName, String serverName, String name);

	/** One StatsConfigDescription per module; an "all" entry when every module is sampled alike. */
	java.util.List getStatisticsConfigurations(String domainName, String serverName);

	void enableAllStatistics(String domainName, String serverName, int interval, int history);

	/** Configures each module as its StatsConfigDescription in the list says. */
	void enableStatistics(String domainName, String serverName, java.util.List configurations);

	// Security realms

	com.obnefen.eas.management3.datamodel.SecurityRealm getSecurityRealm(String domainName, String serverName, String realmName);

	// The realm class, user and group name lists are read by helpers of SecurityRealmAction that
	// declare no exceptions.

	/** The realm classes the server offers, without those in doNotInclude (null for none). */
	String[] getAvailableRealms(String domainName, String serverName, Set doNotInclude);

	/** Looks for realm classes in the realm archives of the server, to be offered afterwards. */
	void scanForRealmClasses(String domainName, String serverName);

	/** The names of the servers of the domain, e.g. the targets of an upload. */
	String[] getServerNames(String domainName, String serverName);

	/** Writes the file into the folder of uploadServerName (null: of every server); returns a message. */
	String uploadFile(String domainName, String serverName, String uploadServerName, String fileName, byte[] data);

	String[] getUserPrincipals(String domainName, String serverName, String realmName);

	String[] getGroupPrincipals(String domainName, String serverName, String realmName);

	/** The groups the user belongs to. */
	String[] getGroups(String domainName, String serverName, String realmName, String userName);

	/** The users in the group. */
	String[] getUsers(String domainName, String serverName, String realmName, String groupName);

	com.obnefen.eas.management3.datamodel.UserPrincipal getUser(String domainName, String serverName, String realmName, String userName);

	com.obnefen.eas.management3.datamodel.GroupPrincipal getGroup(String domainName, String serverName, String realmName, String groupName);

	String[] getSecurityRealmNames(String domainName, String serverName);

	// SSL

	com.obnefen.eas.management3.datamodel.SSLProperties getDefaultSSLProperties(String domainName, String serverName);

	void setDefaultSSLProperties(String domainName, String serverName, com.obnefen.eas.management3.datamodel.SSLProperties sslProps);

	/** The key store or trust store of that name. */
	com.obnefen.eas.security.SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name);

	String[] getSSLKeyStoreNames(String domainName, String serverName);

	String[] getSSLTrustStoreNames(String domainName, String serverName);

	// System containers and applications

	com.obnefen.eas.management3.datamodel.SystemContainer getSystemContainer(String domainName, String serverName, String systemName);

	String[] getAvailableVolumeInflateStrategies(String domainName, String serverName);

	/** The names of the class loader isolation levels, in the order of their values. */
	String[] getAvailableClassLoaderIsolationLevels(String domainName, String serverName);

	/** The application of the tree node named by its server, system and application names joined. */
	com.obnefen.eas.management3.datamodel.Application getApplication(String domainName, String serverName, String name);

	java.util.Properties getApplicationProperties(String domainName, String serverName, String systemName, String appName, String version);

	String[] getSystemContainerNames(String domainName, String serverName);

	ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName);

}
