/*
 * Stand-in for the EAS server's file based security realm: keeps the users of one realm with
 * their passwords (as SHA-256 digests) and its groups with their members, and writes them to the
 * realm's file (user.<name>=<digest>, group.<name>=<member>,...) after every change. A user and
 * a group cannot share a name.
 */
package com.obnefen.eas.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class FileBasedEASRealm {

	private final File file;
	private final Map passwords = new TreeMap();
	private final Map groups = new TreeMap();

	public FileBasedEASRealm(File file) throws IOException {
		this.file = file;
		save();
	}

	public synchronized void addUser(String user, String password) throws IOException {
		checkFree(user);
		passwords.put(user, digest(password));
		save();
	}

	public synchronized void setPassword(String user, String password) throws IOException {
		checkUser(user);
		passwords.put(user, digest(password));
		save();
	}

	public synchronized void addGroup(String group) throws IOException {
		checkFree(group);
		groups.put(group, new TreeSet());
		save();
	}

	public synchronized void addMember(String group, String user) throws IOException {
		checkUser(user);
		members(group).add(user);
		save();
	}

	public synchronized void removeMember(String group, String user) throws IOException {
		members(group).remove(user);
		save();
	}

	/** Removes the user (from its groups too) or the group of that name. */
	public synchronized void removePrincipal(String name) throws IOException {
		if (passwords.remove(name) != null) {
			for (Iterator it = groups.values().iterator(); it.hasNext();)
				((Set) it.next()).remove(name);
		} else if (groups.remove(name) == null) {
			throw new IllegalArgumentException("No user or group " + name);
		}
		save();
	}

	public synchronized String[] getUserNames() {
		return (String[]) passwords.keySet().toArray(new String[0]);
	}

	public synchronized String[] getGroupNames() {
		return (String[]) groups.keySet().toArray(new String[0]);
	}

	public synchronized boolean isUser(String name) {
		return passwords.containsKey(name);
	}

	public synchronized boolean isGroup(String name) {
		return groups.containsKey(name);
	}

	public synchronized String[] getGroups(String user) {
		List result = new ArrayList();
		for (Iterator it = groups.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (((Set) entry.getValue()).contains(user))
				result.add(entry.getKey());
		}
		return (String[]) result.toArray(new String[0]);
	}

	public synchronized String[] getMembers(String group) {
		return (String[]) members(group).toArray(new String[0]);
	}

	public File getFile() {
		return file;
	}

	private Set members(String group) {
		Set members = (Set) groups.get(group);
		if (members == null)
			throw new IllegalArgumentException("No group " + group);
		return members;
	}

	private void checkUser(String user) {
		if (!passwords.containsKey(user))
			throw new IllegalArgumentException("No user " + user);
	}

	private void checkFree(String name) {
		if (passwords.containsKey(name) || groups.containsKey(name))
			throw new IllegalArgumentException(name + " exists in the realm");
	}

	private static String digest(String password) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (int i = 0; i < hash.length; i++)
				hex.append(String.format("%02x", new Object[] { Byte.valueOf(hash[i]) }));
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private void save() throws IOException {
		Properties properties = new Properties();
		for (Iterator it = passwords.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			properties.setProperty("user." + entry.getKey(), (String) entry.getValue());
		}
		for (Iterator it = groups.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			properties.setProperty("group." + entry.getKey(), String.join(",", (Set) entry.getValue()));
		}
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, "File based realm");
		}
	}
}
