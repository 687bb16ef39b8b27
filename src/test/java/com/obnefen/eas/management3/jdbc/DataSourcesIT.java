/*
 * Tests the JDBC folder and its data sources with the HSQLDB driver in DRIVER. dataSourceStep
 * posts the list's create event and the wizard's first step with JNDI name jdbc/name, user SA and
 * password pw-name. createDataSource then finishes the wizard without a pool; both are static for
 * reuse. openDataSource expands DataSources in the tree when collapsed. The tests cover the pool
 * step, the masked password, connection tests, driver scan, deletes, archive upload and the form's
 * errors.
 */
package com.obnefen.eas.management3.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * The JDBC overview and data sources: the create wizard (with and without its pool), edit, connection test, driver scan,
 * delete from the list, upload of a driver archive, and the mistakes the form checks.
 */
public class DataSourcesIT {

	/**
	 * The driver class posted for every data source, also expected in scan output and error texts.
	 */
	static final String DRIVER = "org.hsqldb.jdbc.JDBCDriver";

	private final ConsoleSession console = new ConsoleSession();

	/** The wizard's first step (create, next) for a driver data source; returns the next page. */
	static String dataSourceStep(ConsoleSession console, String name, String url) throws Exception {
		return dataSourceStep(console, console.page("DataSources"), name, url);
	}

	/** The same from the given list page, posting its create form as the page renders it (not multipart). */
	static String dataSourceStep(ConsoleSession console, String list, String name, String url) throws Exception {
		// Takes the form that holds the first create event field; its start tag must not be
		// multipart. With no such field, indexOf gives -1, lastIndexOf also -1, and substring
		// throws StringIndexOutOfBoundsException.
		String form = list.substring(list.lastIndexOf("<form", list.indexOf("name=\"event\" value=\"create\"")));
		assertFalse(form.substring(0, form.indexOf('>')).contains("multipart"));
		String page = console.post("jdbcdatasources.do", "nodeId", ConsoleSession.value(list, "nodeId"), "event", "create");
		// The next event answers with the wizard's pool step, or with the form and its message
		// when refused.
		return console.post("jdbcdatasource.do", "nodeId", ConsoleSession.value(page, "nodeId"), "newState", "create", "event", "next", "name", name,
				"jndiName", "jdbc/" + name, "driverClass", DRIVER, "cmpTypeMapping", "", "url", url, "username", "SA", "password", "pw-" + name);
	}

	/** Creates a data source alone through the wizard; returns the list page. */
	static String createDataSource(ConsoleSession console, String name, String url) throws Exception {
		String poolPage = dataSourceStep(console, name, url);
		// The pool step must offer the createDataSource event.
		assertTrue(poolPage, poolPage.contains("value=\"createDataSource\""));
		// createDataSource finishes the wizard without making a pool and answers with the data
		// source list.
		return console.post("jdbcpooleddatasource.do", "nodeId", console.nodeId("DataSources"), "newState", "create", "wizard", "true", "event",
				"createDataSource");
	}

	private String openDataSource(String name) throws Exception {
		// "[-]" before the jdbcdatasources.do link marks the list as expanded.
		if (!console.get("tree").contains(">[-]</a> <a class=\"node\" href=\"/jdbcdatasources.do"))
			console.toggle("DataSources");
		return console.page(name);
	}

	@Test
	public void overviewPageOfTheJdbcFolder() throws Exception {
		// Finds the toggle value on the JDBC tree line. JDBC must be followed by < or a newline,
		// so longer names are skipped. That value is posted as the nodeId of the overview.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("toggle=([^\"]+)\">[^<]*</a> JDBC[<\\n]").matcher(console.get("tree"));
		assertTrue(m.find());
		String page = console.get("jdbc.do?event=init&nodeId=" + m.group(1));
		assertTrue(page, page.contains("<h2>JDBC</h2>") && page.contains("<div class=\"navigation\">"));
	}

