/*
 * Single leaf node for the server's JTA settings, labelled "JTA" by default and linked by default
 * to the JTA action.
 */
package com.obnefen.eas.management3.treemodel.jta;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class JTATreeNode extends LeafManagementTreeNode
{
	//-------------------------------------------------------------------------
	public JTATreeNode(
		String domainName,
		String serverName,
		ManagementTreeNode parent)
	{
		// Hands the fixed name "JTA" to the leaf base but does not call setText itself, so
		// getText's fallback covers the case where the base keeps no text.
		super(domainName, serverName, "JTA", parent);
	}
	
	//-------------------------------------------------------------------------
	public String getText()
	{
		if ( (super.getText()==null) ) return "JTA";
		else return super.getText();
	}
 
	//-------------------------------------------------------------------------
    public String getLink()
    {
    	// A link set on the base class takes precedence over the fixed "jta.do".
    	if ( super.getLink()==null )  return "jta.do";
    	else return super.getLink();
    }
}
//=============================================================================
