/*
 * Leaf node for one JMS destination, labelled with the name it is given and linked by default to
 * the destination edit action.
 */
package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class JMSDestinationTreeNode extends LeafManagementTreeNode
{
	//-------------------------------------------------------------------------
	public JMSDestinationTreeNode(
			String domainName,
			String serverName,
			String name,
			ManagementTreeNode parent)
	{
		super(domainName,serverName, name, parent);
		setText(name);
	}
	
	//-------------------------------------------------------------------------
    public String getLink()
    {
        // A link stored in the base class wins; only a null link falls back to the fixed edit
        // link, which is the same for every destination.
        if (super.getLink()==null)  
        	return "jmsdestination.do?newState=edit";
		else return super.getLink();
    }
}
//=============================================================================
