/*
 * Node labelled "SSL" by default that links to the SSL action. Its addChildren override adds
 * nothing and, unlike the container nodes beside it, does not call removeAllChildren, so any
 * children it already has are kept.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class SSLTreeNode extends AbstractManagementTreeNode
{
	//-------------------------------------------------------------------------
	public SSLTreeNode
		(String domainName, String serverName, ManagementTreeNode parent)
	{
		super(domainName,serverName,parent);
	}

	//-------------------------------------------------------------------------
	public String getText()
	{
		if ( (super.getText()==null) ) return "SSL";
		else return super.getText();
	}
	
	//-------------------------------------------------------------------------
    public String getLink()
    {
    	// Same precedence as the other nodes: a stored link wins over "ssl.do".
    	if ( super.getLink()==null )  return "ssl.do";
    	else return super.getLink();
    }
    
    //-------------------------------------------------------------------------
	public void addChildren() {}
}
//=============================================================================
