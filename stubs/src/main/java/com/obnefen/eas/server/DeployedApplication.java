/*
 * Stand-in for the EAS application server: the deployed versions of one application in a system
 * container, each with its archive file and its properties, and the active version.
 */
package com.obnefen.eas.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DeployedApplication {

	final String systemName;
	final String appName;
	final Map archives = new LinkedHashMap();
	final Map properties = new LinkedHashMap();
	String activeVersion;

	DeployedApplication(String systemName, String appName) {
		this.systemName = systemName;
		this.appName = appName;
	}

	public String getSystemName() {
		return systemName;
	}

	public String getAppName() {
		return appName;
	}

	/** The version names, in the order they were deployed. */
	public synchronized List getVersions() {
		return new ArrayList(archives.keySet());
	}

	public synchronized String getActiveVersion() {
		return activeVersion;
	}

	/** A copy of the properties of a version (empty for an unknown version). */
	public synchronized Properties getProperties(String version) {
		Properties copy = new Properties();
		Properties stored = (Properties) properties.get(version);
		if (stored != null)
			copy.putAll(stored);
		return copy;
	}
}
