/*
 * Builds the node that groups a server's JMS connection factories. addChildren asks the management
 * facade for the factory names of this node's domain and server and adds one
 * JMSConnectionFactoryTreeNode per name. A null name array clears jmsActive, and from then on
 * getLink returns null. So getLink only reflects the lookup after addChildren has run.
 */
package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

//=============================================================================
public class JMSConnectionFactoriesTreeNode extends AbstractManagementTreeNode
{
	//-------------------------------------------------------------------------
	// variables
	protected boolean jmsActive = true;
	
	//-------------------------------------------------------------------------
	public JMSConnectionFactoriesTreeNode(
		String domainName,
		String serverName,
		ManagementTreeNode parent)
	{
		super(domainName,serverName,parent);
	}

	//-------------------------------------------------------------------------
	public String getText()
	{
		// The fixed label is used only when the base class holds no text; any text set on the base
		// is returned unchanged.
		if ( (super.getText()==null) ) return "ConnectionFactories";
		else return super.getText();
	}
	
	//-------------------------------------------------------------------------
    public String getLink()
    {
    	// While jmsActive is false, null is returned even if the base class holds a link.
    	if ( jmsActive )
    	{
	        if ( super.getLink()==null )  return "jmsconnectionfactories.do";
	    	else return super.getLink();
    	}
    	else return null;
    }
    
    //-------------------------------------------------------------------------
	public void addChildren()
	{
     	// Any exception, from the facade or from building a child, is printed and swallowed;
     	// children added before it stay attached.
     	try
     	{
     		// remove the current children
     		removeAllChildren();
     		// get the names of the children from the service
			ManagementFacade facade = getManagementFacade();
			// An empty array is not null, so jmsActive stays true and no children are added. For
			// example, {"A","B"} gives two children, labelled A and B.
			String[] names = 
				facade.getJMSConnectionFactorieNames
					(getDomainName(),getServerName());
			// do we have children?
			if ( names!=null )
			{
				// add a new child for each name
				for(int i=0; i<names.length; i++)
				{
					TreeNode node = 
	        			new JMSConnectionFactoryTreeNode
	        				(getDomainName(), getServerName(), names[i], this);
	            	addChild(node);
				}
			}
			else jmsActive = false;
      } catch (Exception e) {e.printStackTrace();}
	}
}
//=============================================================================
