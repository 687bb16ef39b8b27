/*
 * Represents one named cluster whose addChildren adds an applications node and then a members
 * node, both given this cluster's name. The name is the default text and part of the node ID.
 */
package com.obnefen.eas.management3.treemodel.cluster;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationsTreeNode;

public class ClusterTreeNode extends AbstractManagementTreeNode {

	private final String name;

	public ClusterTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent) {
		super(domainName, serverName, parent);
		this.name = name;
	}

	@Override
	public String getText() {
		if (super.getText() == null) {
			return name;
		}
		return super.getText();
	}

	@Override
	public String getLink() {
		if (super.getLink() == null) {
			return "cluster.do?newState=edit";
		}
		return super.getLink();
	}

	@Override
	public String getNodeID() {
		String className = this.getClass().getName();
		String[] str = className.split("\\.");
		// Example: domain "d1" and cluster "c1" give "d1ClusterTreeNodec1"; here the class name
		// comes before the cluster name, unlike in the members node.
		return new StringBuffer().append(getDomainName()).append(str[str.length - 1]).append(name).toString();
	}

	@Override
	public void addChildren() {		
		try {
			// Cleared first so repeated calls leave exactly these two children instead of
			// duplicates.
			removeAllChildren();
			ApplicationsTreeNode applicationsTreeNode = new ApplicationsTreeNode(domainName,this.name,this);
			addChild(applicationsTreeNode);
			
			ClusterMembersTreeNode clusterMembersTreeNode = new ClusterMembersTreeNode(domainName,this.name,this);
			addChild(clusterMembersTreeNode);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
