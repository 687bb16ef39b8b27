/*
 * Builds the management trees from the domain and server names returned by Util. One is a domain
 * tree with cluster and app-server folders; the other is a server tree with this server's node and
 * its children. Both methods return the root, or null if something throws before the root is
 * created. An exception after that point returns a partly built tree.
 */
package com.obnefen.eas.management3;

import com.obnefen.eas.management3.treemodel.RootManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServersTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClustersTreeNode;
import com.obnefen.eas.util.Util;
import com.obnefen.ttl.tree.TreeNode;

public class DefaultTreeConfiguration {

	public DefaultTreeConfiguration() {
	}

	/**
	 * The server node here is not given an addChildren call, unlike in
	 * getDefaultTreeConfiguration.
	 */
	public static TreeNode getDomainTreeConfiguration() {
		RootManagementTreeNode rootNode = null;

		try {
			String domainName = Util.getDomainName();
			String serverName = Util.getServerName();

			// Root node, all children defined here
			rootNode = new RootManagementTreeNode(domainName, serverName);
			rootNode.setText("Root node");

			// Clusters
			ClustersTreeNode clustersTreeNode = new ClustersTreeNode(domainName, serverName, rootNode);
			rootNode.addChild(clustersTreeNode);
			
			AppServersTreeNode serversNode = new AppServersTreeNode(domainName, serverName, rootNode);
			rootNode.addChild(serversNode);
			
			// The current application server below the servers node
			AppServerTreeNode serverNode = new AppServerTreeNode(domainName, serverName, serversNode);
			serversNode.addChild(serverNode);
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
		return rootNode;
	}

	/**
	 * Builds the tree for the current application server.
	 */
	public static TreeNode getDefaultTreeConfiguration() {
		RootManagementTreeNode rootNode = null;

		try {
			String domainName = Util.getDomainName();
			String serverName = Util.getServerName();

			// Root node, all children defined here
			rootNode = new RootManagementTreeNode(domainName, serverName);
			rootNode.setText("Root node");

			AppServerTreeNode appServertreeNode = new AppServerTreeNode(domainName, serverName, rootNode);

			rootNode.addChild(appServertreeNode);

			// Called after addChild, so the node is already under the root when it fills in its
			// own children.
			appServertreeNode.addChildren();
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
		return rootNode;
	}

}
