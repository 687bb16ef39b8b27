/*
 * Leaf for the embedded database, passing the fixed name "EmbeddedDB" to the base class. Text and
 * link use fixed fallbacks whenever no value was set, so callers never get null from either.
 */
package com.obnefen.eas.management3.treemodel.embeddeddb;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class EmbeddedDBTreeNode extends LeafManagementTreeNode {

	public EmbeddedDBTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
		super(domainName, serverName, "EmbeddedDB", parent);		
	}
	
	@Override
	public String getText() {
		if (super.getText() == null){
			return "EmbeddedDB";
		}		
		return super.getText();
	}
	
	@Override
	public String getLink() {
		if (super.getLink() == null){
			return "embeddeddb.do";
		}		
		return super.getLink();
	}
}
