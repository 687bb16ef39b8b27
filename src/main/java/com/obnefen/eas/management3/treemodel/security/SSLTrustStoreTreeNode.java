/*
 * Leaf node for one SSL trust store, labelled with the name it is given and linked by default to
 * the trust store edit action.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class SSLTrustStoreTreeNode extends LeafManagementTreeNode
{
	//-------------------------------------------------------------------------
	public SSLTrustStoreTreeNode
        (String domainName,String serverName,String name, 
        ManagementTreeNode parent)
    {
        super(domainName,serverName,name,parent);
        setText(name);
    }

	//-------------------------------------------------------------------------
    public String getLink()
    {
        // Only when the base class holds no link does the fixed edit link apply.
        if (super.getLink()==null)  
        	return "ssltruststore.do?newState=edit";
		else 
			return super.getLink();
    }

}
//=============================================================================
