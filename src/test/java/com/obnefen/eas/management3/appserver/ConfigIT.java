/*
 * Drives the statistics configuration form through one ConsoleSession. It follows the
 * configuration link found on the start page and posts settings for each module. It then reloads
 * the form with the init event and checks the stored values, and does the same for the fields that
 * cover all modules. Module row indices are read from the rendered page by row, so the posted
 * field names follow whatever order the server lists the modules in.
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
 * The statistics configuration, reached from the start page: saved per module, then for all
 * modules at once, and read back.
 */
public class ConfigIT {

	/**
	 * One ConsoleSession per test instance; every get and post below goes through it in order.
	 */
	private final ConsoleSession console = new ConsoleSession();

	@Test
	public void statisticsConfigurationIsSavedAndReadBack() throws Exception {
		// Captures the href from config.do onward. For href="/x/config.do?event=init&amp;a=1",
		// group 1 is config.do?event=init&amp;a=1, which is unescaped before it is requested.
		Matcher link = Pattern.compile("href=\"[^\"]*/(config\\.do[^\"]*)\"").matcher(console.get("start.jsp"));
		assertTrue(link.find());
		console.get(link.group(1).replace("&amp;", "&"));
		// Other tests may have enabled all modules: show the module rows whatever was saved before.
		String page = console.post("config.do", "event", "enableAllChanged", "enableAll", "false");
		// Indices are read after the enableAllChanged post has made the module rows visible.
		int threadpool = row(page, "threadpool"), jvm = row(page, "jvm"), jdbcpool = row(page, "jdbcpool");

		// The threadpool enabled field is sent twice, true then false, as a ticked box and its
		// hidden value would be sent. The read-back expects the box ticked.
		page = console.post("config.do", "event", "save", "enableAll", "false",
				"config[" + threadpool + "].enabled", "true", "config[" + threadpool + "].enabled", "false",
				"config[" + threadpool + "].interval", "7", "config[" + threadpool + "].history", "5",
				"config[" + jvm + "].enabled", "false", "config[" + jvm + "].interval", "3", "config[" + jvm + "].history", "4",
				"config[" + jdbcpool + "].enabled", "false", "config[" + jdbcpool + "].interval", "10", "config[" + jdbcpool + "].history", "10");
		// Reloading with event=init makes the assertions check what was saved, not the page the
		// save returned.
		page = console.get("config.do?event=init");
		assertFalse(ConsoleSession.checked(page, "enableAll"));
		assertTrue(ConsoleSession.checked(page, "config[" + threadpool + "].enabled"));
		assertEquals("7", ConsoleSession.value(page, "config[" + threadpool + "].interval"));
		assertEquals("5", ConsoleSession.value(page, "config[" + threadpool + "].history"));
		assertFalse(ConsoleSession.checked(page, "config[" + jvm + "].enabled"));
		assertEquals("3", ConsoleSession.value(page, "config[" + jvm + "].interval"));

		// enableAll is sent as on and then false, a ticked box plus its hidden value. The answer
		// must show the box ticked.
		page = console.post("config.do", "event", "enableAllChanged", "enableAll", "on", "enableAll", "false");
		assertTrue(ConsoleSession.checked(page, "enableAll"));
		console.post("config.do", "event", "save", "enableAll", "on", "enableAll", "false", "intervalAll", "1", "historyAll", "12");
		page = console.get("config.do?event=init");
		assertTrue(ConsoleSession.checked(page, "enableAll"));
		assertEquals("1", ConsoleSession.value(page, "intervalAll"));
		assertEquals("12", ConsoleSession.value(page, "historyAll"));
	}

	/** The index of the module's row on the page. */
	private static int row(String page, String module) {
		// Matches the module's name cell, then the checkbox named config[n], and returns n. For
		// <td>jvm</td> <td><input type="checkbox" name="config[1]..., it returns 1. The module
		// name goes into the regex unquoted.
		Matcher m = Pattern.compile("<td>" + module + "</td>\\s*<td><input type=\"checkbox\" name=\"config\\[(\\d+)\\]").matcher(page);
		// Fails with the module name as its message when the page has no such row.
		assertTrue(module, m.find());
		return Integer.parseInt(m.group(1));
	}
}
