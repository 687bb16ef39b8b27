/*
 * Stand-in for the EAS application server: the domain with its servers, each with its
 * configuration in memory, and the MBean server through which the tool commands change them.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

public class EASServer {

	private static final MBeanServer mbeanServer = MBeanServerFactory.newMBeanServer("eas");
	private static final Map servers = new TreeMap();
	private static final ServerConfig domain = new ServerConfig(Util.getDomainName(), null);

	static {
		addServer(Util.getServerName());
	}

	public static MBeanServer getMBeanServer() {
		return mbeanServer;
	}

	/** The configuration of a server of the domain; null names the domain itself. */
	public static synchronized ServerConfig server(String serverName) {
		if (serverName == null)
			return domain;
		ServerConfig server = (ServerConfig) servers.get(serverName);
		if (server == null)
			throw new IllegalArgumentException("Unknown server " + serverName);
		return server;
	}

	public static synchronized ServerConfig addServer(String serverName) {
		ServerConfig server = new ServerConfig(Util.getDomainName(), serverName);
		servers.put(serverName, server);
		return server;
	}

	public static synchronized String[] serverNames() {
		return (String[]) servers.keySet().toArray(new String[0]);
	}

	/** The cluster of the given name, or null: where a server name goes a cluster's name may stand. */
	public static Clusters.Entry cluster(String name) {
		return name == null ? null : (Clusters.Entry) server(null).resources("Cluster").get(name);
	}

	/** The servers a name stands for: a cluster's members (the servers that hold its system container), else the server. */
	public static String[] targets(String name) {
		Clusters.Entry cluster = cluster(name);
		if (cluster == null)
			return new String[] { name };
		List members = new ArrayList();
		String[] names = serverNames();
		for (int i = 0; i < names.length; i++)
			if (server(names[i]).resources("SystemContainer").containsKey(cluster.systemName))
				members.add(names[i]);
		return (String[]) members.toArray(new String[0]);
	}

	/** The name of the MBean of the given part of a server (null: the domain), registered on first use. */
	public static ObjectName objectName(String serverName, Class part) throws Exception {
		return server(serverName).register(part);
	}
}
