/*
 * Folder listing the application servers of a domain, with default text "Application Servers" and
 * link "appservers.do". addChildren asks the facade for the server names, sorts them, and adds one
 * AppServerTreeNode per name.
 */
package com.obnefen.eas.management3.treemodel.appserver;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

import java.util.Arrays;

public class AppServersTreeNode extends AbstractManagementTreeNode
{
    public AppServersTreeNode(String domainName, String serverName, ManagementTreeNode parent)
    {
        super(domainName, serverName, parent);
    }
    
    @Override
    public String getText()
    {
    	if (super.getText()==null)
    		return "Application Servers";
    	return super.getText();
    }

	@Override
	public String getLink()
	{
		if (super.getLink()==null)
			return "appservers.do";
		return super.getLink();
	}
    
	@Override
    public String getNodeID()
    {
    	String className = getClass().getName();
        String packageNames[] = className.split("\\.");
    	// Only domain and class name are used, so the ID is the same for any server name or text:
    	// domain "d" gives "dAppServersTreeNode".
    	return getDomainName()+packageNames[packageNames.length-1];
    }

	
	@Override
	public void addChildren() {
		try {
			removeAllChildren();

	        ManagementFacade facade = getManagementFacade();
	        String appServerNames[] = facade.getAppServerNames(getDomainName(), getServerName());
	        // Natural String order is case-sensitive, so "Beta" sorts before "alpha".
	        Arrays.sort(appServerNames);
	        for (int i=0; i<appServerNames.length; i++) {
	        	// Each child takes the listed name as its own server name, not this node's server
	        	// name.
	        	TreeNode node = new AppServerTreeNode(getDomainName(), appServerNames[i], this);
	        	addChild(node);
	        }
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
