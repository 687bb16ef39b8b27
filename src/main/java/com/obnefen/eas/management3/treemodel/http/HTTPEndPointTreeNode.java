/*
 * Leaf for one HTTP end point, created by the HTTP node for each name the facade reports. The name
 * becomes its text, and its link falls back to an edit page.
 */
package com.obnefen.eas.management3.treemodel.http;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class HTTPEndPointTreeNode extends LeafManagementTreeNode {

	public HTTPEndPointTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent) {		
		super(domainName, serverName, name, parent);
		setText(name);
	}
	
	
	@Override
	public String getLink() {
		if (super.getLink() == null){
			return "httpendpoint.do?newState=edit";
		}		
		return super.getLink();	
	}

	

}
