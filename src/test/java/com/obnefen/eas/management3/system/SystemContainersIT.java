/*
 * Exercises system containers through one ConsoleSession: creating them from the list page,
 * reading their state, deleting a ticked row, changing one container's state, saving its settings
 * and deleting it, and refusing a duplicate name. create() is static and public, so other tests
 * build containers the same way. state() pulls a state cell from the HTML of the list or the
 * container page.
 */
package com.obnefen.eas.management3.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * System containers: the list (state, create, delete ticked) and one container (create, state
 * changes, save, the existing-name check).
 */
public class SystemContainersIT {

	private final ConsoleSession console = new ConsoleSession();

	/** Creates a container from the list page, as a user does; returns the list shown next. */
	public static String create(ConsoleSession console, String name) throws IOException {
		console.page("SystemContainers");
		String nodeId = console.nodeId("SystemContainers");
		String page = console.post("systemcontainers.do", "event", "create", "nodeId", nodeId);
		assertTrue(page.contains("value=\"create\""));
		return console.post("systemcontainer.do", "event", "create", "nodeId", nodeId, "newState", "create", "name", name,
				"description", "about " + name, "fileMonitoringEnabled", "false", "securityRealm", "default",
				"volumeInflateStrategy", "LAZY", "classLoaderIsolationLevel", "MODULE", "containerRunLevel", "8");
	}

	/** The state cell of the row (list) or page (container) that follows the name. */
	private static String state(String html, String name) {
		// Finds the first state cell after the name. If the name is missing, indexOf returns -1
		// and the search starts from the top of the page.
		int at = html.indexOf(">" + name + "<");
		int cell = html.indexOf("class=\"state\">", at);
		// 14 is the length of class="state">, so for class="state">running</td> the text up to the
		// next '<' is "running".
		return html.substring(cell + 14, html.indexOf('<', cell));
	}

	@Test
	public void listShowsCreatedContainersWithStateAndDeletesTheTickedOne() throws Exception {
		create(console, "listA");
		String list = create(console, "listB");
		assertEquals("running", state(list, "listA"));
		assertEquals("running", state(list, "listB"));
		assertTrue(list.contains("about listB"));

		// Captures the delete box index of the row whose link is listB. The row number depends on
		// which containers already exist, so it is read from the page.
		Matcher row = Pattern.compile("deleteElement\\[(\\d+)\\]\" value=\"true\"></td>\\s*<td><a [^>]*>listB<").matcher(list);
		assertTrue(row.find());
		list = console.post("systemcontainers.do", "event", "delete", "nodeId", console.nodeId("SystemContainers"),
				"list.deleteElement[" + row.group(1) + "]", "true");
		assertFalse(list.contains(">listB</a></td>"));
		assertTrue(list.contains(">listA</a></td>"));
		console.toggle("SystemContainers");
		// The tree is checked after expanding SystemContainers, so the deleted container must be
		// gone from the tree as well as from the list.
		assertFalse(console.get("tree").contains(">listB</a>"));
	}

	@Test
	public void containerStopsStartsRestartsSavesAndIsDeleted() throws Exception {
		create(console, "life");
		console.toggle("SystemContainers");
		String page = console.page("life");
		String nodeId = console.nodeId("life");
		// On a container page, the "Name" label comes before the state cell, so it serves as the
		// anchor for state().
		assertEquals("running", state(page, "Name"));

		page = console.post("systemcontainer.do", "event", "stop", "nodeId", nodeId, "name", "life");
		assertEquals("stopped", state(page, "Name"));
		page = console.post("systemcontainer.do", "event", "start", "nodeId", nodeId, "name", "life");
		assertEquals("running", state(page, "Name"));
		// The container is stopped first, so the restart below has to bring it back from the
		// stopped state to running.
		console.post("systemcontainer.do", "event", "stop", "nodeId", nodeId, "name", "life");
		page = console.post("systemcontainer.do", "event", "restart", "nodeId", nodeId, "name", "life");
		assertEquals("running", state(page, "Name"));

		// fileMonitoringEnabled is sent as true and then false, and the page read back afterwards
		// must show it checked.
		console.post("systemcontainer.do", "event", "save", "nodeId", nodeId, "newState", "edit", "name", "life",
				"description", "changed", "fileMonitoringEnabled", "true", "fileMonitoringEnabled", "false",
				"fileMonitoringInterval", "30", "securityRealm", "default", "volumeInflateStrategy", "EAGER",
				"classLoaderIsolationLevel", "APPLICATION", "containerRunLevel", "5", "kernelContainer", "false");
		page = console.page("life");
		assertEquals("5", ConsoleSession.value(page, "containerRunLevel"));
		assertEquals("changed", ConsoleSession.value(page, "description"));
		assertEquals("30", ConsoleSession.value(page, "fileMonitoringInterval"));
		assertEquals("APPLICATION", ConsoleSession.value(page, "classLoaderIsolationLevel"));
		assertTrue(ConsoleSession.checked(page, "fileMonitoringEnabled"));

		String list = console.post("systemcontainer.do", "event", "delete", "nodeId", nodeId, "name", "life");
		assertFalse(list.contains(">life</a></td>"));
	}

	@Test
	public void containerWithAnExistingNameIsRefused() throws Exception {
		create(console, "twice");
		// "TWICE" differs from "twice" only in case, and it is refused with the existing-name
		// message and is not added to the list.
		String page = create(console, "TWICE");
		assertTrue(page.contains("The name already exists."));
		assertFalse(console.page("SystemContainers").contains(">TWICE</a></td>"));
	}
}
