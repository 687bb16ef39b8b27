/*
 * Top-level security node in the management tree. It supplies the label "Security" when none is
 * set and never offers a link, whatever the base class stores.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.DefaultManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class SecurityTreeNode extends DefaultManagementTreeNode
{
	//-------------------------------------------------------------------------
	public SecurityTreeNode
		(String domainName,String serverName,ManagementTreeNode parent)
	{
		// Sets no text of its own, so the label relies on getText's fallback unless the base class
		// holds text.
		super(domainName,serverName,parent);
	}

	//-------------------------------------------------------------------------
	public String getText()
	{
		if ( (super.getText()==null) ) return "Security";
		else return super.getText();
	}
	
	//-------------------------------------------------------------------------
    public String getLink() {return null;}
}
//=============================================================================
