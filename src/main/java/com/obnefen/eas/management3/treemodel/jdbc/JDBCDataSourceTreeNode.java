/*
 * Leaf for one data source, built by the data sources node for each facade name. The name is
 * copied into its text, and the link falls back to an edit page.
 */
package com.obnefen.eas.management3.treemodel.jdbc;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class JDBCDataSourceTreeNode extends LeafManagementTreeNode {

	public JDBCDataSourceTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent) {		
		super(domainName, serverName, name, parent);
		setText(name);
	}
	
	@Override
	public String getLink() {
		if (super.getLink() == null){
			return "jdbcdatasource.do?newState=edit";
		}		
		return super.getLink();	
	}
	

}
