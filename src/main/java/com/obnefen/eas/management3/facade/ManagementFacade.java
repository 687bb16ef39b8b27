package com.obnefen.eas.management3.facade;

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
import com.obnefen.eas.security.SSLKeyStore;

import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.MBeanException;

/**
 * Reads the configuration of the servers of a domain. Changes go through the tool commands.
 * A name list holds the names of one kind of resource of one server.
 */
public interface ManagementFacade
{
	// Server and JVM

	String[] getJVMNames(String domainName, String serverName);

	JavaVM getJavaVM(String domainName, String serverName, String jvmName);

	/** The JVM's system properties, sorted by name (LabelValueBean: label the name). */
	List getSystemProperties(String domainName, String serverName, String jvmName);

	/** A thread dump of the JVM, one entry per line. */
	List getJavaVMThreadDump(String domainName, String serverName, String jvmName);

	AppServer getAppServer(String domainName, String serverName);

	// Domain: application servers and clusters

	String[] getAppServerNames(String domainName, String serverName);

	String[] getClusterNames(String domainName, String serverName);

	String[] getClusterMemberNames(String domainName, String serverName, String clusterName);

	/** The cluster of the given name, or null. */
	Cluster getCluster(String domainName, String serverName, String clusterName);

	// JDBC

	String[] getDataSourceNames(String domainName, String serverName);

	String[] getPooledDataSourceNames(String domainName, String serverName);

	String[] getCMPTypeMappingNames(String domainName, String serverName);

	DataSource getDataSource(String domainName, String serverName, String name);

	PooledDataSource getPooledDataSource(String domainName, String serverName, String name);

	CMPTypeMapping getCMPTypeMapping(String domainName, String serverName, String name);

	/** The JNDI names of the server's data sources (what a pool may pool). */
	String[] getDataSourceJNDINames(String domainName, String serverName);

	/** The driver classes the server's last scan found. */
	String[] getJDBCDrivers(String domainName, String serverName);

	void scanForJdbcDrivers(String domainName, String serverName);

	/** Whether the class is a data source (configured by its properties) rather than a driver. */
	boolean isJDBCDriverDataSource(String domainName, String serverName, String driverClass);

	DriverPropertyInfo[] getJDBCDriverPropertyInfo(String domainName, String serverName, String driverClass, String url,
			Properties properties);

	/** Connects once; a failure is an MBeanException wrapping the driver's error. */
	void testJDBCConnection(String domainName, String serverName, String driverClass, Properties properties)
			throws MBeanException;

	// JMS and mail

	JMSConnectionFactory getJMSConnectionFactory(String domainName, String serverName, String name);

	JMSDestination getJMSDestination(String domainName, String serverName, String name);

	MailConfiguration getMailConfiguration(String domainName, String serverName, String name);

	String[] getJMSConnectionFactorieNames(String domainName, String serverName);

	/** The destination names without those in doNotInclude (null for none). */
	String[] getJMSDestinationNames(String domainName, String serverName, Set doNotInclude);

	String[] getMailConfigurationNames(String domainName, String serverName);

	// HTTP, ORB, JTA and embedded database

	String[] getHTTPEndPointNames(String domainName, String serverName);

	HTTPEndPoint getHTTPEndPoint(String domainName, String serverName, String name);

	int getAjpv13Port(String domainName, String serverName);

	void setAjpv13Port(String domainName, String serverName, int port);

	boolean isAjpv13Enabled(String domainName, String serverName);

	void setAjpv13Enabled(String domainName, String serverName, boolean enabled);

	ORB getORB(String domainName, String serverName);

	JTA getJTA(String domainName, String serverName);

	HSQLDB getHSQLDB(String domainName, String serverName);

	// Thread pools and statistics configuration

	String[] getThreadPoolNames(String domainName, String serverName);

	ThreadPool getThreadPool(String domainName, String serverName, String name);

	/** One StatsConfigDescription per module; an "all" entry when every module is sampled alike. */
	List getStatisticsConfigurations(String domainName, String serverName);

	void enableAllStatistics(String domainName, String serverName, int interval, int history);

	/** Configures each module as its StatsConfigDescription in the list says. */
	void enableStatistics(String domainName, String serverName, List configurations);

	// Security realms

	SecurityRealm getSecurityRealm(String domainName, String serverName, String realmName);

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

	UserPrincipal getUser(String domainName, String serverName, String realmName, String userName);

	GroupPrincipal getGroup(String domainName, String serverName, String realmName, String groupName);

	String[] getSecurityRealmNames(String domainName, String serverName);

	// SSL

	SSLProperties getDefaultSSLProperties(String domainName, String serverName);

	void setDefaultSSLProperties(String domainName, String serverName, SSLProperties sslProps);

	/** The key store or trust store of that name. */
	SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name);

	String[] getSSLKeyStoreNames(String domainName, String serverName);

	String[] getSSLTrustStoreNames(String domainName, String serverName);

	// System containers and applications

	SystemContainer getSystemContainer(String domainName, String serverName, String systemName);

	String[] getAvailableVolumeInflateStrategies(String domainName, String serverName);

	/** The names of the class loader isolation levels, in the order of their values. */
	String[] getAvailableClassLoaderIsolationLevels(String domainName, String serverName);

	/** The application of the tree node named by its server, system and application names joined. */
	Application getApplication(String domainName, String serverName, String name);

	Properties getApplicationProperties(String domainName, String serverName, String systemName, String appName, String version);

	String[] getSystemContainerNames(String domainName, String serverName);

	ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName);

}
