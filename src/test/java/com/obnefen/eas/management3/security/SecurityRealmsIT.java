/*
 * Drives the security realm pages over HTTP through RealmPages, which owns the session and keeps
 * the realms folder's node id read by realms(). Each test calls realms() first, because
 * createRealm and the list posts use that node id. The first test creates a realm with an extra
 * property, two users and a group. The others delete realms from the list and from the realm page,
 * upload a realm archive and find its class by scan, and refuse a duplicate realm name.
 */
package com.obnefen.eas.management3.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/**
 * The realms list and the realm page: create with a property, users and a group; delete from the
 * list; upload of a realm archive and scan; a realm name that exists.
 */
public class SecurityRealmsIT {

	/**
	 * The session is taken from the helper, so helper calls and direct posts share one session.
	 */
	private final RealmPages pages = new RealmPages();
	private final ConsoleSession console = pages.console;

	@Test
	public void realmCreatedWithTwoUsersAndAGroupHoldingBoth() throws Exception {
		pages.realms();
		// The create form preselects the file based realm class.
		String page = console.post("securityrealms.do", "event", "create", "nodeId", pages.realmsNode);
		assertEquals(RealmPages.FILE_BASED, ConsoleSession.value(page, "realmClass"));
		// The addProperty event redraws the form with the key as a new field, extraPrefs(timeout),
		// holding the value 30.
		page = console.post("securityrealm.do", "event", "addProperty", "newState", "create", "nodeId", pages.realmsNode, "name", "office",
				"realmClass", RealmPages.FILE_BASED, "addedKey", "timeout", "addedValue", "30");
		assertEquals("30", ConsoleSession.value(page, "extraPrefs(timeout)"));
		// The property is posted as the field name the form gave it.
		String list = console.post("securityrealm.do", "event", "create", "newState", "create", "nodeId", pages.realmsNode, "name", "office",
				"description", "Office staff", "realmClass", RealmPages.FILE_BASED, "extraPrefs(timeout)", "30");
		assertTrue(list.contains("Office staff"));
		assertTrue(console.toggle("Realms").contains(">office</a>"));

		String realmLink = RealmPages.link(list, "realm", "office");
		// The realm's node id is URL-decoded from its list link, and user and group creation post
		// it back.
		String node = RealmPages.nodeIdOf(realmLink);
		page = console.get(realmLink);
		assertEquals("30", ConsoleSession.value(page, "extraPrefs(timeout)"));
		pages.createUser(node, "office", "ann", "pw-ann");
		pages.createUser(node, "office", "ben", "pw-ben");
		page = pages.createGroup(node, "office", "clerks", "ann", "ben");
		// The group row lists its members separated by spaces, here "ann ben".
		assertEquals("ann ben", RealmPages.row(page, "users", "clerks"));
		assertEquals("clerks", RealmPages.row(page, "groups", "ann"));
		assertEquals("clerks", RealmPages.row(page, "groups", "ben"));

		// the user link carries the realm's node
		page = console.get(RealmPages.link(page, "user", "ann"));
		// The user page opens from the realm page's link and shows the group as ticked.
		assertTrue(page.contains("<title>User</title>"));
		assertTrue(RealmPages.ticked(page, "groups", "clerks"));
	}

	@Test
	public void realmDeletedFromTheList() throws Exception {
		pages.realms();
		pages.createRealm("zgone");
		String list = pages.createRealm("kept");
		// The delete index is zgone's position among the realm links in page order. If the links
		// read kept, zgone, the index is 1.
		int index = RealmPages.names(list, "realm").indexOf("zgone");
		// Opening the folder before the delete means the tree drawn afterwards lists the realms.
		assertTrue(console.toggle("Realms").contains(">zgone</a>"));
		list = console.post("securityrealms.do", "event", "delete", "nodeId", pages.realmsNode, "list.deleteElement[" + index + "]", "true");
		assertFalse(RealmPages.names(list, "realm").contains("zgone"));
		assertTrue(RealmPages.names(list, "realm").contains("kept"));
		// the tree drawn next, the folder still open
		String tree = console.get("tree");
		// The deleted realm is gone from the tree, and the other is still there.
		assertFalse(tree.contains(">zgone</a>"));
		assertTrue(tree.contains(">kept</a>"));
	}

	@Test
	public void realmDeletedFromItsPageThenAnotherCreatedFromTheList() throws Exception {
		pages.realms();
		String list = pages.createRealm("doomed");
		String page = pages.realm(list, "doomed");
		// The realm page carries its node id in a form field, and that id is used for the delete.
		list = console.post("securityrealm.do", "event", "delete", "newState", "edit", "nodeId", ConsoleSession.value(page, "nodeId"), "name", "doomed");
		assertFalse(RealmPages.names(list, "realm").contains("doomed"));
		// The list that comes back has its own nodeId field, which is good for another create.
		page = console.post("securityrealms.do", "event", "create", "nodeId", ConsoleSession.value(list, "nodeId"));
		assertEquals("create", ConsoleSession.value(page, "newState"));
	}

	@Test
	public void realmArchiveUploadedToAllServersAndItsRealmClassFoundByScan() throws Exception {
		// Builds in memory a jar with a single class entry holding a two-byte body.
		ByteArrayOutputStream jar = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(jar)) {
			zip.putNextEntry(new ZipEntry("com/acme/DirectoryRealm.class"));
			zip.write(new byte[] { (byte) 0xCA, (byte) 0xFE });
			zip.closeEntry();
		}
		pages.realms();
		// A multipart upload aimed at every server.
		String list = console.postFile("securityrealms.do", "uploadedArchive", "acme-realm.jar", jar.toByteArray(), "event", "upload",
				"nodeId", pages.realmsNode, "uploadServer", "<<All servers>>");
		assertTrue(list.contains("acme-realm.jar uploaded to EASServer"));
		// The archive is written under the server's directory in target.
		assertTrue(new File("target/eas/EASDomain/EASServer/acme-realm.jar").isFile());

		String page = console.post("securityrealms.do", "event", "create", "nodeId", pages.realmsNode);
		// Before the scan, the uploaded class is not offered.
		assertFalse(page.contains("com.acme.DirectoryRealm"));
		// The scan event adds the archive's class to the offered realm classes.
		page = console.post("securityrealm.do", "event", "scan", "newState", "create", "nodeId", pages.realmsNode);
		assertTrue(page.contains("<option value=\"com.acme.DirectoryRealm\">"));
	}

	@Test
	public void realmWithAnExistingNameIsRefused() throws Exception {
		pages.realms();
		pages.createRealm("twice");
		String page = pages.createRealm("twice");
		// The second create with the same name fails on the server, and its message is shown.
		assertTrue(page, page.contains("The server could not carry out the change: Error while trying to create Security Realm"));
		List<String> names = RealmPages.names(console.page("Realms"), "realm");
		// Only one realm of that name is listed.
		assertEquals(1, Collections.frequency(names, "twice"));
	}
}
