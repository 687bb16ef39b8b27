package com.obnefen.eas.management3.security;

import com.obnefen.eas.management3.ConsoleSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the security tests do as a user: open the realms list from the tree, create a file based
 * realm, its users and groups from the realm page, and read links and rows of the pages.
 */
class RealmPages {

	static final String FILE_BASED = "com.obnefen.eas.security.FileBasedEASRealm";

	final ConsoleSession console = new ConsoleSession();
	String realmsNode;

	/** The realms list, reached through the tree. */
	String realms() throws IOException {
		realmsNode = console.nodeId("Realms");
		return console.page("Realms");
	}

	/** Creates a file based realm from the list and returns the list. */
	String createRealm(String name) throws IOException {
		console.post("securityrealms.do", "event", "create", "nodeId", realmsNode);
		return console.post("securityrealm.do", "event", "create", "newState", "create", "nodeId", realmsNode, "name", name,
				"description", "realm " + name, "realmClass", FILE_BASED);
	}

	/** The realm page, through the realm's link on the list. */
	String realm(String listPage, String name) throws IOException {
		return console.get(link(listPage, "realm", name));
	}

	/** Creates a user from the realm page (whose realm node is realmNode) and returns the realm page. */
	String createUser(String realmNode, String realm, String user, String password, String... groups) throws IOException {
		String page = console.post("securityrealm.do", "event", "createUser", "newState", "edit", "nodeId", realmNode, "name", realm);
		if (!page.contains("Realm: " + realm))
			throw new AssertionError(page);
		List<String> fields = new ArrayList<>(java.util.Arrays.asList("event", "create", "newState", "create", "nodeId", realmNode, "name", user, "password", password));
		for (String group : groups) {
			fields.add("groups");
			fields.add(group);
		}
		return console.post("user.do", fields.toArray(new String[0]));
	}

	/** Creates a group with the given members from the realm page and returns the realm page. */
	String createGroup(String realmNode, String realm, String group, String... users) throws IOException {
		console.post("securityrealm.do", "event", "createGroup", "newState", "edit", "nodeId", realmNode, "name", realm);
		List<String> fields = new ArrayList<>(java.util.Arrays.asList("event", "create", "newState", "create", "nodeId", realmNode, "name", group));
		for (String user : users) {
			fields.add("users");
			fields.add(user);
		}
		return console.post("group.do", fields.toArray(new String[0]));
	}

	/** The link of the anchor of the given class and text. */
	static String link(String page, String cssClass, String text) {
		Matcher m = Pattern.compile("<a class=\"" + cssClass + "\" href=\"([^\"]+)\">" + Pattern.quote(text) + "</a>").matcher(page);
		if (!m.find())
			throw new AssertionError("No " + cssClass + " link " + text + " in\n" + page);
		return m.group(1).replace("&amp;", "&");
	}

	static String nodeIdOf(String link) throws IOException {
		Matcher m = Pattern.compile("nodeId=([^&]+)").matcher(link);
		m.find();
		return java.net.URLDecoder.decode(m.group(1), "UTF-8");
	}

	/** The texts of the anchors of the given class, in page order. */
	static List<String> names(String page, String cssClass) {
		List<String> names = new ArrayList<>();
		Matcher m = Pattern.compile("<a class=\"" + cssClass + "\" href=\"[^\"]+\">([^<]*)</a>").matcher(page);
		while (m.find())
			names.add(m.group(1));
		return names;
	}

	/** The members (or groups) shown in the row of the given user (or group). */
	static String row(String page, String cssClass, String name) {
		Matcher m = Pattern.compile(">" + Pattern.quote(name) + "</a></td>\\s*<td class=\"" + cssClass + "\">([^<]*)</td>").matcher(page);
		if (!m.find())
			throw new AssertionError("No row " + name + " in\n" + page);
		return m.group(1).trim();
	}

	static boolean ticked(String page, String name, String value) {
		return Pattern.compile("<input type=\"checkbox\" name=\"" + name + "\" value=\"" + value + "\" checked").matcher(page).find();
	}
}
