/*
 * Deploys one archive twice as versions 1.0 and 2.0 of "shop" into a system container named
 * "apps", which SystemContainersIT.create makes first. It then switches the shown version, adds a
 * property, saves and undeploys both versions, all through one ConsoleSession. Each post returns
 * either the application page or the list, and the test checks values and table rows in that HTML.
 */
package com.obnefen.eas.management3.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * Applications: an archive deployed twice as two versions into a system container, the active
 * version switched, a property added, then both versions undeployed.
 */
public class ApplicationsIT {

	private final ConsoleSession console = new ConsoleSession();

	/**
	 * Builds a web archive in memory whose only entry is WEB-INF/web.xml holding the given XML as
	 * UTF-8. Closing the zip writes its end records, and that must happen before the bytes are
	 * taken. The method is public and static so other tests can use it.
	 */
	public static byte[] archive(String xml) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
		zip.write(xml.getBytes("UTF-8"));
		zip.close();
		return bytes.toByteArray();
	}

	private String deploy(String version, byte[] archive) throws Exception {
		// Opens the Applications node so that its node id can be read from the session.
		console.page("Applications");
		String nodeId = console.nodeId("Applications");
		String page = console.post("applications.do", "event", "create", "nodeId", nodeId);
		// The create form must offer the "apps" container in its choice of systems, so the
		// container has to exist before this call.
		assertTrue(page.contains("<option value=\"apps\">"));
		// Sends the archive as a multipart file named shop.war. The color property gets "red" plus
		// the version, for example "red2.0", so later checks can tell which version's properties
		// are shown.
		return console.postFile("application.do?nodeId=" + nodeId, "archive", "shop.war", archive, "event", "create", "nodeId", nodeId,
				"newState", "create", "name", "shop", "systemName", "apps", "activeVersion", version, "validate", "true",
				"activate", "true", "restart", "false", "addedKey", "color", "addedValue", "red" + version);
	}

	@Test
	public void archiveIsDeployedAsTwoVersionsSwitchedGivenAPropertyAndUndeployed() throws Exception {
		SystemContainersIT.create(console, "apps");
		deploy("1.0", archive("<web-app/>"));
		String list = deploy("2.0", archive("<web-app/>"));
		// After the second deploy, the list row shows the container and 2.0 as the active version.
		assertTrue(list.contains(">shop</a></td>\n    <td>apps</td>\n    <td>2.0</td>"));

		console.toggle("Applications");
		String page = console.page("shop");
		String nodeId = console.nodeId("shop");
		assertEquals("2.0", ConsoleSession.value(page, "activeVersion"));
		assertEquals("red2.0", ConsoleSession.value(page, "properties(color)"));
		// A versionChanged event only redisplays the page for 1.0, which shows that version's own
		// color value, "red1.0".
		page = console.post("application.do", "event", "versionChanged", "nodeId", nodeId, "activeVersion", "1.0");
		assertEquals("red1.0", ConsoleSession.value(page, "properties(color)"));

		page = console.post("application.do", "event", "addProperty", "nodeId", nodeId, "addedKey", "size", "addedValue", "L");
		assertEquals("L", ConsoleSession.value(page, "properties(size)"));
		// Saves version 1.0 as active, with color changed to blue. activate is sent twice, with
		// true first, and the check below expects 1.0 to be the active version afterwards.
		list = console.post("application.do", "event", "save", "nodeId", nodeId, "activeVersion", "1.0", "activate", "true",
				"activate", "false", "restart", "false", "properties(color)", "blue");
		assertTrue(list.contains("<td>apps</td>\n    <td>1.0</td>"));
		page = console.page("shop");
		assertEquals("1.0", ConsoleSession.value(page, "activeVersion"));
		assertEquals("blue", ConsoleSession.value(page, "properties(color)"));
		assertEquals("L", ConsoleSession.value(page, "properties(size)"));

		// Undeploys version 1.0 only; the list still shows shop with 2.0.
		list = console.post("application.do", "event", "delete", "nodeId", nodeId, "activeVersion", "1.0", "restart", "false");
		assertTrue(list.contains("<td>apps</td>\n    <td>2.0</td>"));
		page = console.page("shop");
		assertFalse(page.contains("<option value=\"1.0\""));
		// The shop node id is looked up again from the tree before the last version is undeployed,
		// after which shop leaves the list.
		list = console.post("application.do", "event", "delete", "nodeId", console.nodeId("shop"), "activeVersion", "2.0", "restart", "false");
		assertFalse(list.contains(">shop</a></td>"));
	}
}
