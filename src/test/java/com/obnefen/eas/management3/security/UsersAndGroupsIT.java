/*
 * Drives the console's realm pages through RealmPages: each test opens the realm list, creates a
 * realm, then adds users and groups to it and changes them. realm() stores the new realm's node id
 * in realmNode, and every later create and post in that test sends that id, so realm() must run
 * first. Results are read back from the returned HTML with RealmPages.row, ticked and names. One
 * test also reads the realm's properties file on disk to check the stored password digest and the
 * group line.
 */
package com.obnefen.eas.management3.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Properties;

import org.junit.Test;

/**
 * Users and groups of a file based realm: a user's password and groups changed, a group's
 * members changed, a user and a group deleted from the realm page.
 */
public class UsersAndGroupsIT {

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own RealmPages and
	 * console session; its console field is used for the direct get and post calls.
	 */
	private final RealmPages pages = new RealmPages();

	/**
	 * Set by realm() and read by every createUser, createGroup and post that follows in the same
	 * test.
	 */
	private String realmNode;

	private String realm(String name) throws Exception {
		String list = pages.createRealm(name);
		// Finds the new realm's link on the list page that createRealm returns and takes the node
		// id from that link.
		realmNode = RealmPages.nodeIdOf(RealmPages.link(list, "realm", name));
		return list;
	}

	@Test
	public void userPasswordChangedAndGroupRemoved() throws Exception {
		pages.realms();
		realm("staff");
		pages.createUser(realmNode, "staff", "carl", "old");
		pages.createGroup(realmNode, "staff", "ops", "carl");
		String page = pages.createGroup(realmNode, "staff", "dev", "carl");
		// The groups row for carl lists both groups separated by a space, dev before ops, so it
		// proves both memberships were stored.
		assertEquals("dev ops", RealmPages.row(page, "groups", "carl"));

		page = pages.console.get(RealmPages.link(page, "user", "carl"));
		assertTrue(RealmPages.ticked(page, "groups", "ops"));
		// Saving with the single groups value "dev" replaces carl's groups, so he leaves ops; the
		// password is changed to "new" in the same post.
		page = pages.console.post("user.do", "event", "save", "newState", "edit", "nodeId", realmNode, "name", "carl", "password", "new",
				"groups", "dev");
		assertEquals("dev", RealmPages.row(page, "groups", "carl"));
		// An empty users row for ops shows that removing carl from ops on the user page also
		// emptied the group's member list.
		assertEquals("", RealmPages.row(page, "users", "ops"));

		Properties file = new Properties();
		// The path is relative to the working directory of the test run.
		try (FileInputStream in = new FileInputStream("target/eas/EASDomain/EASServer/realms/staff.properties")) {
			file.load(in);
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest("new".getBytes(StandardCharsets.UTF_8));
		// The expected text is the SHA-256 of "new" as hex; BigInteger(1, ...) reads the digest as
		// positive, and %064x pads to 64 digits, so a digest that starts with zero bytes still
		// gives full length.
		assertEquals(String.format("%064x", new BigInteger(1, digest)), file.getProperty("user.carl"));
		assertEquals("carl", file.getProperty("group.dev"));
	}

	@Test
	public void groupMembersChanged() throws Exception {
		pages.realms();
		realm("lab");
		pages.createUser(realmNode, "lab", "dora", "pw");
		pages.createUser(realmNode, "lab", "emil", "pw");
		String page = pages.createGroup(realmNode, "lab", "testers", "dora");

		page = pages.console.get(RealmPages.link(page, "group", "testers"));
		assertTrue(RealmPages.ticked(page, "users", "dora"));
		assertFalse(RealmPages.ticked(page, "users", "emil"));
		// Posting users=emil sets the member list to emil alone, so dora is dropped, which the
		// empty groups row for dora confirms.
		page = pages.console.post("group.do", "event", "save", "newState", "edit", "nodeId", realmNode, "name", "testers", "users", "emil");
		assertEquals("emil", RealmPages.row(page, "users", "testers"));
		assertEquals("", RealmPages.row(page, "groups", "dora"));
	}

	@Test
	public void userAndGroupDeletedFromTheRealmPage() throws Exception {
		pages.realms();
		realm("shop");
		pages.createUser(realmNode, "shop", "fred", "pw");
		pages.createUser(realmNode, "shop", "gina", "pw");
		String page = pages.createGroup(realmNode, "shop", "sales", "fred", "gina");

		// Ticks row 0 of the user list, and the assertion below expects that row to be fred,
		// because only gina remains.
		page = pages.console.post("securityrealm.do", "event", "deleteUser", "newState", "edit", "nodeId", realmNode, "name", "shop",
				"userPrincipals.deleteElement[0]", "true");
		assertEquals("[gina]", RealmPages.names(page, "user").toString());
		assertEquals("gina", RealmPages.row(page, "users", "sales"));

		page = pages.console.post("securityrealm.do", "event", "deleteGroup", "newState", "edit", "nodeId", realmNode, "name", "shop",
				"groupPrincipals.deleteElement[0]", "true");
		assertTrue(RealmPages.names(page, "group").isEmpty());
		assertEquals("", RealmPages.row(page, "groups", "gina"));
	}

	@Test
	public void refusedCreatesComeBackAsCreatePages() throws Exception {
		pages.realms();
		realm("club");
		pages.createUser(realmNode, "club", "hans", "pw");
		pages.createGroup(realmNode, "club", "members");
		// A second create of hans is refused, and the create page comes back with the typed name
		// and the ticked group still filled in.
		String page = pages.createUser(realmNode, "club", "hans", "pw", "members");
		assertTrue(page.contains("The server could not carry out the change"));
		assertTrue(page.contains("<input type=\"text\" name=\"name\" value=\"hans\">"));
		assertTrue(RealmPages.ticked(page, "groups", "members"));
		// Sends the form again with the newState and nodeId read from the refused page, under the
		// new name hanna.
		page = pages.console.post("user.do", "event", "create", "newState", ConsoleSession.value(page, "newState"), "nodeId", ConsoleSession.value(page, "nodeId"),
				"name", "hanna", "password", "pw", "groups", "members");
		assertEquals("members", RealmPages.row(page, "groups", "hanna"));

		// Creating the existing group members is also refused, and hans stays ticked on the
		// returned page.
		page = pages.createGroup(realmNode, "club", "members", "hans");
		assertTrue(page.contains("<input type=\"text\" name=\"name\" value=\"members\">"));
		assertTrue(RealmPages.ticked(page, "users", "hans"));
	}
}
