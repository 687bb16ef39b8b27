/*
 * Folder listing the applications of its domain and server, with default text "Applications" and
 * link "applications.do". Each addChildren call rebuilds its children from the facade's entries,
 * one leaf per entry, in the order returned.
 */
package com.obnefen.eas.management3.treemodel.app;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class ApplicationsTreeNode extends AbstractManagementTreeNode
{
    public ApplicationsTreeNode(String domainName, String serverName, ManagementTreeNode parent)
    {
        super(domainName, serverName, parent);
    }
    
    @Override
    public String getText()
    {
    	if (super.getText()==null)
    		return "Applications";
    	return super.getText();
    }

	@Override
	public String getLink()
	{
		if (super.getLink()==null)
			return "applications.do";
		return super.getLink();
	}
    
	@Override
	public void addChildren() {
		try {
			// Clearing first keeps repeated opening from adding the same applications twice.
			removeAllChildren();
	    	
	        ManagementFacade facade = getManagementFacade();
	        ApplicationRepositoryEntry entries[] = facade.getApplicationNames(getDomainName(), getServerName());
	        for (int i=0; i<entries.length; i++) {
	        	TreeNode node = new ApplicationTreeNode(getDomainName(), getServerName(), entries[i], this);
	        	addChild(node);
	        }
		}catch (Exception e) {
			// On failure the stack trace is printed and only the children added before it remain,
			// none if the facade call failed.
			e.printStackTrace();
		}
	}

}
