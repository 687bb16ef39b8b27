package com.obnefen.eas.management3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The start page and the tree: server scope, folders, JNDI, domain scope.
 */
public class TreeIT {

	private final ConsoleSession console = new ConsoleSession();

	@Test
	public void startPageShowsTheServerTree() throws Exception {
		String start = console.get("/");
		assertTrue(start.contains("src=\"tree\""));
		String tree = console.get("tree");
		assertTrue(tree.contains(">EASServer</a>"));
		assertTrue(tree.contains("/jvm.do?newState=edit&amp;nodeId="));
		for (String folder : new String[] { "JDBC", "JMS", "Mail", "HTTP", "Security", "Corba", "ThreadPools", "EmbeddedDB", "JTA", "SystemContainers", "Applications", "JNDI" })
			assertTrue(folder, tree.matches("(?s).*[> ]" + folder + "(</a>)?[<\\n].*"));
	}

	@Test
	public void jndiFolderOpensAndClosesWithTheServersNames() throws Exception {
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
		assertFalse(tree.contains("JDBC"));
		console.get("switchscope.do?event=switchScope");
		assertTrue(console.get("tree").contains("JDBC"));
	}
}
