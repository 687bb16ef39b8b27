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

	String[] getSecurityRealmNames(String domainName, String serverName) throws RemoteException;

	// SSL

	com.obnefen.eas.management3.datamodel.SSLProperties getDefaultSSLProperties(String domainName, String serverName) throws RemoteException;

	void setDefaultSSLProperties(String domainName, String serverName, com.obnefen.eas.management3.datamodel.SSLProperties sslProps) throws RemoteException;

	/** The key store or trust store of that name. */
	com.obnefen.eas.security.SSLKeyStore getSSLKeyStore(String domainName, String serverName, String name) throws RemoteException;

	String[] getSSLKeyStoreNames(String domainName, String serverName) throws RemoteException;

	String[] getSSLTrustStoreNames(String domainName, String serverName) throws RemoteException;

	// System containers and applications

	String[] getSystemContainerNames(String domainName, String serverName) throws RemoteException;

	ApplicationRepositoryEntry[] getApplicationNames(String domainName, String serverName) throws RemoteException;

}
