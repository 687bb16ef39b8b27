/*
 * Lists a domain's clusters. addChildren clears the old children, asks the management facade for
 * cluster names and adds one cluster node per name. Text and link fall back to fixed values when
 * none was set.
 */
package com.obnefen.eas.management3.treemodel.cluster;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ClustersTreeNode extends AbstractManagementTreeNode {

	public ClustersTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
		super(domainName, serverName, parent);
	}

	@Override
	public String getText() {
		if (super.getText() == null) {
			return "Clusters";
		}
		return super.getText();
	}

	@Override
	public String getLink() {
		if (super.getLink() == null) {
			return "clusters.do";
		}
		return super.getLink();
	}

	@Override
	public String getNodeID() {
		String className = this.getClass().getName();
		String[] str = className.split("\\.");
		// Only domain and class name form the ID, e.g. "d1ClustersTreeNode", so two of these nodes
		// in one domain would share an ID.
		return new StringBuffer().append(getDomainName()).append(str[str.length - 1]).toString();
	}

	@Override
	public void addChildren() {

		try {
			removeAllChildren();

			ManagementFacade managementFacade = this.getManagementFacade();
			String[] childStrings = managementFacade.getClusterNames(getDomainName(), getServerName());

			for (int i = 0; i < childStrings.length; i++) {
				addChild(new ClusterTreeNode(getDomainName(), getServerName(), childStrings[i], this));
			}

		} catch (Exception e) {
			// After a failure the node keeps only the children added before it; if the name lookup
			// itself throws, it has none.
			e.printStackTrace();

		}

	}
}
