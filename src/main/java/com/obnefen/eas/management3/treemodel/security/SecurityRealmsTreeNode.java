/*
 * Container node for a server's security realms. addChildren clears the children, asks the
 * management facade for the realm names of this node's domain and server, and adds one
 * SecurityRealmTreeNode per name. Each call replaces the previous children with a fresh lookup.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

//=============================================================================
public class SecurityRealmsTreeNode extends AbstractManagementTreeNode
{
	//-------------------------------------------------------------------------
	public SecurityRealmsTreeNode
		(String domainName,String serverName,ManagementTreeNode parent)
	{
		super(domainName,serverName,parent);
	}

	//-------------------------------------------------------------------------
	public String getText()
	{
		if ( (super.getText()==null) ) return "Realms";
		else return super.getText();
	}
	
	//-------------------------------------------------------------------------
    public String getLink()
    {
    	if ( super.getLink()==null )  return "securityrealms.do";
    	else return super.getLink();
    }
    
    //-------------------------------------------------------------------------
	public void addChildren()
	{
	     // Exceptions are printed and swallowed, so a failed lookup shows up only as a stack trace
	     // and an empty or partial child list.
	     try
	     {
	     	// remove the current children
	     	removeAllChildren();
	     	// get the names of the children from the service
			ManagementFacade facade = getManagementFacade();
			// No null check guards the loop; a null array throws inside the try and leaves no
			// children, while an empty array simply adds none.
			String[] names = facade.getSecurityRealmNames(getDomainName(),getServerName());
	        // add a new child for each name
	        for(int i=0; i<names.length; i++)
	        {
	        	TreeNode node = new SecurityRealmTreeNode
	        		(getDomainName(), getServerName(), names[i], this);
	            addChild(node);
	        }
        } catch (Exception e) {e.printStackTrace();}
	}
}
//=============================================================================
