/*
 * Stand-in for the EAS application server: the security realms of one server (a part, see
 * ServerConfig). Realms are kept as resources of kind "SecurityRealm"; a realm of the file based
 * class has its users and groups in a FileBasedEASRealm with its file in the server's folder
 * (realms/<name>.properties). The realm classes offered start with the file based one; a scan adds
 * the classes named *Realm in the archives (.jar, .zip) uploaded into the server's folder.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.security.FileBasedEASRealm;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SecurityRealms {

	public static final String FILE_BASED = FileBasedEASRealm.class.getName();

	/** A realm as the server keeps it. */
	public static class Realm {
		public String name;
		public String realmClass;
		public String description;
		public Map extraPrefs;
		public FileBasedEASRealm principals;
	}

	private final ServerConfig server;
	private final Set realmClasses = new TreeSet();

	public SecurityRealms(ServerConfig server) {
		this.server = server;
		realmClasses.add(FILE_BASED);
	}

	public synchronized void createRealm(String name, String realmClass, String description, Map extraPrefs) throws IOException {
		if (server.resources("SecurityRealm").containsKey(name))
			throw new IllegalArgumentException("The security realm " + name + " exists");
		Realm realm = new Realm();
		realm.name = name;
		set(realm, realmClass, description, extraPrefs);
		server.resources("SecurityRealm").put(name, realm);
	}

	public synchronized void changeRealm(String name, String realmClass, String description, Map extraPrefs) throws IOException {
		set(realm(name), realmClass, description, extraPrefs);
	}

	public synchronized void removeRealm(String name) {
		Realm realm = realm(name);
		server.resources("SecurityRealm").remove(name);
		if (realm.principals != null)
			realm.principals.getFile().delete();
	}

	public synchronized void addUser(String realm, String user, String password) throws IOException {
		principals(realm).addUser(user, password);
	}

	public synchronized void updateUser(String realm, String user, String password) throws IOException {
		principals(realm).setPassword(user, password);
	}

	public synchronized void addGroup(String realm, String group) throws IOException {
		principals(realm).addGroup(group);
	}

	public synchronized void addMember(String realm, String group, String user) throws IOException {
		principals(realm).addMember(group, user);
	}

	public synchronized void removeMember(String realm, String group, String user) throws IOException {
		principals(realm).removeMember(group, user);
	}

	public synchronized void removePrincipal(String realm, String name) throws IOException {
		principals(realm).removePrincipal(name);
	}

	/** The realm classes offered. */
	public synchronized String[] realmClasses() {
		return (String[]) realmClasses.toArray(new String[0]);
	}

	/** Adds the realm classes found in the archives of the server's folder. */
	public synchronized void scan() throws IOException {
		File[] files = server.getFolder().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (!files[i].getName().endsWith(".jar") && !files[i].getName().endsWith(".zip"))
				continue;
			try (ZipFile archive = new ZipFile(files[i])) {
				for (Enumeration e = archive.entries(); e.hasMoreElements();) {
					String entry = ((ZipEntry) e.nextElement()).getName();
					if (entry.endsWith("Realm.class") && entry.indexOf('$') < 0)
						realmClasses.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
				}
			}
		}
	}

	public synchronized Realm realm(String name) {
		Realm realm = (Realm) server.resources("SecurityRealm").get(name);
		if (realm == null)
			throw new IllegalArgumentException("No security realm " + name);
		return realm;
	}

	/** The users and groups of a file based realm. */
	public synchronized FileBasedEASRealm principals(String name) {
		Realm realm = realm(name);
		if (realm.principals == null)
			throw new IllegalArgumentException("The security realm " + name + " has no users and groups");
		return realm.principals;
	}

	private void set(Realm realm, String realmClass, String description, Map extraPrefs) throws IOException {
		realm.realmClass = realmClass;
		realm.description = description;
		realm.extraPrefs = extraPrefs == null ? new TreeMap() : new TreeMap(extraPrefs);
		if (FILE_BASED.equals(realmClass) && realm.principals == null)
			realm.principals = new FileBasedEASRealm(new File(new File(server.getFolder(), "realms"), realm.name + ".properties"));
	}
}
