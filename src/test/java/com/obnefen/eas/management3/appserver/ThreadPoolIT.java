/*
 * Exercises thread pools through the ThreadPools list. create posts the list's create event,
 * checks the form, then posts the new pool and returns the page shown next. rowLink finds a named
 * row's link in such a list. The main test edits one pool's maximum, deletes a second from its own
 * page, then deletes the first by ticking its row. Another test checks that a name differing only
 * in case is refused. create and rowLink are static so other tests reuse them with their own
 * session.
 */
package com.obnefen.eas.management3.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Thread pools: created from the list, one saved with a new maximum, one deleted from its page
 * (the list then still shows the others), one deleted ticked in the list; a taken name refused.
 */
public class ThreadPoolIT {

	private final ConsoleSession console = new ConsoleSession();

	/** Creates a pool from the list page; returns the list shown afterwards. */
	public static String create(ConsoleSession console, String name, String max) throws Exception {
		// The list's node id is posted by both steps. The create step must show the maxThreadCount
		// field before the pool itself is posted.
		String listNode = console.nodeId("ThreadPools");
		console.page("ThreadPools");
		String page = console.post("threadpools.do", "event", "create", "nodeId", listNode);
		assertTrue(page.contains("name=\"maxThreadCount\""));
		// On success the list comes back; when refused, the form comes back with its message, as
		// aTakenNameIsRefused relies on.
		return console.post("threadpool.do", "event", "create", "newState", "create", "nodeId", listNode, "name", name, "description", "pool " + name,
				"maxThreadCount", max);
	}

	/** The link of the row of the given name on a list page. */
	static String rowLink(String list, String name) {
		// The name is quoted, so it matches literally.
		// href="threadpool.do?event=init&amp;nodeId=7" yields threadpool.do?event=init&nodeId=7.
		Matcher m = Pattern.compile("href=\"([^\"]+)\">" + Pattern.quote(name) + "</a>").matcher(list);
		assertTrue(name, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	@Test
	public void poolsAreCreatedSavedAndDeleted() throws Exception {
		// The prefixes keep a and b apart even if nanoTime were to repeat.
		String a = "poolA" + System.nanoTime(), b = "poolB" + System.nanoTime();
		create(console, a, "3");
		String list = create(console, b, "4");
		assertTrue(list.contains(">" + a + "</a></td>"));

		String page = console.get(rowLink(list, a));
		assertEquals("3", ConsoleSession.value(page, "maxThreadCount"));
		String nodeA = Pattern.compile("nodeId=([^&]+)").matcher(rowLink(list, a)).results().findFirst().get().group(1);
		list = console.post("threadpool.do", "event", "save", "newState", "edit", "nodeId", nodeA, "name", a, "maxThreadCount", "7");
		// (?s) lets .* span lines, so the name, description "pool a" and maximum 7 must be
		// adjacent cells, separated only by whitespace.
		assertTrue(list.matches("(?s).*>" + a + "</a></td>\\s*<td>pool " + a + "</td>\\s*<td>7</td>.*"));

		page = console.get(rowLink(list, b));
		String nodeB = Pattern.compile("nodeId=([^&]+)").matcher(rowLink(list, b)).results().findFirst().get().group(1);
		// A delete posted with newState edit from the pool page answers with the list, which must
		// still hold a.
		list = console.post("threadpool.do", "event", "delete", "newState", "edit", "nodeId", nodeB, "name", b, "maxThreadCount", "4");
		assertFalse(list.contains(">" + b + "</a></td>"));
		assertTrue(list.contains(">" + a + "</a></td>"));

		// The row index comes from the delete box that precedes a's link in the same row.
		Matcher row = Pattern.compile("name=\"list.deleteElement\\[(\\d+)\\]\" value=\"true\"></td>\\s*<td><a [^>]*>" + a + "</a>").matcher(list);
		assertTrue(row.find());
		list = console.post("threadpools.do", "event", "delete", "nodeId", console.nodeId("ThreadPools"), "list.deleteElement[" + row.group(1) + "]", "true");
		assertFalse(list.contains(">" + a + "</a></td>"));
		// The reloaded list confirms the deletion was stored, not just left off the answer.
		assertFalse(console.page("ThreadPools").contains(">" + a + "</a></td>"));
	}

	@Test
	public void aTakenNameIsRefused() throws Exception {
		String name = "poolTaken" + System.nanoTime();
		create(console, name, "2");
		// The upper-cased name is refused, so names are compared without regard to case.
		String page = create(console, name.toUpperCase(), "2");
		assertTrue(page.contains("The name already exists."));
		assertFalse(console.page("ThreadPools").contains(">" + name.toUpperCase() + "</a>"));
	}
}
