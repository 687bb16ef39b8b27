/*
 * Stand-in for the EAS application server: the archives deployed into the system containers of
 * one server (MBean part). A deployed archive is copied into the server's folder under
 * <system>/<application>/<version>/ and recorded with its version and properties; the
 * application is listed in resources("Application"). The archive must be a zip file; with XML
 * validation each of its XML files must parse (the JDK's XML parser does the work).
 */
package com.obnefen.eas.server;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class Archives {

	private final ServerConfig server;
	private final Map deployed = new HashMap();

	public Archives(ServerConfig server) {
		this.server = server;
	}

	private static String key(String systemName, String appName) {
		return systemName + "/" + appName;
	}

	/** The deployed application, or null. */
	public synchronized DeployedApplication getApplication(String systemName, String appName) {
		return (DeployedApplication) deployed.get(key(systemName, appName));
	}

	public synchronized void deploy(String systemName, String appName, String version, File archive, boolean activation,
			boolean restart, boolean xmlValidation, boolean jspCompilation, Properties properties) throws Exception {
		if (!server.resources("SystemContainer").containsKey(systemName))
			throw new IllegalArgumentException("No system container " + systemName + " on " + server.getName());
		check(archive, xmlValidation);
		// jspCompilation: the stand-in runs no web container, so there are no JSPs to compile.
		DeployedApplication app = getApplication(systemName, appName);
		if (app == null)
			app = new DeployedApplication(systemName, appName);
		synchronized (app) {
			if (version == null || version.trim().length() == 0)
				version = String.valueOf(app.archives.size() + 1);
			if (app.archives.containsKey(version))
				throw new IllegalArgumentException("Version " + version + " of " + appName + " is deployed");
			File folder = new File(new File(new File(server.getFolder(), systemName), appName), version);
			folder.mkdirs();
			File copy = new File(folder, archive.getName());
			Files.copy(archive.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			app.archives.put(version, copy);
			app.properties.put(version, copy(properties));
			if (activation || app.activeVersion == null)
				app.activeVersion = version;
		}
		deployed.put(key(systemName, appName), app);
		server.resources("Application").put(key(systemName, appName), new ApplicationRepositoryEntry(server.getName(), systemName, appName));
		restart(systemName, restart);
	}

	public synchronized void change(String systemName, String appName, String version, boolean activation, boolean restart,
			Properties properties) {
		DeployedApplication app = application(systemName, appName);
		synchronized (app) {
			if (!app.archives.containsKey(version))
				throw new IllegalArgumentException("No version " + version + " of " + appName);
			app.properties.put(version, copy(properties));
			if (activation)
				app.activeVersion = version;
		}
		restart(systemName, restart);
	}

	/** Undeploys one version (null: all); the application goes with its last version. */
	public synchronized void undeploy(String systemName, String appName, String version, boolean restart) {
		DeployedApplication app = application(systemName, appName);
		synchronized (app) {
			List versions = app.getVersions();
			for (Iterator it = versions.iterator(); it.hasNext();) {
				String v = (String) it.next();
				if (version == null || version.equals(v)) {
					File archive = (File) app.archives.remove(v);
					app.properties.remove(v);
					archive.delete();
					archive.getParentFile().delete();
				}
			}
			if (versions.size() == app.archives.size())
				throw new IllegalArgumentException("No version " + version + " of " + appName);
			if (app.archives.isEmpty()) {
				deployed.remove(key(systemName, appName));
				server.resources("Application").remove(key(systemName, appName));
			} else if (!app.archives.containsKey(app.activeVersion)) {
				// the latest remaining version becomes active
				List left = app.getVersions();
				app.activeVersion = (String) left.get(left.size() - 1);
			}
		}
		restart(systemName, restart);
	}

	/** Undeploys every application of a system container (the container is being removed). */
	public synchronized void undeployAll(String systemName) {
		Map applications = server.resources("Application");
		Object[] entries = applications.values().toArray();
		for (int i = 0; i < entries.length; i++) {
			ApplicationRepositoryEntry entry = (ApplicationRepositoryEntry) entries[i];
			if (systemName.equals(entry.getSystemName()))
				undeploy(systemName, entry.getApplicationName(), null, false);
		}
	}

	private DeployedApplication application(String systemName, String appName) {
		DeployedApplication app = getApplication(systemName, appName);
		if (app == null)
			throw new IllegalArgumentException("No application " + appName + " in " + systemName);
		return app;
	}

	private void restart(String systemName, boolean restart) {
		if (restart)
			((SystemContainers) server.part(SystemContainers.class)).restartSystem(systemName);
	}

	private static Properties copy(Properties properties) {
		Properties copy = new Properties();
		if (properties != null)
			copy.putAll(properties);
		return copy;
	}

	/** The archive must be a zip file; with validation each XML file in it must parse. */
	private static void check(File archive, boolean xmlValidation) throws Exception {
		ZipFile zip = new ZipFile(archive);
		try {
			if (!xmlValidation)
				return;
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// external DTDs are not fetched: the files are checked for being well-formed
			builder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) e.nextElement();
				if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".xml")) {
					InputStream in = zip.getInputStream(entry);
					try {
						builder.parse(in, entry.getName());
					} finally {
						in.close();
					}
				}
			}
		} finally {
			zip.close();
		}
	}
}
