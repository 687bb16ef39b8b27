/*
 * Leaf for one named ORB; the constructor copies the name into the text, and the link falls back
 * to "orb.do" when none was set.
 */
package com.obnefen.eas.management3.treemodel.corba;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ORBTreeNode extends LeafManagementTreeNode  {

	public ORBTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent) {		
		super(domainName, serverName, name, parent);
		setText(name);
	}
	
	@Override
	public String getLink() {
		if (super.getLink() == null){
			return "orb.do";
		}		
		return super.getLink();	
	}
	
	

}
