/*
 * Groups pooled data sources. addChildren clears the old children, fetches pooled data source
 * names for this domain and server from the management facade, and adds one leaf per name. Text
 * and link fall back to fixed values when none was set.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class JDBCPooledDataSourcesTreeNode extends AbstractManagementTreeNode {

	public JDBCPooledDataSourcesTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
		super(domainName, serverName, parent);

	}

	@Override
	public String getText() {
		if (super.getText() == null) {
			return "PooledDataSources";
		}
		return super.getText();
	}

	@Override
	public String getLink() {
		if (super.getLink() == null) {
			return "jdbcpooleddatasources.do";
		}
		return super.getLink();
	}


	@Override
	public void addChildren() {

		try {
			// Clearing first keeps repeated calls from adding each pooled data source twice; if
			// the facade call then throws, the node is left empty.
			removeAllChildren();

			ManagementFacade managementFacade = this.getManagementFacade();
			String[] childStrings = managementFacade.getPooledDataSourceNames(getDomainName(), getServerName());

			for (int i = 0; i < childStrings.length; i++) {
				TreeNode node = new JDBCPooledDataSourceTreeNode(getDomainName(), getServerName(), childStrings[i], this);
				addChild(node);
			}

		} catch (Exception e) {
			// The exception is only printed and not passed on to the caller.
			e.printStackTrace();
		}

	}
}
