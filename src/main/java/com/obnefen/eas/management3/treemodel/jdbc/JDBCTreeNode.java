/*
 * Grouping node for JDBC resources, labelled "JDBC" unless other text was set.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.DefaultManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class JDBCTreeNode extends DefaultManagementTreeNode{

	public JDBCTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
		super(domainName, serverName,parent);
	}
	
	@Override
	public String getText() {
		if (super.getText() == null){
			return "JDBC";
		}		
		return super.getText();
	}

	@Override
	public String getLink() {
		// Always null, so this node carries no link of its own.
		return null;
	}

}
