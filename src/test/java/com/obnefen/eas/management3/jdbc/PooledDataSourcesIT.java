/*
 * Drives the console's pooled data source pages over HTTP and checks each answer by matching its
 * HTML. Every test first calls createPool, which makes a plain data source through DataSourcesIT
 * and then a pool over it. The answer is the pool list, or the form with an error when the server
 * refuses. openPool reaches a pool's page through the tree, and the node ids read from the session
 * are posted back with each event. The tests cover saving settings, deleting from the list and
 * from the pool page, refusing a zero-size pool, and drawing the statistics chart.
 */
package com.obnefen.eas.management3.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Pooled data sources: create from the list over an existing data source, edit and save, delete
 * (from the list and from the pool's page), a pool the server's command refuses, the pool chart.
 */
public class PooledDataSourcesIT {

	/**
	 * JUnit 4 builds a new instance for each test method, so each test works through its own
	 * session.
	 */
	private final ConsoleSession console = new ConsoleSession();

	/**
	 * Names the data source after the pool, with an in-memory HSQLDB database of its own. For
	 * example, createPool("savePool", "4") makes savePoolDs at jdbc:hsqldb:mem:savePool and pool
	 * jdbc/savePool over jdbc/savePoolDs. The connection test interval is posted as 0.
	 */
	private String createPool(String name, String maxPoolSize) throws Exception {
		DataSourcesIT.createDataSource(console, name + "Ds", "jdbc:hsqldb:mem:" + name);
		// The list page is loaded before its node id is read, and the list's create event is
		// posted before the pool form's create.
		console.page("PooledDataSources");
		String nodeId = console.nodeId("PooledDataSources");
		String page = console.post("jdbcpooleddatasources.do", "nodeId", nodeId, "event", "create");
		// The new data source's JNDI name must already be offered on the form. The page is the
		// assertion message, so a failure shows the HTML.
		assertTrue(page, page.contains("<option value=\"jdbc/" + name + "Ds\""));
		return console.post("jdbcpooleddatasource.do", "nodeId", nodeId, "newState", "create", "event", "create", "name", name, "poolJndiName",
				"jdbc/" + name, "dataSourceJndiName", "jdbc/" + name + "Ds", "maxPoolSize", maxPoolSize, "connectionTestInterval", "0");
	}

	private String openPool(String name) throws Exception {
		// The folder is toggled only when the tree does not already show "[-]" before its link, so
		// calling openPool twice does not toggle it a second time.
		if (!console.get("tree").contains(">[-]</a> <a class=\"node\" href=\"/jdbcpooleddatasources.do"))
			console.toggle("PooledDataSources");
		return console.page(name);
	}

	@Test
	public void createsAPoolAndSavesItsSettings() throws Exception {
		String list = createPool("savePool", "4");
		assertTrue(list, list.contains(">savePool</a>"));
		String page = openPool("savePool");
		assertEquals("4", ConsoleSession.value(page, "maxPoolSize"));
		assertEquals("jdbc/savePoolDs", ConsoleSession.value(page, "dataSourceJndiName"));
		// Saving is the edit state with the save event. The size changes from 4 to 9, and a test
		// interval of 30 with statement VALUES 1 is added.
		list = console.post("jdbcpooleddatasource.do", "nodeId", console.nodeId("savePool"), "newState", "edit", "event", "save", "name", "savePool",
				"poolJndiName", "jdbc/savePool", "dataSourceJndiName", "jdbc/savePoolDs", "maxPoolSize", "9", "connectionTestInterval", "30",
				"connectionTestStatement", "VALUES 1");
		assertTrue(list.contains("<td>9</td>"));
		// Reopening the page reads the stored values back, rather than the values echoed by the
		// save.
		page = openPool("savePool");
		assertEquals("30", ConsoleSession.value(page, "connectionTestInterval"));
		assertEquals("VALUES 1", ConsoleSession.value(page, "connectionTestStatement"));
	}

	@Test
	public void deletesPoolsFromTheListAndFromTheirPage() throws Exception {
		createPool("delPoolA", "2");
		String list = createPool("delPoolB", "2");
		// Everything before delPoolA's link is kept, so the last delete box in that text belongs
		// to delPoolA's row.
		String row = list.substring(0, list.indexOf(">delPoolA</a>"));
		// 19 is the length of "list.deleteElement[", so the index starts right after it. For
		// example, ...list.deleteElement[3]" value="true"... yields "3".
		String index = row.substring(row.lastIndexOf("list.deleteElement[") + 19, row.lastIndexOf("]\" value=\"true\""));
		list = console.post("jdbcpooleddatasources.do", "nodeId", console.nodeId("PooledDataSources"), "event", "delete",
				"list.deleteElement[" + index + "]", "true");
		assertFalse(list.contains(">delPoolA</a>"));
		openPool("delPoolB");
		// Deleting from the pool's page posts the delete event in the edit state, and the answer
		// is the list again.
		list = console.post("jdbcpooleddatasource.do", "nodeId", console.nodeId("delPoolB"), "newState", "edit", "event", "delete");
		assertFalse(list.contains(">delPoolB</a></td>"));
		assertFalse(console.get("tree").contains(">delPoolB</a>"));
	}

	@Test
	public void aPoolWithoutConnectionsIsRefused() throws Exception {
		// A maximum pool size of 0 makes the server's create command invalid, so the form comes
		// back with the message and the pool is not listed.
		String page = createPool("emptyPool", "0");
		assertTrue(page, page.contains("The change is not complete: JDBCCreatePooledDataSourceCommand not valid"));
		assertFalse(console.page("PooledDataSources").contains(">emptyPool</a>"));
	}

	@Test
	public void statisticsTabDrawsThePoolChart() throws Exception {
		createPool("chartPool", "3");
		// only the pool statistics, once a second (when all modules are on, the page has no rows)
		Matcher row = Pattern.compile("<td>jdbcpool</td>\\s*<td><input type=\"checkbox\" name=\"config\\[(\\d+)\\]").matcher(console.get("config.do?event=init"));
		// Only when the row is found, all modules are switched off and the pool statistics are
		// sampled every second with a history of 10.
		if (row.find())
			console.post("config.do", "event", "save", "enableAll", "false", "config[" + row.group(1) + "].enabled", "true", "config[" + row.group(1)
					+ "].interval", "1", "config[" + row.group(1) + "].history", "10");
		// Waits a little over one sampling interval so the chart has data to draw.
		Thread.sleep(1500);
		openPool("chartPool");
		String nodeId = console.nodeId("chartPool");
		String page = console.post("jdbcpooleddatasource.do", "nodeId", nodeId, "newState", "edit", "event", "statistics");
		// Takes the first image whose src mentions cewolf, in any letter case.
		Matcher img = Pattern.compile("<img[^>]*src=\"([^\"]*cewolf[^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(page);
		assertTrue(page, img.find());
		// The src is HTML-escaped, so &amp; is turned back into & before the HEAD request, which
		// must answer 200 with a PNG.
		assertEquals("200 image/png", console.head(img.group(1).replace("&amp;", "&")));
		// The statistics tab is also reachable by GET with its own event name.
		page = console.get("jdbcpooleddatasource.do?event=jdbcpooleddatasourcestatistics&nodeId=" + nodeId);
		assertTrue(page, page.contains("<h3>Statistics</h3>") && page.contains("/cewolf;"));
	}
}
