/*
 * Checks the JVM page: its details against this test JVM's own properties, and a thread dump
 * listing the threads of a pool made for the test. It also checks that the statistics charts are
 * served once statistics are saved for all modules. The JVM node is found by the name
 * AppServerIT.jvmName gives. chart fetches the first chart image with head and yields its status
 * and content type.
 */
package com.obnefen.eas.management3.appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The JVM page: its details, a thread dump of the running JVM, and the heap and thread pool
 * charts once statistics are enabled.
 */
public class JVMIT {

	private final ConsoleSession console = new ConsoleSession();

	private String jvmNode() throws Exception {
		return console.nodeId(AppServerIT.jvmName(console));
	}

	/** The chart image of a statistics page, as its status and content type. */
	private String chart(String page) throws Exception {
		// Takes the first img whose src contains cewolf, ignoring case. Its &amp; entities are
		// undone so the URL can be requested; a served chart gives "200 image/png".
		Matcher img = Pattern.compile("<img[^>]*src=\"([^\"]*cewolf[^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(page);
		assertTrue(page, img.find());
		return console.head(img.group(1).replace("&amp;", "&"));
	}

	@Test
	public void showsTheRunningJVM() throws Exception {
		String page = console.page(AppServerIT.jvmName(console));
		assertTrue(page.contains(System.getProperty("java.vendor")));
		assertTrue(page.contains("<td>java.version</td>"));
	}

	@Test
	public void threadDumpShowsThePoolsThreads() throws Exception {
		// The nanoTime suffix keeps pool names distinct. A pool with maximum 2 is expected to show
		// threads name-1 and name-2 in the dump, quoted as &quot;.
		String pool = "dumpPool" + System.nanoTime();
		ThreadPoolIT.create(console, pool, "2");
		String page = console.get("jvm.do?event=threaddump&nodeId=" + jvmNode());
		assertTrue(page.contains("&quot;" + pool + "-1&quot;"));
		assertTrue(page.contains("&quot;" + pool + "-2&quot;"));
		assertTrue(page.contains("at java."));
	}

	@Test
	public void chartsAreServedOnceStatisticsAreEnabled() throws Exception {
		String pool = "chartPool" + System.nanoTime();
		String list = ThreadPoolIT.create(console, pool, "2");
		console.get("config.do?event=init");
		console.post("config.do", "event", "save", "enableAll", "on", "intervalAll", "1", "historyAll", "10");
		// Waits 2.5 s, longer than two of the 1-second intervals just saved, before the charts are
		// requested.
		Thread.sleep(2500);

		console.page(AppServerIT.jvmName(console));
		assertEquals("200 image/png", chart(console.get("jvm.do?event=statistics&nodeId=" + jvmNode())));
		console.get(ThreadPoolIT.rowLink(list, pool));
		// Takes the nodeId from the row link's query string, up to the next & or the end.
		String nodeId = Pattern.compile("nodeId=([^&]+)").matcher(ThreadPoolIT.rowLink(list, pool)).results().findFirst().get().group(1);
		assertEquals("200 image/png", chart(console.get("threadpool.do?event=statistics&nodeId=" + nodeId)));
	}
}
