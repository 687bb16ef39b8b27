/*
 * Saves and reads back server settings that each have a single page: ORB thread pool names, the
 * JTA manager name, timeout and global binding, and the embedded database address and port. Each
 * test opens a page by its tree name, posts with that page's nodeId, and reopens the page to
 * compare stored values. Two tests check that a refused save shows "The change is not complete"
 * and keeps what was stored before.
 */
package com.obnefen.eas.management3.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * The server's single settings: ORB, JTA and embedded database.
 */
public class ServerSettingsIT {

	private final ConsoleSession console = new ConsoleSession();

	@Test
	public void orbThreadPoolsAreSavedAndReadBack() throws Exception {
		String page = console.page("ORB");
		// Both pool names are posted as plain text; the read-back expects them stored as given.
		console.post("orb.do", "nodeId", ConsoleSession.value(page, "nodeId"), "event", "save",
				"threadPoolName", "orb-pool", "acceptorThreadPoolName", "orb-acceptors");
		page = console.page("ORB");
		assertEquals("orb-pool", ConsoleSession.value(page, "threadPoolName"));
		assertEquals("orb-acceptors", ConsoleSession.value(page, "acceptorThreadPoolName"));
	}

	@Test
	public void jtaSettingsAreSavedAndReadBack() throws Exception {
		String page = console.page("JTA");
		String node = ConsoleSession.value(page, "nodeId");
		// enabledChanged re-renders the form with the posted values; globalBind is left out, so it
		// shows unticked.
		page = console.post("jta.do", "nodeId", node, "event", "enabledChanged", "tmName", "tm-test", "defaultTransactionTimeout", "120");
		assertFalse(ConsoleSession.checked(page, "globalBind"));
		assertEquals("tm-test", ConsoleSession.value(page, "tmName"));
		// Saved without globalBind, which the reopened page shows off.
		console.post("jta.do", "nodeId", node, "event", "save", "tmName", "tm-test", "defaultTransactionTimeout", "120");
		page = console.page("JTA");
		assertEquals("tm-test", ConsoleSession.value(page, "tmName"));
		assertEquals("120", ConsoleSession.value(page, "defaultTransactionTimeout"));
		assertFalse(ConsoleSession.checked(page, "globalBind"));

		// a timeout the server cannot take is refused, and the settings stay
		page = console.post("jta.do", "nodeId", node, "event", "save", "tmName", "tm-other", "globalBind", "on", "defaultTransactionTimeout", "0");
		assertTrue(page.contains("The change is not complete"));
		assertEquals("tm-test", ConsoleSession.value(console.page("JTA"), "tmName"));
	}

	@Test
	public void embeddedDatabaseSettingsAreSavedAndReadBack() throws Exception {
		String page = console.page("EmbeddedDB");
		String node = ConsoleSession.value(page, "nodeId");
		// enabledChanged with enabled on must render the box ticked before anything is saved.
		page = console.post("embeddeddb.do", "nodeId", node, "event", "enabledChanged", "enabled", "on", "address", "localhost", "port", "19001");
		assertTrue(ConsoleSession.checked(page, "enabled"));
		console.post("embeddeddb.do", "nodeId", node, "event", "save", "enabled", "on", "address", "localhost", "port", "19001");
		page = console.page("EmbeddedDB");
		assertTrue(ConsoleSession.checked(page, "enabled"));
		assertEquals("19001", ConsoleSession.value(page, "port"));
		assertEquals("localhost", ConsoleSession.value(page, "address"));
	}

	@Test
	public void refusedOrbSaveShowsTheMessageAndBothSelects() throws Exception {
		String pools = console.nodeId("ThreadPools");
		// Creates pool orb-tp so the ORB selects can offer it.
		console.post("threadpools.do", "event", "create", "nodeId", pools);
		console.post("threadpool.do", "event", "create", "newState", "create", "nodeId", pools, "name", "orb-tp", "description", "", "maxThreadCount", "2");
		String page = console.page("ORB");
		// An empty threadPoolName gets the save refused. The returned page must still list orb-tp
		// as an option and keep the posted acceptor value.
		page = console.post("orb.do", "nodeId", ConsoleSession.value(page, "nodeId"), "event", "save", "threadPoolName", "", "acceptorThreadPoolName", "orb-tp");
		assertTrue(page.contains("The change is not complete"));
		assertTrue(page.contains("<option value=\"orb-tp\">"));
		assertEquals("orb-tp", ConsoleSession.value(page, "acceptorThreadPoolName"));
		// With both pools named, the save is accepted and the reopened page shows it.
		console.post("orb.do", "nodeId", ConsoleSession.value(page, "nodeId"), "event", "save", "threadPoolName", "orb-tp", "acceptorThreadPoolName", "orb-tp");
		assertEquals("orb-tp", ConsoleSession.value(console.page("ORB"), "threadPoolName"));
	}
}
