/*
 * Leaf node for one SSL key store, labelled with the name it is given and linked by default to the
 * key store edit action.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class SSLKeyStoreTreeNode extends LeafManagementTreeNode
{
	//-------------------------------------------------------------------------
	public SSLKeyStoreTreeNode
        (String domainName, String serverName, String name, 
        ManagementTreeNode parent)
    {
        super(domainName,serverName,name,parent);
        setText(name);
    }

	//-------------------------------------------------------------------------
    public String getLink()
    {
        // The base class link has precedence; the fixed edit link is returned only when it is
        // null.
        if (super.getLink()==null)  
        	return "sslkeystore.do?newState=edit";
		else 
			return super.getLink();
    }
    
}
//=============================================================================
