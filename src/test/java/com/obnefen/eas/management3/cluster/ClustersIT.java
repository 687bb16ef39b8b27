/*
 * Works on clusters in the scope that domainScope switches to before each test. Both create
 * helpers post the list's create event and then the cluster form, each with the nodeId the
 * previous page rendered, and return the page shown next. row reads a named row's delete-box
 * index. The tests cover creating, saving, deleting from the page and from the list, and refusing
 * a name differing only in case. They also deploy a web archive on a cluster's system, see it on
 * the member server, and see it gone after undeploy.
 */
package com.obnefen.eas.management3.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;
import com.obnefen.eas.management3.system.ApplicationsIT;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * Clusters in domain scope: the list, the cluster page and the applications deployed on a cluster.
 */
public class ClustersIT {

	private final ConsoleSession console = new ConsoleSession();

	@Before
	public void domainScope() throws Exception {
		// Runs before each test, so each starts from the scope this request switches to.
		console.get("switchscope.do?event=switchScope");
	}

	/** Creates a cluster from the clusters list and returns the list shown afterwards. */
	private String create(String name, String description, String system) throws Exception {
		// Starts from a freshly loaded Clusters page.
		return create(console.page("Clusters"), name, description, system);
	}

	/** The same from the given list page, posting the nodeId each page renders. */
	private String create(String list, String name, String description, String system) throws Exception {
		// The nodeId comes from the list's hidden field; the second post uses the one rendered on
		// the create form.
		String page = console.post("clusters.do", "event", "create", "nodeId", ConsoleSession.value(list, "nodeId"));
		assertTrue(page.contains("name=\"systemName\""));
		// Clusters made here always get replication level 2, which the save test then changes to
		// 3.
		return console.post("cluster.do", "event", "create", "newState", "create", "nodeId", ConsoleSession.value(page, "nodeId"), "name", name,
				"description", description, "systemName", system, "replicationLevel", "2");
	}

	private static String row(String list, String name) {
		// Returns the index of the delete box in the row whose link text is name, or null when
		// there is no such row. A row with list.deleteElement[3] gives "3". The name goes into the
		// regex unquoted.
		Matcher m = Pattern.compile("list.deleteElement\\[(\\d+)\\]\" value=\"true\"></td>\\s*<td><a href=\"[^\"]*\">" + name + "</a>").matcher(list);
		return m.find() ? m.group(1) : null;
	}

	@Test
	public void twoClustersAreCreatedAndListed() throws Exception {
		create("ClusterOne", "first", "SystemOne");
		String list = create("ClusterTwo", "second", "SystemTwo");
		assertTrue(list.contains(">ClusterOne</a>"));
		assertTrue(list.contains(">ClusterTwo</a>"));
		assertTrue(list.contains("<td>SystemTwo</td>"));
		assertTrue(console.get("tree").contains(">ClusterTwo</a>"));
	}

	@Test
	public void clusterIsSavedWithANewDescription() throws Exception {
		create("ClusterSaved", "old", "SystemSaved");
		String page = console.page("ClusterSaved");
		assertEquals("old", ConsoleSession.value(page, "description"));
		assertEquals("SystemSaved", ConsoleSession.value(page, "systemName"));
		// The existing cluster's nodeId with newState edit saves it in place; the answer is the
		// list with the new description.
		String list = console.post("cluster.do", "event", "save", "newState", "edit", "nodeId", console.nodeId("ClusterSaved"),
				"name", "ClusterSaved", "description", "new", "systemName", "SystemSaved", "replicationLevel", "3");
		assertTrue(list.contains("<td>new</td>"));
		page = console.page("ClusterSaved");
		assertEquals("new", ConsoleSession.value(page, "description"));
		assertEquals("3", ConsoleSession.value(page, "replicationLevel"));
	}

