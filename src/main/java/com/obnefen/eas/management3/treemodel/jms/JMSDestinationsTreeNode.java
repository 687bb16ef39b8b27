/*
 * Builds the node that groups a server's JMS destinations. addChildren fetches the destination
 * names for this node's domain and server from the management facade and adds one
 * JMSDestinationTreeNode per name. A null result clears jmsActive, after which getLink returns
 * null. Run addChildren first if the link has to match the lookup.
 */
package com.obnefen.eas.management3.treemodel.jms;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

//=============================================================================
public class JMSDestinationsTreeNode extends AbstractManagementTreeNode
{
	//-------------------------------------------------------------------------
	// variables
	protected boolean jmsActive = true;
	
	//-------------------------------------------------------------------------
	public JMSDestinationsTreeNode(
		String domainName,
		String serverName,
		ManagementTreeNode parent)
	{
		super(domainName,serverName,parent);
	}

	//-------------------------------------------------------------------------
	public String getText()
	{
		if ( (super.getText()==null) ) return "Destinations";
		else return super.getText();
	}
	
	//-------------------------------------------------------------------------
    public String getLink()
    {
    	// The flag is checked before the base link, so a stored link is hidden as well once the
    	// flag is false.
    	if ( jmsActive )
    	{
	        if ( super.getLink()==null ) return "jmsdestinations.do";
	    	else return super.getLink();
    	}
    	else return null;
    }
    
    //-------------------------------------------------------------------------
	public void addChildren()
	{
     	// Exceptions are printed and swallowed; if one occurs mid-loop, the node keeps the
     	// children added up to that point.
     	try
     	{
     		// remove the current children
     		removeAllChildren();
     		// get the names of the children from the service
			ManagementFacade facade = getManagementFacade();
			// The third argument is passed as null. An empty array leaves jmsActive true and adds
			// nothing, while three names add three children in array order.
			String[] names = 
				facade.getJMSDestinationNames
					(getDomainName(),getServerName(),null);
			// do we have children?
			if ( names!=null )
			{
				// add a new child for each name
				for(int i=0; i<names.length; i++)
				{
					TreeNode node = 
	        			new JMSDestinationTreeNode
	        				(getDomainName(), getServerName(), names[i], this);
	            	addChild(node);
				}
			}
			else jmsActive = false;
      } catch (Exception e) {e.printStackTrace();}
	}
}
//=============================================================================
