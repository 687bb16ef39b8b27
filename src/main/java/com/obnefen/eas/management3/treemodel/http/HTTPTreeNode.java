/*
 * Groups a server's HTTP end points. addChildren clears the children, asks the management facade
 * for the end point names of this domain and server, and adds one end point leaf per name. Text
 * and link fall back to fixed values when none was set.
 */
package com.obnefen.eas.management3.treemodel.http;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class HTTPTreeNode extends AbstractManagementTreeNode {

	public HTTPTreeNode(String domainName, String serverName, ManagementTreeNode parent) {
		super(domainName, serverName, parent);

	}

	@Override
	public String getText() {
		if (super.getText() == null) {
			return "HTTP";
		}
		return super.getText();
	}

	@Override
	public String getLink() {
		if (super.getLink() == null) {
			return "http.do";
		}
		return super.getLink();
	}

	@Override
	public void addChildren() {

		try {
			// Clearing first keeps repeated calls from listing each end point twice.
			removeAllChildren();

			ManagementFacade managementFacade = this.getManagementFacade();
			String[] childStrings = managementFacade.getHTTPEndPointNames(getDomainName(), getServerName());

			for (int i = 0; i < childStrings.length; i++) {
				TreeNode node = new HTTPEndPointTreeNode(getDomainName(), getServerName(), childStrings[i], this);
				addChild(node);
			}

		} catch (Exception e) {
			// Failures are only printed; the node keeps whatever children were added before the
			// exception.
			e.printStackTrace();
		}

	}
}
