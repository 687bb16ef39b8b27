/*
 * Grouping node for CORBA settings, labelled "Corba" unless other text was set.
 */
package com.obnefen.eas.management3.treemodel.corba;

import com.obnefen.eas.management3.treemodel.DefaultManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class CorbaTreeNode extends DefaultManagementTreeNode{

	public CorbaTreeNode(String domainName, String serverName, ManagementTreeNode parent) {		
		super(domainName, serverName, parent);
	
	}
	
	@Override
	public String getText() {
		if (super.getText() == null){
			return "Corba";
		}		
		return super.getText();
	}

	@Override
	public String getLink() {
		// Always null, so this node carries no link of its own.
		return null;
	}

	
}
