/*
 * Checks the fixed tree from TestTreeConfiguration: the root's text, the order of its ten
 * top-level children, and the JDBC node's link and child count.
 */
package com.obnefen.eas.management3;

import static org.junit.Assert.assertEquals;

import com.obnefen.ttl.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TestTreeConfigurationTest {

	@Test
	public void buildsItsFixedTree() {
		TreeNode root = TestTreeConfiguration.getDefaultTreeConfiguration();
		assertEquals("Root node", root.getText());
		List texts = new ArrayList();
		for (Iterator it = root.getChildren().iterator(); it.hasNext();)
			texts.add(((TreeNode) it.next()).getText());
		assertEquals("[Application Server, JDBC, JMS, Mail, HTTP, Security, Threadpool, EmbeddedDB, System containers, JavaVM]", texts.toString());
		// Index 1 is JDBC, following the order asserted just above.
		TreeNode jdbc = (TreeNode) root.getChildren().toArray()[1];
		assertEquals("jdbc.do", jdbc.getLink());
		assertEquals(3, jdbc.getChildren().size());
	}
}
