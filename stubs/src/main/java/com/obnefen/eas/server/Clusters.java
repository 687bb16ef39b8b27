/*
 * Stand-in for the EAS application server: the clusters of the domain, an MBean part. Clusters
 * belong to the domain: whichever server's part a command reaches, it changes the domain's
 * resources of kind "Cluster" (name -> Clusters.Entry). A cluster's members are the servers that
 * hold its system container (see EASServer.targets).
 */
package com.obnefen.eas.server;

import java.util.Map;

public class Clusters {

	/** One cluster as the domain keeps it. */
	public static class Entry {
		public final String name;
		public String description;
		public String systemName;
		public int replicationLevel;

		Entry(String name) {
			this.name = name;
		}
	}

	public Clusters(ServerConfig server) {
	}

	private static Map store() {
		return EASServer.server(null).resources("Cluster");
	}

	public void createCluster(String name, String description, String systemName, int replicationLevel) {
		synchronized (EASServer.server(null)) {
			for (Object existing : store().keySet())
				if (name.equalsIgnoreCase((String) existing))
					throw new IllegalArgumentException("Cluster " + name + " already exists");
			Entry entry = new Entry(name);
			set(entry, description, systemName, replicationLevel);
			store().put(name, entry);
		}
	}

	public void changeCluster(String name, String description, String systemName, int replicationLevel) {
		synchronized (EASServer.server(null)) {
			set(entry(name), description, systemName, replicationLevel);
		}
	}

	public void removeCluster(String name) {
		synchronized (EASServer.server(null)) {
			entry(name);
			store().remove(name);
		}
	}

	static Entry entry(String name) {
		Entry entry = (Entry) store().get(name);
		if (entry == null)
			throw new IllegalArgumentException("No cluster " + name);
		return entry;
	}

	private static void set(Entry entry, String description, String systemName, int replicationLevel) {
		entry.description = description;
		entry.systemName = systemName;
		entry.replicationLevel = replicationLevel;
	}
}
