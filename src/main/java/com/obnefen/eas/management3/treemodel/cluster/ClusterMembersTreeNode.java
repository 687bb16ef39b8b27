/*
 * Shows the members of one cluster as server nodes, rebuilt from the management facade on each
 * addChildren call. Text and link fall back to fixed values when none was set, and the ID joins
 * domain, cluster name and class name so each cluster's members node stays distinct.
 */
package com.obnefen.eas.management3.treemodel.cluster;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.util.Util;

public class ClusterMembersTreeNode extends AbstractManagementTreeNode {
	private final String clusterName;

	public ClusterMembersTreeNode(String domainName, String clusterName,
			ManagementTreeNode parent) {
		// No server name is stored; the member lookup in addChildren uses Util.getServerName()
		// instead.
		super(domainName, null, parent);
		this.clusterName = clusterName;
	}

	@Override
	public String getText() {
		if (super.getText() == null) {
			return "Cluster Members";
		}
		return super.getText();
	}

	@Override
	public String getLink() {
		if (super.getLink() == null) {
			return "clustermembers.do";
		}
		return super.getLink();
	}

	
	@Override
	public String getNodeID() {
		// Example: domain "d1" and cluster "c1" give "d1c1ClusterMembersTreeNode".
		String className = this.getClass().getName();
		String[] str = className.split("\\.");
		return new StringBuffer().append(getDomainName()).append(clusterName)
				.append(str[str.length - 1]).toString();
	}

	@Override
	public void addChildren() {
		try {
			// Cleared first so a repeated call replaces the members rather than adding them twice.
			removeAllChildren();			

			ManagementFacade managementFacade = this.getManagementFacade();
			String[] childStrings = managementFacade.getClusterMemberNames(
					getDomainName(), Util.getServerName(), clusterName);

			for (int i = 0; i < childStrings.length; i++) {
				// A member's ID names the cluster too: with the server's own ID, removing the member
				// would drop the server's node from the shared nodeMap.
				addChild(new AppServerTreeNode(getDomainName(), childStrings[i],
						this) {
					public String getNodeID() {
						return super.getNodeID() + clusterName;
					}
				});
			}

		} catch (Exception e) {
			// The error is only printed, so the node keeps whatever members were added before it,
			// or none if the lookup failed.
			e.printStackTrace();
		}
	}

	public String getClusterName() {
		return clusterName;
	}

}
