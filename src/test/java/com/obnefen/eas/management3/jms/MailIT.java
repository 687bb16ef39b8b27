/*
 * Drives the mail configuration pages over HTTP. create posts the Mail folder's create event and
 * then the form's create event, both with the folder's node id from its tree link, and returns the
 * answer. The first test creates two configurations, saves one, deletes the other from the list,
 * then deletes the saved one from its page. The second test checks that a name differing only in
 * letter case is refused.
 */
package com.obnefen.eas.management3.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * Mail configurations: two created, one saved, one deleted from the list and one from its page; a
 * second configuration with an existing name is refused.
 */
public class MailIT {

	/**
	 * A fresh session for each test method.
	 */
	private final ConsoleSession console = new ConsoleSession();

	private String create(String name) throws Exception {
		String mailId = Rows.nodeId(console.treeLink("Mail"));
		console.post("mail.do", "nodeId", mailId, "event", "create");
		return console.post("mailconfiguration.do", "nodeId", mailId, "newState", "create", "event", "create", "name", name, "jndiName", "mail/" + name,
				"mailHost", "localhost", "mailFrom", name + "@example.org", "mailUser", "u", "description", "d");
	}

	@Test
	public void mailConfigurationsAreCreatedSavedAndDeleted() throws Exception {
		// Opens the Mail folder so its tree link, which create reads, is shown.
		console.toggle("Mail");
		console.page("Mail");
		create("mailOne");
		String list = create("mailTwo");
		// The cells after the name are JNDI name, host and sender, in list order.
		assertTrue(list.contains(">mailOne</a></td>\n    <td>mail/mailOne</td>\n    <td>localhost</td>\n    <td>mailOne@example.org</td>"));
		assertTrue(Rows.has(list, "mailTwo"));
		assertTrue(console.get("tree").contains(">mailTwo</a>"));

		String page = console.get(Rows.link(list, "mailOne"));
		assertEquals("mailOne@example.org", ConsoleSession.value(page, "mailFrom"));
		// The node id from the row link is used for both the save and the delete from the page.
		String id = Rows.nodeId(Rows.link(list, "mailOne"));
		list = console.post("mailconfiguration.do", "nodeId", id, "newState", "edit", "event", "save", "name", "mailOne", "jndiName", "mail/changed",
				"mailHost", "smtp.localhost", "mailFrom", "x@example.org", "mailUser", "v", "description", "d2");
		assertTrue(list.contains(">mailOne</a></td>\n    <td>mail/changed</td>\n    <td>smtp.localhost</td>\n    <td>x@example.org</td>\n    <td>v</td>"));

		// Only mailTwo's delete box is ticked.
		list = console.post("mail.do", "nodeId", Rows.nodeId(console.treeLink("Mail")), "event", "delete", Rows.box(list, "mailTwo"), "true");
		assertFalse(Rows.has(list, "mailTwo"));
		list = console.post("mailconfiguration.do", "nodeId", id, "newState", "edit", "event", "delete", "name", "mailOne");
		assertFalse(Rows.has(list, "mailOne"));
		assertFalse(console.get("tree").contains(">mailOne</a>"));
	}

	@Test
	public void anExistingNameIsRefused() throws Exception {
		create("mailTaken");
		// MAILTAKEN differs from mailTaken only by case, and the test expects the server to refuse
		// it as an existing name.
		String page = create("MAILTAKEN");
		assertTrue(page.contains("The name already exists."));
		// The refused form keeps the entered name.
		assertEquals("MAILTAKEN", ConsoleSession.value(page, "name"));
		String list = console.page("Mail");
		assertFalse(Rows.has(list, "MAILTAKEN"));
		assertTrue(Rows.has(list, "mailTaken"));
	}
}
