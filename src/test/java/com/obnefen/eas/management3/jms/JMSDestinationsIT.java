/*
 * Drives the JMS destination pages over HTTP. A queue is created, then a topic whose error
 * destination is that queue; the topic is edited, and both are deleted. Every post carries the
 * node id of the Destinations folder, read from its tree link through listId, except edits and
 * deletes of the topic, which use the id from its row link. The form's typeChanged and
 * maxRetransmitChanged events redraw the form, and the test checks that the entered values survive
 * those redraws. The checks match list cells in order, so they depend on the list's exact layout.
 */
package com.obnefen.eas.management3.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * JMS destinations: a queue and a topic whose error destination is the queue and whose
 * retransmission is unlimited; the page's type and retransmit refreshes; the list's tabs; save,
 * delete from the list and from the destination's page.
 */
public class JMSDestinationsIT {

	/**
	 * A fresh session for each test method.
	 */
	private final ConsoleSession console = new ConsoleSession();

	/**
	 * Re-reads the folder's link on every call, so it depends on the folder being open in the
	 * tree.
	 */
	private String listId() throws Exception {
		return Rows.nodeId(console.treeLink("Destinations"));
	}

	@Test
	public void queueIsTheErrorDestinationOfATopic() throws Exception {
		// Opens the folder so listId can find its tree link.
		console.toggle("Destinations");
		String list = console.page("Destinations");
		// Both list tabs, statistics and plain, render the same heading.
		assertTrue(console.post("jmsdestinations.do", "nodeId", listId(), "event", "jmsdestinationsstatistics").contains("<h1>JMS destinations</h1>"));
		assertTrue(console.post("jmsdestinations.do", "nodeId", listId(), "event", "jmsdestinations").contains("<h1>JMS destinations</h1>"));

		// The list's create event is posted before the form's create.
		console.post("jmsdestinations.do", "nodeId", listId(), "event", "create");
		// An empty error destination makes a queue with none.
		list = console.post("jmsdestination.do", "nodeId", listId(), "newState", "create", "event", "create", "name", "destQueue1", "type", "javax.jms.Queue",
				"jndiName", "jms/q1", "errorDestination", "", "maxRetransmit", "3", "retransmitDelay", "100", "description", "q");
		// The cells are type, JNDI name, error destination (empty), max retransmit 3 and
		// retransmit delay 100.
		assertTrue(list.contains("<td>javax.jms.Queue</td>\n    <td>jms/q1</td>\n    <td></td>\n    <td>3</td>\n    <td>100</td>"));

		// the new topic: the type and the retransmit refreshes keep what was entered
		String page = console.post("jmsdestinations.do", "nodeId", listId(), "event", "create");
		// The existing queue is offered as an error destination for the new one.
		assertTrue(page.contains("<option value=\"destQueue1\">destQueue1</option>"));
		// A type change redraws the form without creating anything, keeping the entered name and
		// type.
		page = console.post("jmsdestination.do", "nodeId", listId(), "newState", "create", "event", "typeChanged", "name", "destTopic1",
				"type", "javax.jms.Topic", "maxRetransmit", "5");
		assertEquals("javax.jms.Topic", ConsoleSession.value(page, "type"));
		assertEquals("destTopic1", ConsoleSession.value(page, "name"));
		page = console.post("jmsdestination.do", "nodeId", listId(), "newState", "create", "event", "maxRetransmitChanged", "name", "destTopic1",
				"type", "javax.jms.Topic", "maxRetransmit", "5", "unlimitedMaxRetransmit", "on");
		assertTrue(ConsoleSession.checked(page, "unlimitedMaxRetransmit"));
		// With unlimited ticked, the entered 5 is kept in a hidden field and the word unlimited is
		// shown in place of the number.
		assertTrue(page.contains("<input type=\"hidden\" name=\"maxRetransmit\" value=\"5\">unlimited"));
		list = console.post("jmsdestination.do", "nodeId", listId(), "newState", "create", "event", "create", "name", "destTopic1", "type", "javax.jms.Topic",
				"jndiName", "jms/t1", "errorDestination", "destQueue1", "maxRetransmit", "5", "unlimitedMaxRetransmit", "on", "retransmitDelay", "20",
				"description", "t");
		// The list shows unlimited instead of a count.
		assertTrue(list.contains("<td>javax.jms.Topic</td>\n    <td>jms/t1</td>\n    <td>destQueue1</td>\n    <td>unlimited</td>"));
		assertTrue(console.get("tree").contains(">destTopic1</a>"));

		// edit: unlimited is shown again; a destination is not offered as its own error destination
		page = console.get(Rows.link(list, "destTopic1"));
		assertTrue(ConsoleSession.checked(page, "unlimitedMaxRetransmit"));
		assertEquals("destQueue1", ConsoleSession.value(page, "errorDestination"));
		assertEquals("javax.jms.Topic", ConsoleSession.value(page, "type"));
		// A destination's own name is not among the offered error destinations.
		assertFalse(page.contains("<option value=\"destTopic1\">"));
		String topicId = Rows.nodeId(Rows.link(list, "destTopic1"));
		// No unlimitedMaxRetransmit is sent, so the limit becomes the posted 7.
		list = console.post("jmsdestination.do", "nodeId", topicId, "newState", "edit", "event", "save", "name", "destTopic1", "type", "javax.jms.Topic",
				"jndiName", "jms/t2", "errorDestination", "destQueue1", "maxRetransmit", "7", "retransmitDelay", "30", "description", "t2");
		assertTrue(list.contains("<td>javax.jms.Topic</td>\n    <td>jms/t2</td>\n    <td>destQueue1</td>\n    <td>7</td>\n    <td>30</td>"));

		// deleting the queue from the list leaves the topic without an error destination
		list = console.post("jmsdestinations.do", "nodeId", listId(), "event", "delete", Rows.box(list, "destQueue1"), "true");
		// Only the queue's row was ticked, so it alone is removed.
		assertFalse(Rows.has(list, "destQueue1"));
		list = console.post("jmsdestinations.do", "nodeId", listId(), "event", "init");
		// After re-reading the list, the topic's error destination cell is empty.
		assertTrue(list.contains("<td>javax.jms.Topic</td>\n    <td>jms/t2</td>\n    <td></td>"));
		// Deletes the topic from its page with the node id read from its row link earlier.
		list = console.post("jmsdestination.do", "nodeId", topicId, "newState", "edit", "event", "delete", "name", "destTopic1");
		assertFalse(Rows.has(list, "destTopic1"));
		assertFalse(console.get("tree").contains(">destTopic1</a>"));
	}
}
