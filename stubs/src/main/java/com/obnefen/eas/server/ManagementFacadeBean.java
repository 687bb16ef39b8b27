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
