/*
 * Leaf node for one security realm, labelled with the name it is given and linked by default to
 * the realm edit action.
 */
package com.obnefen.eas.management3.treemodel.security;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

//=============================================================================
public class SecurityRealmTreeNode extends LeafManagementTreeNode
{
	//-------------------------------------------------------------------------
	public SecurityRealmTreeNode
        (String domainName, String serverName, String name, 
        ManagementTreeNode parent)
    {
        super(domainName,serverName,name,parent);
        setText(name);
    }

	//-------------------------------------------------------------------------
    public String getLink()
    {
        // A link stored in the base class overrides the fixed edit link, which is returned only on
        // null.
        if (super.getLink()==null)  
        	return "securityrealm.do?newState=edit";
		else 
			return super.getLink();
    }
    
}
//=============================================================================
