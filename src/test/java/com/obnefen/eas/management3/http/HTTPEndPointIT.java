/*
 * Manages HTTP end points and the AJP settings through the HTTP tree page. create posts the list's
 * create event with the list's nodeId and AJP port, checks the end point form, then posts an end
 * point with HTTP on the given port. row reads a named row's delete index, and unticked reads the
 * hidden value a page sends for an unticked box. endpointPage expands HTTP in the tree when needed
 * before opening an end point. The tests edit, delete from the page and from the list, refuse a
 * name differing in case, save the AJP port and flag, and save HTTPS and AJP off.
 */
package com.obnefen.eas.management3.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * HTTP end points and the AJP connector, through the HTTP page of the tree.
 */
public class HTTPEndPointIT {

	// Paths start with "/": ConsoleSession takes a path starting with "http" for a whole URL.
	private final ConsoleSession console = new ConsoleSession();

	/** Creates an end point from the given list page with HTTP on the given port; returns the list shown next. */
	private String create(String list, String name, String port) throws Exception {
		// ajpv13Port is posted back with the value the list shows, so the create step leaves it
		// unchanged.
		String page = console.post("/http.do", "nodeId", ConsoleSession.value(list, "nodeId"), "event", "create",
				"ajpv13Port", ConsoleSession.value(list, "ajpv13Port"));
		assertTrue(page.contains("<h1>HTTP end point</h1>"));
		// The form must be in the create state, which the next post repeats.
		assertEquals("create", ConsoleSession.value(page, "newState"));
		// Only HTTP fields are posted; httpsAndAjpUntickedAreSavedOff finds HTTPS and AJP shown
		// ticked on an end point made this way.
		return console.post("/httpendpoint.do", "nodeId", ConsoleSession.value(page, "nodeId"), "newState", "create", "event", "create",
				"name", name, "description", "end point " + name, "httpEnabled", "on", "httpPort", port, "httpBacklog", "100");
	}

	/** The index of the named end point's row on a list page. */
	private static int row(String list, String name) {
		// The name is quoted. A row starting deleteElement[2]" value="true"> before the link gives
		// 2; list. is not required before deleteElement.
		Matcher m = Pattern.compile("deleteElement\\[(\\d+)\\]\" value=\"true\"></td>\\s*<td><a href=\"[^\"]*\">" + Pattern.quote(name) + "</a>").matcher(list);
		assertTrue(name, m.find());
		return Integer.parseInt(m.group(1));
	}

	/** What the page sends for the box of the given name left unticked. */
	private static String unticked(String page, String name) {
		// Finds the hidden input sharing the box's name. Its value is posted to leave the box off,
		// and an assertion fails when the page has none.
		Matcher m = Pattern.compile("<input type=\"hidden\" name=\"" + name + "\" value=\"([^\"]*)\">").matcher(page);
		assertTrue("nothing sent for an unticked " + name, m.find());
		return m.group(1);
	}

	private String endpointPage(String name) throws Exception {
		// "[-]" before HTTP marks the node as expanded; toggling only otherwise keeps a second
		// call from collapsing it.
		if (!console.get("tree").contains(">[-]</a> HTTP"))
			console.toggle("HTTP");
		return console.page(name);
	}

	@Test
	public void createsTwoEndpointsAndEditsOne() throws Exception {
		String list = create(console.page("HTTP"), "ep-edit-a", "18201");
		list = create(list, "ep-edit-b", "18202");
		assertTrue(list.contains(">ep-edit-a</a></td>"));
		assertTrue(list.contains(">ep-edit-b</a></td>"));
		// toggle returns the tree, which must list the new end point.
		assertTrue(console.toggle("HTTP").contains(">ep-edit-b</a>"));

		String page = console.page("ep-edit-a");
		assertEquals("18201", ConsoleSession.value(page, "httpPort"));
		assertTrue(ConsoleSession.checked(page, "httpEnabled"));
		String node = ConsoleSession.value(page, "nodeId");
		// HTTPS on: the page then offers its port
		page = console.post("/httpendpoint.do", "nodeId", node, "newState", "edit", "event", "httpsEnabledChanged", "name", "ep-edit-a",
				"httpEnabled", "on", "httpPort", "18201", "httpsEnabled", "on");
		// Once httpsEnabledChanged turns HTTPS on, the form offers 8443 as the HTTPS port.
		assertEquals("8443", ConsoleSession.value(page, "httpsPort"));
		console.post("/httpendpoint.do", "nodeId", node, "newState", "edit", "event", "save", "name", "ep-edit-a", "description", "edited",
				"httpEnabled", "on", "httpPort", "18201", "httpBacklog", "100", "httpsEnabled", "on", "httpsPort", "18443", "httpsBacklog", "50",
				"sslProtocol", "TLS");
		// then HTTP off: its box is left unticked
		list = console.post("/httpendpoint.do", "nodeId", node, "newState", "edit", "event", "save", "name", "ep-edit-a", "description", "edited",
				"httpsEnabled", "on", "httpsPort", "18443", "httpsBacklog", "50", "sslProtocol", "TLS");
		// A save answers with the HTTP list page.
		assertTrue(list.contains("<h1>HTTP</h1>"));

		page = console.page("ep-edit-a");
		assertFalse(ConsoleSession.checked(page, "httpEnabled"));
		assertTrue(ConsoleSession.checked(page, "httpsEnabled"));
		assertEquals("18443", ConsoleSession.value(page, "httpsPort"));
		assertEquals("50", ConsoleSession.value(page, "httpsBacklog"));
		assertEquals("edited", ConsoleSession.value(page, "description"));
		// The other end point keeps its own port.
		assertEquals("18202", ConsoleSession.value(console.page("ep-edit-b"), "httpPort"));
	}

