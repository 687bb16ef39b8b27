/*
 * Groups CMP type mappings. addChildren clears the old children, fetches mapping names for this
 * domain and server from the management facade, and adds one mapping leaf per name. Text and link
 * fall back to fixed values when none was set.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class JDBCCMPTypeMappingsTreeNode extends AbstractManagementTreeNode {

	public JDBCCMPTypeMappingsTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
		super(domainName, serverName, parent);

	}

	@Override
	public String getText() {
		if (super.getText() == null) {
			return "CMPTypeMappings";
		}
		return super.getText();
	}

	@Override
	public String getLink() {
		if (super.getLink() == null) {
			return "jdbccmptypemappings.do";
		}
		return super.getLink();
	}


	@Override
	public void addChildren() {

		try {
			// Clearing first keeps repeated calls from adding each mapping twice; if the facade
			// call then throws, the node is left empty.
			removeAllChildren();

			ManagementFacade managementFacade = this.getManagementFacade();
			String[] childStrings = managementFacade.getCMPTypeMappingNames(getDomainName(), getServerName());

			for (int i = 0; i < childStrings.length; i++) {
				TreeNode node = new JDBCCMPTypeMappingTreeNode(getDomainName(), getServerName(), childStrings[i], this);
				addChild(node);
			}

		} catch (Exception e) {
			// The exception is only printed and not passed on to the caller.
			e.printStackTrace();
		}

	}
}