	@Test
	public void wizardCreatesDataSourcesWithAndWithoutPool() throws Exception {
		String poolPage = dataSourceStep(console, "wizBoth", "jdbc:hsqldb:mem:wizBoth");
		// createBoth makes the data source and a pooled data source, wizBothPool, with maximum
		// size 5.
		String list = console.post("jdbcpooleddatasource.do", "nodeId", console.nodeId("DataSources"), "newState", "create", "wizard", "true",
				"event", "createBoth", "name", "wizBothPool", "poolJndiName", "jdbc/wizBothPool", "maxPoolSize", "5", "connectionTestInterval", "0");
		assertTrue(poolPage.contains("name=\"poolJndiName\""));
		assertTrue(list, list.contains(">wizBoth</a>"));
		list = createDataSource(console, "wizAlone", "jdbc:hsqldb:mem:wizAlone");
		assertTrue(list.contains(">wizBoth</a>") && list.contains(">wizAlone</a>"));
		String tree = console.toggle("DataSources");
		assertTrue(tree.contains(">wizBoth</a>") && tree.contains(">wizAlone</a>"));
		String pools = console.page("PooledDataSources");
		// The pool list must show the pool and the JNDI name jdbc/wizBoth.
		assertTrue(pools.contains(">wizBothPool</a>") && pools.contains("jdbc/wizBoth<"));
	}

	@Test
	public void editSavesAndKeepsTheMaskedPassword() throws Exception {
		createDataSource(console, "editDs", "jdbc:hsqldb:mem:editDs");
		String page = openDataSource("editDs");
		// The stored password is shown as eight asterisks, and the posts below send that mask
		// back.
		assertEquals("********", ConsoleSession.value(page, "password"));
		assertEquals("jdbc:hsqldb:mem:editDs", ConsoleSession.value(page, "url"));
		String nodeId = console.nodeId("editDs");
		// the first connection makes the database with the stored password; later ones need it
		page = console.post("jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "event", "test", "driverClass", DRIVER, "url",
				"jdbc:hsqldb:mem:editDs", "username", "SA", "password", "********");
		assertTrue(page, page.contains("Testing JDBC Driver configuration was successful"));
		// Changes the JNDI name and description while posting the mask. The connection test after
		// the save shows the stored password was kept.
		console.post("jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "event", "save", "name", "editDs", "jndiName", "jdbc/editDs2",
				"description", "saved", "driverClass", DRIVER, "url", "jdbc:hsqldb:mem:editDs", "username", "SA", "password", "********");
		page = openDataSource("editDs");
		assertEquals("jdbc/editDs2", ConsoleSession.value(page, "jndiName"));
		assertEquals("saved", ConsoleSession.value(page, "description"));
		page = console.post("jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "event", "test", "driverClass", DRIVER, "url",
				"jdbc:hsqldb:mem:editDs", "username", "SA", "password", "********");
		assertTrue(page, page.contains("Testing JDBC Driver configuration was successful"));
	}

	@Test
	public void testConnectionReportsABadUrl() throws Exception {
		createDataSource(console, "badUrlDs", "jdbc:nosuchdb:x");
		openDataSource("badUrlDs");
		String page = console.post("jdbcdatasource.do", "nodeId", console.nodeId("badUrlDs"), "newState", "edit", "event", "test", "driverClass",
				DRIVER, "url", "jdbc:nosuchdb:x", "username", "SA", "password", "********");
		// The exact failure text, naming both the driver and the URL.
		assertTrue(page, page.contains("Testing JDBC Driver configuration failed: The driver " + DRIVER + " does not accept the URL jdbc:nosuchdb:x"));
	}

