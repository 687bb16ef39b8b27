package com.obnefen.eas.management3.treemodel.mail;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Leaf node for one mail configuration, labelled with the name it is given and linked by default
 * to the mail configuration edit action.
 */
public class MailConfigurationTreeNode
    extends LeafManagementTreeNode
{
    //= constructors ==========================================================
    //- public ----------------------------------------------------------------
    public MailConfigurationTreeNode
        (String domainName, String serverName, String name,
         ManagementTreeNode parent)
    {
        super(domainName,serverName, name, parent);
        setText(name);
    }

    //= methods ===============================================================
    //-------------------------------------------------------------------------
    public String getLink()
    {
        // A non-null link from the base class is returned as is; otherwise the fixed edit link is
        // used.
        if (super.getLink()==null)
        	return "mailconfiguration.do?newState=edit";
        else
        	return super.getLink();
    }
}
