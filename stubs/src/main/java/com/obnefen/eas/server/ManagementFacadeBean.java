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

	public void scanForRealmClasses(String domainName, String serverName) throws java.rmi.RemoteException {
		try {
			realms(serverName).scan();
		} catch (java.io.IOException e) {
			throw new java.rmi.RemoteException("Scan for realm classes failed", e);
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
