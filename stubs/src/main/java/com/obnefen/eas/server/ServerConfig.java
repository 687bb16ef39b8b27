/*
 * Stand-in for the EAS application server: the configuration of one server (or, with no server
 * name, of the domain). Resources are kept by kind and name; each area of the configuration is a
 * part object, created with the server's defaults on first use and registered as an MBean.
 */
package com.obnefen.eas.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.management.ObjectName;

public class ServerConfig {

	private final String domainName;
	private final String name;
	private final Map resources = new HashMap();
	private final Map parts = new HashMap();

	ServerConfig(String domainName, String name) {
		this.domainName = domainName;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The server's folder (eas.home, by default in the temporary folder), made on first use. */
	public File getFolder() {
		File home = new File(System.getProperty("eas.home", new File(System.getProperty("java.io.tmpdir"), "eas").getPath()));
		File folder = new File(new File(home, domainName), name == null ? "domain" : name);
		folder.mkdirs();
		return folder;
	}

	/** The resources of one kind, by name. */
	public synchronized Map resources(String kind) {
		Map map = (Map) resources.get(kind);
		if (map == null) {
			map = new TreeMap();
			resources.put(kind, map);
		}
		return map;
	}

	public synchronized String[] names(String kind) {
		return (String[]) resources(kind).keySet().toArray(new String[0]);
	}

	/** The part of the given type; a part has a public constructor taking its ServerConfig. */
	public synchronized Object part(Class type) {
		Object part = parts.get(type);
		if (part == null) {
			try {
				part = type.getConstructor(new Class[] { ServerConfig.class }).newInstance(new Object[] { this });
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create " + type.getName(), e);
			}
			parts.put(type, part);
		}
		return part;
	}

	synchronized ObjectName register(Class type) throws Exception {
		ObjectName objectName = new ObjectName("eas:" + (name == null ? "domain=" + domainName : "server=" + name) + ",type=" + type.getSimpleName());
		if (!EASServer.getMBeanServer().isRegistered(objectName))
			EASServer.getMBeanServer().registerMBean(new PartMBean(part(type)), objectName);
		return objectName;
	}
}
