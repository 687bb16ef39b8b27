package com.obnefen.eas.management3.facade;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;

import java.rmi.RemoteException;
import java.util.Set;

/**
 * Reads the configuration of the servers of a domain. Changes go through the tool commands.
 * A name list holds the names of one kind of resource of one server.
 */
public interface ManagementFacade
{
	// Server and JVM

	String[] getJVMNames(String domainName, String serverName) throws RemoteException;

	// Domain: application servers and clusters

	String[] getAppServerNames(String domainName, String serverName) throws RemoteException;

	String[] getClusterNames(String domainName, String serverName) throws RemoteException;

	String[] getClusterMemberNames(String domainName, String serverName, String clusterName) throws RemoteException;

	// JDBC

	String[] getDataSourceNames(String domainName, String serverName) throws RemoteException;

	String[] getPooledDataSourceNames(String domainName, String serverName) throws RemoteException;

	String[] getCMPTypeMappingNames(String domainName, String serverName) throws RemoteException;

	// JMS and mail

	String[] getJMSConnectionFactorieNames(String domainName, String serverName) throws RemoteException;

	/** The destination names without those in doNotInclude (null for none). */
	String[] getJMSDestinationNames(String domainName, String serverName, Set doNotInclude) throws RemoteException;

	String[] getMailConfigurationNames(String domainName, String serverName) throws RemoteException;

	// HTTP, ORB, JTA and embedded database

	String[] getHTTPEndPointNames(String domainName, String serverName) throws RemoteException;

	// Thread pools and statistics configuration

	String[] getThreadPoolNames(String domainName, String serverName) throws RemoteException;

	// Security realms

	com.obnefen.eas.management3.datamodel.SecurityRealm getSecurityRealm(String domainName, String serverName, String realmName) throws RemoteException;

	// The realm class, user and group name lists are read by helpers of SecurityRealmAction that
	// declare no exceptions.

	/** The realm classes the server offers, without those in doNotInclude (null for none). */
	String[] getAvailableRealms(String domainName, String serverName, Set doNotInclude);

	/** Looks for realm classes in the realm archives of the server, to be offered afterwards. */
	void scanForRealmClasses(String domainName, String serverName) throws RemoteException;

	/** The names of the servers of the domain, e.g. the targets of an upload. */
	String[] getServerNames(String domainName, String serverName) throws RemoteException;

	/** Writes the file into the folder of uploadServerName (null: of every server); returns a message. */
	String uploadFile(String domainName, String serverName, String uploadServerName, String fileName, byte[] data) throws RemoteException;

	String[] getUserPrincipals(String domainName, String serverName, String realmName);

	String[] getGroupPrincipals(String domainName, String serverName, String realmName);

	/** The groups the user belongs to. */
	String[] getGroups(String domainName, String serverName, String realmName, String userName);

	/** The users in the group. */
	String[] getUsers(String domainName, String serverName, String realmName, String groupName);

	com.obnefen.eas.management3.datamodel.UserPrincipal getUser(String domainName, String serverName, String realmName, String userName) throws RemoteException;

	com.obnefen.eas.management3.datamodel.GroupPrincipal getGroup(String domainName, String serverName, String realmName, String groupName) throws RemoteException;

	String[] getSecurityRealmNames(String domainName, String serverName) throws RemoteException;

	// SSL

	String[] getSSLKeyStoreNames(String domainName, String serverName) throws RemoteException;

	String[] getSSLTrustStoreNames(String domainName, String serverName) throws RemoteException;

	// System containers and applications

	String[] getSystemContainerNames(String domainName, String serverName) throws RemoteException;

	ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName) throws RemoteException;

}
