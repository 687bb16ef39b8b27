/*
 * Stand-in for the EAS server's tree library (ttl): a node of a tree page.
 */
package com.obnefen.ttl.tree;

import java.util.Collection;

public interface TreeNode {

	String getText();

	/** The page the node opens, or null for a plain text node. */
	String getLink();

	String getNodeID();

	Collection getChildren();

	void addChild(TreeNode child);

	boolean isLeaf();

	boolean isOpen();

	void setOpen(boolean open);

	/** Called by the tree when the node is opened or closed. */
	void nodeChanged(boolean changedOpenStatus);
}
