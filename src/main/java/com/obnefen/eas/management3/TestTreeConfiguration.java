/*
 * Builds a fixed, hand-written tree of DefaultTreeNode objects without contacting any server. The
 * root has ten first-level entries, and only the JDBC and JMS entries have children. Only the
 * application server and JDBC nodes get links; the rest carry text only. Any exception is printed,
 * and the root built so far is returned, or null if creating the root itself failed.
 */
package com.obnefen.eas.management3;

import com.obnefen.ttl.tree.DefaultTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class TestTreeConfiguration {
    /**
     * Children are appended in code order, so the first level reads Application Server, JDBC, JMS,
     * Mail, HTTP, Security, Threadpool, EmbeddedDB, System containers, JavaVM.
     */
    public static TreeNode getDefaultTreeConfiguration() {
    	DefaultTreeNode rootNode = null;
		try {
	    	// Root node, all children defined here
	    	rootNode = new DefaultTreeNode();
	    	rootNode.setText("Root node");
		
			// Level 1 nodes
			
	    	// App server
	    	DefaultTreeNode appServerNode = new DefaultTreeNode();
	    	appServerNode.setText("Application Server");
	    	// Link targets are relative paths; the JDBC folder links to jdbc.do, while its three
	    	// children have none.
	    	appServerNode.setLink("appserver.do");
	    	rootNode.addChild(appServerNode);
	    	
			// JDBC
	    	DefaultTreeNode jdbcNode = new DefaultTreeNode();
	    	jdbcNode.setText("JDBC");
	    	jdbcNode.setLink("jdbc.do");
	    	rootNode.addChild(jdbcNode);
	    	
	    		// Level 2 JDBC nodes
	    		
	    		// Datasources
	    		DefaultTreeNode dsNode = new DefaultTreeNode();
	    		dsNode.setText("Datasources");
	    		// JDBC gets three children, Datasources, Connection pools and CMP, added in that
	    		// order.
	    		jdbcNode.addChild(dsNode); 

	    		// Connection pools		
	    		DefaultTreeNode poolsNode = new DefaultTreeNode();
	    		poolsNode.setText("Connection pools");
	    		jdbcNode.addChild(poolsNode);

	    		// CMP		
	    		DefaultTreeNode cmpNode = new DefaultTreeNode();
	    		cmpNode.setText("CMP");
	    		jdbcNode.addChild(cmpNode);
	    		
	    	// JMS
	    	DefaultTreeNode jmsNode = new DefaultTreeNode();
	    	jmsNode.setText("JMS");
	    	rootNode.addChild(jmsNode);

	    		// Level 2 JMS nodes
	    		
	    		// JMS Connection factories
	    		DefaultTreeNode connFacNode = new DefaultTreeNode();
	    		connFacNode.setText("ConnectionFactories");
	    		// JMS gets two children, ConnectionFactories then Destinations; the remaining
	    		// first-level nodes stay leaves.
	    		jmsNode.addChild(connFacNode);
	    		
	    		// Destinations
	    		DefaultTreeNode destsNode = new DefaultTreeNode();
	    		destsNode.setText("Destinations");
	    		jmsNode.addChild(destsNode);
	    		
	    	// Mail
	    	DefaultTreeNode mailNode = new DefaultTreeNode();
	    	mailNode.setText("Mail");
	    	rootNode.addChild(mailNode);
	    	
	    	// HTTP
	    	DefaultTreeNode httpNode = new DefaultTreeNode();
	    	httpNode.setText("HTTP");
	    	rootNode.addChild(httpNode);
	    	
	    	// Security
	    	DefaultTreeNode securityNode = new DefaultTreeNode();
	    	securityNode.setText("Security");
	    	rootNode.addChild(securityNode);

	    	// Threadpool
	    	DefaultTreeNode threadPoolNode = new DefaultTreeNode();
	    	threadPoolNode.setText("Threadpool");
	    	rootNode.addChild(threadPoolNode);

	    	// Embedded Database
	    	DefaultTreeNode dbNode = new DefaultTreeNode();
	    	dbNode.setText("EmbeddedDB");
	    	rootNode.addChild(dbNode);

	    	// System containers
	    	DefaultTreeNode systemsNode = new DefaultTreeNode();
	    	systemsNode.setText("System containers");
	    	rootNode.addChild(systemsNode);
	    	
	    	// Java VM
	    	DefaultTreeNode vmNode = new DefaultTreeNode();
	    	vmNode.setText("JavaVM");
	    	rootNode.addChild(vmNode);
	    	
		} 

		catch (Exception ex) {
			ex.printStackTrace();
		}
		return rootNode;
    }


}
