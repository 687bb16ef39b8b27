/*
 * Drives the running console through ConsoleSession to check the tree. It covers the folders at
 * start, opening and closing the JNDI branch, and switching between server and domain scope. It
 * also checks that created or deleted system containers, thread pools and clusters appear in or
 * vanish from the tree. Rows are created through the helpers of the system container and thread
 * pool tests, and deleted by posting the list's delete event.
 */
package com.obnefen.eas.management3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.appserver.ThreadPoolIT;
import com.obnefen.eas.management3.system.SystemContainersIT;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The start page and the tree: server scope, folders, JNDI, domain scope; the tree follows list
 * changes after the server page was opened, in both scopes.
 */
public class TreeIT {

	/**
	 * JUnit makes a new instance for each test, so each test starts a session without a cookie and
	 * none inherits another test's scope or open folders.
	 */
	private final ConsoleSession console = new ConsoleSession();

	@Test
	public void startPageShowsTheServerTree() throws Exception {
		String start = console.get("/");
		assertTrue(start.contains("src=\"tree\""));
		String tree = console.get("tree");
		assertTrue(tree.contains(">EASServer</a>"));
		assertTrue(tree.contains("/jvm.do?newState=edit&amp;nodeId="));
		// A label may stand inside a link or as plain text. The pattern therefore accepts > or a
		// space before it, and < or a line end after it.
		for (String folder : new String[] { "JDBC", "JMS", "Mail", "HTTP", "Security", "Corba", "ThreadPools", "EmbeddedDB", "JTA", "SystemContainers", "Applications", "JNDI" })
			assertTrue(folder, tree.matches("(?s).*[> ]" + folder + "(</a>)?[<\\n].*"));
	}

	@Test
	public void jndiFolderOpensAndClosesWithTheServersNames() throws Exception {
		// [-] marks an open folder, so this asserts that JNDI starts closed.
		assertFalse(console.get("tree").contains(">[-]</a> JNDI"));
		String tree = console.toggle("JNDI");
		assertTrue(tree.contains("> ejb"));
		tree = console.toggle("ejb");
		assertTrue(tree.contains("> mgmt"));
		tree = console.toggle("mgmt");
		assertTrue(tree.contains("<li>MEJB</li>"));
		tree = console.toggle("JNDI");
		assertFalse(tree.contains("> ejb"));
	}

	@Test
	public void switchesToDomainScopeAndBack() throws Exception {
		console.get("tree");
		String start = console.get("switchscope.do?event=switchScope");
		assertTrue(start.contains("src=\"tree\""));
		String tree = console.get("tree");
		assertTrue(tree.contains(">Clusters</a>"));
		assertTrue(tree.contains(">Application Servers</a>"));
		assertTrue(tree.contains(">EASServer</a>"));
		console.get("switchscope.do?event=switchScope");
		tree = console.get("tree");
		assertTrue(tree.contains("JDBC"));
		assertFalse(tree.contains(">Clusters</a>"));
	}

	/** Ticks the row of the given name on a list page and deletes it; returns the page that follows. */
	private String deleteRow(String list, String action, String nodeId, String name) throws Exception {
		// Takes N from the list.deleteElement[N] check box in the row whose first link reads name.
		// For example, 2 is posted back as list.deleteElement[2]=true.
		Matcher row = Pattern.compile("deleteElement\\[(\\d+)\\]\" value=\"true\"></td>\\s*<td><a [^>]*>" + name + "<").matcher(list);
		assertTrue(name, row.find());
		return console.post(action, "event", "delete", "nodeId", nodeId, "list.deleteElement[" + row.group(1) + "]", "true");
	}

	/** The tree drawn again, after each of its node links was followed (an error answer fails). */
	private String treeWithWorkingLinks() throws Exception {
		String tree = console.get("tree");
		// ConsoleSession throws on any answer of 400 or more, so one broken link fails the test
		// before the tree is read again.
		for (Matcher m = Pattern.compile("class=\"node\" href=\"([^\"]+)\"").matcher(tree); m.find();)
			console.get(m.group(1).replace("&amp;", "&"));
		return console.get("tree");
	}

	@Test
	public void serverScopeTreeFollowsListChangesAfterTheServerPageWasOpened() throws Exception {
		console.toggle("SystemContainers");
		console.toggle("ThreadPools");
		// In server scope the server page has no Application Servers list, unlike the domain scope
		// test below.
		assertFalse(console.page("EASServer").contains("Application Servers"));
		SystemContainersIT.create(console, "treeContainer");
		ThreadPoolIT.create(console, "treePool", "3");
		// This opens the server page again after the creates, which is the step the test name
		// refers to. The new entries are then expected in the tree.
		console.page("EASServer");
		String tree = console.get("tree");
		assertTrue(tree.contains(">treeContainer</a>"));
		assertTrue(tree.contains(">treePool</a>"));

		String node = console.nodeId("SystemContainers");
		deleteRow(console.page("SystemContainers"), "systemcontainers.do", node, "treeContainer");
		node = console.nodeId("ThreadPools");
		deleteRow(console.page("ThreadPools"), "threadpools.do", node, "treePool");
		tree = treeWithWorkingLinks();
		assertFalse(tree.contains(">treeContainer</a>"));
		assertFalse(tree.contains(">treePool</a>"));
	}

	@Test
	public void domainScopeTreeFollowsClusterChangesAfterTheServerPageAndServerScopeStillFollows() throws Exception {
		console.get("tree");
		console.get("switchscope.do?event=switchScope");
		console.toggle("Clusters");
		assertTrue(console.page("EASServer").contains("Application Servers"));
		String clusters = console.nodeId("Clusters");
		console.page("Clusters");
		console.post("clusters.do", "event", "create", "nodeId", clusters);
		// send follows redirects, and deleteRow reads the page returned here as the clusters list.
		String list = console.post("cluster.do", "event", "create", "newState", "create", "nodeId", clusters, "name", "treeCluster",
				"description", "tree", "systemName", "treeSystem", "replicationLevel", "2");
		assertTrue(console.get("tree").contains(">treeCluster</a>"));
		deleteRow(list, "clusters.do", clusters, "treeCluster");
		assertFalse(treeWithWorkingLinks().contains(">treeCluster</a>"));

		// Switches back to server scope, where a new system container must still reach the tree.
		console.get("switchscope.do?event=switchScope");
		console.toggle("SystemContainers");
		SystemContainersIT.create(console, "treeAfterDomain");
		assertTrue(treeWithWorkingLinks().contains(">treeAfterDomain</a>"));
	}
}