	@Test
	public void clusterIsDeletedFromItsPage() throws Exception {
		create("ClusterGone", "", "SystemGone");
		console.page("ClusterGone");
		String list = console.post("cluster.do", "event", "delete", "newState", "edit", "nodeId", console.nodeId("ClusterGone"),
				"name", "ClusterGone", "description", "", "systemName", "SystemGone", "replicationLevel", "2");
		// Deleting from the page answers with the Clusters list. The next create starts from that
		// list, checking that its rendered nodeId still works.
		assertTrue(list.contains("<h1>Clusters</h1>"));
		assertEquals(null, row(list, "ClusterGone"));
		list = create(list, "ClusterAfterGone", "", "SystemAfterGone");
		assertTrue(list.contains(">ClusterAfterGone</a>"));
	}

	@Test
	public void tickedClustersAreDeletedFromTheList() throws Exception {
		create("ClusterKept", "", "SystemKept");
		String list = create("ClusterTicked", "", "SystemTicked");
		list = console.post("clusters.do", "event", "delete", "nodeId", console.nodeId("Clusters"),
				"list.deleteElement[" + row(list, "ClusterTicked") + "]", "true");
		assertFalse(list.contains(">ClusterTicked</a>"));
		assertTrue(list.contains(">ClusterKept</a>"));
		assertFalse(console.page("Clusters").contains(">ClusterTicked</a>"));
	}

	@Test
	public void clusterWithAnExistingNameIsRefused() throws Exception {
		create("ClusterTwice", "", "SystemTwice");
		// The lower-cased name is refused, so cluster names are compared without regard to case.
		String page = create("clustertwice", "", "SystemOther");
		assertTrue(page.contains("The name already exists."));
		assertFalse(console.page("Clusters").contains(">clustertwice</a>"));
	}

	@Test
	public void archiveDeployedOnAClusterIsListedOnItsMemberAndUndeployed() throws Exception {
		create("ClusterApps", "", "SystemApps");
		// Expands the cluster to reach its Cluster Members node and adds EASServer, so the cluster
		// has a member.
		console.toggle("ClusterApps");
		String membersNode = console.nodeId("Cluster Members");
		console.post("clustermembers.do", "event", "create", "nodeId", membersNode);
		console.post("clustermember.do", "event", "create", "newState", "create", "nodeId", membersNode, "appServerName", "EASServer");

		console.page("Applications");
		String appsNode = console.nodeId("Applications");
		// The application create form must offer SystemApps, the new cluster's system.
		assertTrue(console.post("applications.do", "event", "create", "nodeId", appsNode).contains("<option value=\"SystemApps\">"));
		// Uploads a war built by ApplicationsIT.archive around a minimal web-app. activate is sent
		// as on and then false, like a ticked box with its hidden value.
		String list = console.postFile("application.do?nodeId=" + appsNode, "archive", "clustered.war", ApplicationsIT.archive("<web-app/>"),
				"event", "create", "nodeId", appsNode, "newState", "create", "name", "clustered", "systemName", "SystemApps",
				"activeVersion", "1.0", "validate", "false", "compilejsp", "false", "activate", "true", "activate", "false", "restart", "false");
		// The row is matched as exact markup, a newline and four spaces between cells, so a change
		// in the list's layout breaks the match.
		String row = ">clustered</a></td>\n    <td>SystemApps</td>\n    <td>1.0</td>";
		assertTrue(list.contains(row));

		// Collapses the cluster and expands EASServer before taking the Applications tree link for
		// the member's page.
		console.toggle("ClusterApps");
		console.toggle("EASServer");
		String memberApps = console.treeLink("Applications");
		assertTrue(console.get(memberApps).contains(row));

		// Re-expands the cluster and its Applications node so the clustered page and its nodeId
		// can be reached.
		console.toggle("ClusterApps");
		console.toggle("Applications");
		console.page("clustered");
		// After the undeploy, neither the list nor the member's page may show the row.
		list = console.post("application.do", "event", "delete", "nodeId", console.nodeId("clustered"), "activeVersion", "1.0", "restart", "false");
		assertFalse(list.contains(">clustered</a></td>"));
		assertFalse(console.get(memberApps).contains(">clustered</a></td>"));
	}
}
