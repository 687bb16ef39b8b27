/*
 * Leaf node for one JMS connection factory, labelled with the name it is given and linked by
 * default to the connection factory edit action.
 */
package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class JMSConnectionFactoryTreeNode extends LeafManagementTreeNode
{
	//-------------------------------------------------------------------------
	public JMSConnectionFactoryTreeNode(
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
        // A link stored in the base class wins; the fixed edit link is returned only when that is
        // null, and the literal itself holds no factory name.
        if (super.getLink()==null)  
        	return "jmsconnectionfactory.do?newState=edit";
		else return super.getLink();
    }
}
//=============================================================================
