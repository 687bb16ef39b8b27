/*
 * Adds the EASServer application server to a newly made cluster and removes it again. The test
 * switches scope, creates cluster ClusterMembers with system SystemMembers, expands it in the tree
 * and works on its Cluster Members list. The member create form offers EASServer while it is not a
 * member, offers nothing once it is, and offers it again after the delete. A final check shows the
 * server's own tree page still answers.
 */
package com.obnefen.eas.management3.cluster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import org.junit.Test;

/**
 * The members of a cluster: the servers that hold its system container.
 */
public class ClusterMembersIT {

	private final ConsoleSession console = new ConsoleSession();

	@Test
	public void memberIsAddedToAClusterAndRemovedAgain() throws Exception {
		console.get("switchscope.do?event=switchScope");
		String clustersNode = console.nodeId("Clusters");
		console.page("Clusters");
		// The answer is not checked; the members list below shows whether the cluster is there.
		console.post("cluster.do", "event", "create", "newState", "create", "nodeId", clustersNode, "name", "ClusterMembers",
				"description", "", "systemName", "SystemMembers", "replicationLevel", "1");
		console.toggle("ClusterMembers");
		String list = console.page("Cluster Members");
		assertTrue(list.contains("Members of cluster ClusterMembers"));
		assertFalse(list.contains(">EASServer</a>"));
		String membersNode = console.nodeId("Cluster Members");

		String page = console.post("clustermembers.do", "event", "create", "nodeId", membersNode);
		assertEquals("EASServer", ConsoleSession.value(page, "appServerName"));
		// appServerChanged re-renders the form for the chosen server without creating a member;
		// the selection stays EASServer.
		page = console.post("clustermember.do", "event", "appServerChanged", "newState", "create", "nodeId", membersNode, "appServerName", "EASServer");
		assertEquals("EASServer", ConsoleSession.value(page, "appServerName"));
		list = console.post("clustermember.do", "event", "create", "newState", "create", "nodeId", membersNode, "appServerName", "EASServer");
		assertTrue(list.contains("appserver.do?nodeId="));
		assertTrue(list.contains(">EASServer</a>"));
		// With EASServer already a member, the create form carries no appServerName value.
		assertEquals(null, ConsoleSession.value(console.post("clustermembers.do", "event", "create", "nodeId", membersNode), "appServerName"));

		// Index 0 is the row of the single member just added.
		list = console.post("clustermembers.do", "event", "delete", "nodeId", membersNode, "list.deleteElement[0]", "true");
		assertFalse(list.contains(">EASServer</a>"));
		assertFalse(console.page("Cluster Members").contains(">EASServer</a>"));
		page = console.post("clustermembers.do", "event", "create", "nodeId", membersNode);
		assertEquals("EASServer", ConsoleSession.value(page, "appServerName"));
		// the server's own tree node is still known once its member node is gone
		assertTrue(console.page("EASServer").contains("<td>EASServer</td>"));
	}
}
