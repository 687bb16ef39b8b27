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