	@Test
	public void listShownAfterAnEndpointDeleteStillDeletesAndCreates() throws Exception {
		String list = create(console.page("HTTP"), "ep-del-c", "18211");
		// its name sorts last: the list delete below takes the last row
		create(list, "ep-zz-last", "18212");
		String page = endpointPage("ep-del-c");
		list = console.post("/httpendpoint.do", "nodeId", ConsoleSession.value(page, "nodeId"), "newState", "edit", "event", "delete",
				"name", "ep-del-c", "httpEnabled", "on", "httpPort", "18211");
		assertFalse(list.contains(">ep-del-c</a></td>"));
		assertFalse(console.get("tree").contains(">ep-del-c</a>"));

		// A list delete posts the row's box together with the list's nodeId and AJP port, all
		// taken from the list just returned.
		list = console.post("/http.do", "nodeId", ConsoleSession.value(list, "nodeId"), "event", "delete",
				"list.deleteElement[" + row(list, "ep-zz-last") + "]", "true", "ajpv13Port", ConsoleSession.value(list, "ajpv13Port"));
		assertFalse(list.contains(">ep-zz-last</a></td>"));
		// The list returned after a delete must still serve as the start of a create.
		list = create(list, "ep-del-e", "18213");
		assertTrue(list.contains(">ep-del-e</a></td>"));
		assertFalse(list.contains(">ep-zz-last</a></td>"));
	}

	@Test
	public void endpointWithAnExistingNameIsRefused() throws Exception {
		String list = create(console.page("HTTP"), "ep-twice", "18221");
		String page = create(list, "EP-twice", "18222");
		assertTrue(page.contains("The name already exists."));
		// The refused form keeps the name as typed.
		assertEquals("EP-twice", ConsoleSession.value(page, "name"));
		assertFalse(console.page("HTTP").contains(">EP-twice</a></td>"));
	}

	@Test
	public void ajpPortAndFlagAreSavedAndReadBack() throws Exception {
		String list = console.page("HTTP");
		String node = ConsoleSession.value(list, "nodeId");
		// The post carries no ajpv13Enabled, and the read-back finds AJP saved off.
		console.post("/http.do", "nodeId", node, "event", "save", "ajpv13Port", "18309");
		list = console.page("HTTP");
		assertEquals("18309", ConsoleSession.value(list, "ajpv13Port"));
		assertFalse(ConsoleSession.checked(list, "ajpv13Enabled"));
		// Saving 8009 with the box on sets both back, as the read-back checks.
		console.post("/http.do", "nodeId", node, "event", "save", "ajpv13Port", "8009", "ajpv13Enabled", "on");
		list = console.page("HTTP");
		assertEquals("8009", ConsoleSession.value(list, "ajpv13Port"));
		assertTrue(ConsoleSession.checked(list, "ajpv13Enabled"));
	}

	@Test
	public void httpsAndAjpUntickedAreSavedOff() throws Exception {
		create(console.page("HTTP"), "ep-off", "18231");
		String page = endpointPage("ep-off");
		// A new end point shows HTTPS and AJP ticked, though create posted neither.
		assertTrue(ConsoleSession.checked(page, "httpsEnabled"));
		assertTrue(ConsoleSession.checked(page, "ajpv13Enabled"));
		String node = ConsoleSession.value(page, "nodeId");
		// Posts both boxes with their unticked values. The re-rendered form shows HTTPS off and no
		// httpsPort value.
		page = console.post("/httpendpoint.do", "nodeId", node, "newState", "edit", "event", "httpsEnabledChanged", "name", "ep-off",
				"ajpv13Enabled", unticked(page, "ajpv13Enabled"), "httpEnabled", "on", "httpPort", "18231", "httpsEnabled", unticked(page, "httpsEnabled"));
		assertFalse(ConsoleSession.checked(page, "httpsEnabled"));
		assertEquals(null, ConsoleSession.value(page, "httpsPort"));
		// Saves with both boxes at their unticked values; the reopened page must show both off.
		console.post("/httpendpoint.do", "nodeId", node, "newState", "edit", "event", "save", "name", "ep-off", "ajpv13Enabled", unticked(page, "ajpv13Enabled"),
				"httpEnabled", "on", "httpPort", "18231", "httpBacklog", "100", "httpsEnabled", unticked(page, "httpsEnabled"));
		page = console.page("ep-off");
		assertFalse(ConsoleSession.checked(page, "httpsEnabled"));
		assertFalse(ConsoleSession.checked(page, "ajpv13Enabled"));
	}
}
