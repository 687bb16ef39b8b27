/*
 * Drives the JMS connection factory pages over HTTP. Factories are created, edited and deleted,
 * and the JMS overview's links are followed. create posts the list's create event and then the
 * form's create event, both with the node id read from the tree link of the ConnectionFactories
 * folder. Rows finds each factory's row in the returned list: its link, its delete box and whether
 * it is present. The tree is re-read to check that created and deleted factories show or vanish
 * there too.
 */
package com.obnefen.eas.management3.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * JMS connection factories: a queue and a topic factory created from the list, one edited, one
 * deleted from the list and one from its page; the JMS overview.
 */
public class JMSConnectionFactoriesIT {

	/**
	 * A fresh session for each test method, since JUnit 4 makes a new instance per test.
	 */
	private final ConsoleSession console = new ConsoleSession();

	private String create(String name, String type) throws Exception {
		// The node id is URL-decoded from the folder's tree link, so the tree must already show
		// that link.
		String listId = Rows.nodeId(console.treeLink("ConnectionFactories"));
		String page = console.post("jmsconnectionfactories.do", "nodeId", listId, "event", "create");
		assertTrue(page.contains("value=\"create\""));
		// Every factory gets the password "secret", so the edit page can be checked for not
		// exposing it.
		return console.post("jmsconnectionfactory.do", "nodeId", listId, "newState", "create", "event", "create", "name", name, "type", type,
				"jndiName", "jms/" + name, "clientID", "client-" + name, "userName", "user", "password", "secret", "description", "d " + name);
	}

	@Test
	public void queueAndTopicFactoriesAreCreatedEditedAndDeleted() throws Exception {
		// Opens the folder first, so its link and its children are in the tree.
		console.toggle("ConnectionFactories");
		String list = console.page("ConnectionFactories");
		create("cfQueue1", "javax.jms.QueueConnectionFactory");
		list = create("cfTopic1", "javax.jms.TopicConnectionFactory");
		// The type and JNDI name sit in adjacent cells, separated by a newline and four spaces as
		// the list renders them.
		assertTrue(list.contains("<td>javax.jms.QueueConnectionFactory</td>\n    <td>jms/cfQueue1</td>"));
		assertTrue(list.contains("<td>javax.jms.TopicConnectionFactory</td>\n    <td>jms/cfTopic1</td>"));
		assertTrue(console.get("tree").contains(">cfTopic1</a>"));

		// edit: the password is shown masked; the type stays what the facade gave
		String page = console.get(Rows.link(list, "cfQueue1"));
		assertEquals("jms/cfQueue1", ConsoleSession.value(page, "jndiName"));
		// The password field holds the mask, and the page must not contain the real password
		// anywhere.
		assertEquals("********", ConsoleSession.value(page, "password"));
		assertFalse(page.contains("secret"));
		assertEquals("javax.jms.QueueConnectionFactory", ConsoleSession.value(page, "type"));
		// The factory's node id comes from its row link, and the same id is used for the later
		// save and delete.
		String id = Rows.nodeId(Rows.link(list, "cfQueue1"));
		// The password is posted back as the mask shown on the form.
		list = console.post("jmsconnectionfactory.do", "nodeId", id, "newState", "edit", "event", "save", "name", "cfQueue1",
				"type", "javax.jms.QueueConnectionFactory", "jndiName", "jms/changed", "clientID", "c2", "userName", "u2", "password", "********",
				"description", "changed");
		assertTrue(list.contains("<td>javax.jms.QueueConnectionFactory</td>\n    <td>jms/changed</td>\n    <td>c2</td>"));
		page = console.page("cfQueue1");
		assertEquals("u2", ConsoleSession.value(page, "userName"));
		assertEquals("********", ConsoleSession.value(page, "password"));

		// delete the topic factory from the list, the queue factory from its page
		list = console.post("jmsconnectionfactories.do", "nodeId", Rows.nodeId(console.treeLink("ConnectionFactories")), "event", "delete",
				Rows.box(list, "cfTopic1"), "true");
		// Only the ticked row is removed; the queue factory stays.
		assertFalse(Rows.has(list, "cfTopic1"));
		assertTrue(Rows.has(list, "cfQueue1"));
		list = console.post("jmsconnectionfactory.do", "nodeId", id, "newState", "edit", "event", "delete", "name", "cfQueue1");
		assertFalse(Rows.has(list, "cfQueue1"));
		// Deleting from the factory's page also removes it from the tree.
		assertFalse(console.get("tree").contains(">cfQueue1</a>"));
	}

	@Test
	public void jmsOverviewLinksItsFolders() throws Exception {
		// The JMS folder's node id is derived by swapping the suffix of the connection factories
		// folder id.
		String jmsId = Rows.nodeId(console.treeLink("ConnectionFactories")).replace("JMSConnectionFactoriesTreeNodeConnectionFactories", "JMSTreeNodeJMS");
		String page = console.get("jms.do?event=init&nodeId=" + java.net.URLEncoder.encode(jmsId, "UTF-8"));
		// Keeps only the href of the "Destinations" anchor. (?s) lets the match span the page's
		// lines, and &amp; is unescaped so the link can be fetched.
		String destinations = page.replaceAll("(?s).*<a href=\"/([^\"]*)\">Destinations</a>.*", "$1").replace("&amp;", "&");
		assertTrue(console.get(destinations).contains("<h1>JMS destinations</h1>"));
		assertTrue(page.contains("jmsconnectionfactories.do?nodeId="));
	}
}