	@Test
	public void scanFindsTheDriverAndADataSourceClassShowsItsProperties() throws Exception {
		createDataSource(console, "scanDs", "jdbc:hsqldb:mem:scanDs");
		openDataSource("scanDs");
		String nodeId = console.nodeId("scanDs");
		// A scan with no fields answers with the driver classes found, DRIVER among them.
		String page = console.post("jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "event", "scan");
		assertTrue(page, page.contains("<span class=\"driver\">" + DRIVER + "</span>"));
		// Choosing a data source class shows its properties, the url one filled from the stored
		// URL, and drops the username field.
		page = console.post("jdbcdatasource.do", "nodeId", nodeId, "newState", "edit", "event", "driverClassChanged", "driverClass",
				"org.hsqldb.jdbc.JDBCDataSource");
		assertTrue(page, page.contains("name=\"dataSourceProperties(url)\" value=\"jdbc:hsqldb:mem:scanDs\""));
		assertFalse(page.contains("name=\"username\""));
	}

	@Test
	public void deletesTickedDataSourcesFromTheList() throws Exception {
		createDataSource(console, "delDsA", "jdbc:hsqldb:mem:delDsA");
		String list = createDataSource(console, "delDsB", "jdbc:hsqldb:mem:delDsB");
		// Text before delDsA's link. The last "list.deleteElement[" in it, 19 characters, begins
		// delDsA's index.
		String row = list.substring(0, list.indexOf(">delDsA</a>"));
		String index = row.substring(row.lastIndexOf("list.deleteElement[") + 19, row.lastIndexOf("]\" value=\"true\""));
		list = console.post("jdbcdatasources.do", "nodeId", console.nodeId("DataSources"), "event", "delete", "list.deleteElement[" + index + "]", "true");
		assertFalse(list.contains(">delDsA</a>"));
		assertTrue(list.contains(">delDsB</a>"));
		assertFalse(console.page("DataSources").contains(">delDsA</a>"));
	}

	@Test
	public void listShownAfterADeleteOnItsPageStillCreates() throws Exception {
		createDataSource(console, "pageDelDs", "jdbc:hsqldb:mem:pageDelDs");
		String page = openDataSource("pageDelDs");
		// A delete from the page answers with the list.
		String list = console.post("jdbcdatasource.do", "nodeId", ConsoleSession.value(page, "nodeId"), "newState", "edit", "event", "delete",
				"name", "pageDelDs");
		assertFalse(list.contains(">pageDelDs</a></td>"));
		// The next wizard step starts from that returned list, so its nodeId and create form are
		// checked.
		page = dataSourceStep(console, list, "pageDelDs2", "jdbc:hsqldb:mem:pageDelDs2");
		assertTrue(page, page.contains("value=\"createDataSource\""));
	}

	@Test
	public void uploadsADriverArchiveOrAsksForAFile() throws Exception {
		// A 22-byte array, zero but for its first four bytes, posted as the archive's contents.
		byte[] emptyJar = new byte[22];
		emptyJar[0] = 'P';
		emptyJar[1] = 'K';
		emptyJar[2] = 5;
		emptyJar[3] = 6;
		console.page("DataSources");
		String nodeId = console.nodeId("DataSources");
		String page = console.postFile("jdbcdatasources.do", "uploadedArchive", "upload-test.jar", emptyJar, "nodeId", nodeId,
				"event", "upload", "uploadServer", "EASServer");
		assertTrue(page, page.contains("upload-test.jar uploaded to EASServer"));
		// The answer keeps the list's nodeId.
		assertEquals(nodeId, ConsoleSession.value(page, "nodeId"));
		page = console.postFile("jdbcdatasources.do", "uploadedArchive", "upload-all.jar", emptyJar, "nodeId", nodeId, "event",
				"upload", "uploadServer", "<<All servers>>");
		assertTrue(page, page.contains("upload-all.jar"));
		// An empty file name with no bytes is refused with a message.
		page = console.postFile("jdbcdatasources.do", "uploadedArchive", "", new byte[0], "nodeId", nodeId, "event", "upload", "uploadServer",
				"EASServer");
		assertTrue(page.contains("You must specify a filename to upload"));
	}

	@Test
	public void refusesAnExistingNameAndADriverWithoutUrl() throws Exception {
		createDataSource(console, "twiceDs", "jdbc:hsqldb:mem:twiceDs");
		// The upper-cased name is refused and the form stays on the first step, which still offers
		// next.
		String page = dataSourceStep(console, "TWICEDS", "jdbc:hsqldb:mem:twice2");
		assertTrue(page, page.contains("The name already exists."));
		assertTrue(page.contains("name=\"event\" value=\"next\""));
		// An empty URL is refused as a missing value.
		page = dataSourceStep(console, "noUrlDs", "");
		assertTrue(page, page.contains("A value is required."));
	}
}
