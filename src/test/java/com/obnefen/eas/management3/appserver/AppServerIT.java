package com.obnefen.eas.management3.appserver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The server page with its running JVM, the stop of the server, and in domain scope the list of
 * the domain's servers.
 */
public class AppServerIT {

	private final ConsoleSession console = new ConsoleSession();

	/** The text of the JVM node in the tree (the running JVM's name). */
	static String jvmName(ConsoleSession console) throws Exception {
		Matcher m = Pattern.compile("href=\"[^\"]*jvm\\.do[^\"]*\"[^>]*>([^<]+)</a>").matcher(console.get("tree"));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void serverPageShowsTheRunningJVMAndStops() throws Exception {
		String page = console.page("EASServer");
		assertTrue(page.contains("<td>EASDomain</td>"));
		assertTrue(page.contains("<td class=\"jvm\">" + jvmName(console) + "</td>"));
		assertTrue(page.contains(System.getProperty("java.vendor")));

		page = console.post("appserver.do", "event", "stop", "serverName", "EASServer", "nodeId", console.nodeId("EASServer"));
		assertFalse(page.contains("class=\"errors\""));
		assertTrue(page.contains("<td>EASServer</td>"));
	}

	@Test
	public void domainScopeListsTheServers() throws Exception {
		console.get("tree");
		console.get("switchscope.do?event=switchScope");
		String list = console.page("Application Servers");
		Matcher link = Pattern.compile("href=\"([^\"]*appserver\\.do[^\"]*)\">EASServer</a></td>").matcher(list);
		assertTrue(link.find());
		assertTrue(console.get(link.group(1).replace("&amp;", "&")).contains("<td class=\"jvm\">"));

		// reached with the node of a server rather than the list's, it still lists the domain's servers
		list = console.get("appservers.do?event=init&nodeId=" + console.nodeId("EASServer"));
		assertTrue(list.contains(">EASServer</a></td>"));
		assertTrue(console.post("appservers.do", "event", "create", "nodeId", console.nodeId("Application Servers")).contains("name=\"event\" value=\"stop\""));
	}
}
