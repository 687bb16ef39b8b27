package com.obnefen.eas.management3.treemodel;

import com.obnefen.ttl.tree.TreeNode;

import java.util.Collection;

/**
 * A node of the management tree: a resource (or folder of resources) of one server in one domain.
 */
public interface ManagementTreeNode extends TreeNode
{
	String getDomainName();

	String getServerName();

	ManagementTreeNode getParent();

	/**
	 * Reloads the node's children from the server.
	 */
	void addChildren();

	void removeAllChildren();

	void setChildren(Collection children);

	ManagementTreeNode findNodeFromID(String nodeId);
}
