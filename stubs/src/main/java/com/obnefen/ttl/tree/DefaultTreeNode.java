/*
 * Stand-in for the EAS server's tree library (ttl): a plain node with text, link and children.
 */
package com.obnefen.ttl.tree;

import java.util.ArrayList;
import java.util.Collection;

public class DefaultTreeNode implements TreeNode {

	private static int nextId;

	private final String nodeID = "node" + (++nextId);
	private String text;
	private String link;
	private boolean open;
	private final Collection children = new ArrayList();

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getNodeID() {
		return nodeID;
	}

	public Collection getChildren() {
		return children;
	}

	public void addChild(TreeNode child) {
		children.add(child);
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void nodeChanged(boolean changedOpenStatus) {
	}
}
