/*
 * Container node for a server's mail configurations. addChildren clears the current children, asks
 * the management facade for the configuration names of this node's domain and server, and adds one
 * MailConfigurationTreeNode per name. Unlike the JMS containers it keeps no active flag, so
 * getLink always yields the stored link or "mail.do".
 */
package com.obnefen.eas.management3.treemodel.mail;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class MailTreeNode
    extends AbstractManagementTreeNode
{
    //= constructors ==========================================================
    //- public ----------------------------------------------------------------
    public MailTreeNode
        (String domainName, String serverName,  ManagementTreeNode parent)
    {
        super(domainName,serverName,parent);
    }

    //= methods ===============================================================
    //-------------------------------------------------------------------------
    public String getText()
    {
        if ( (super.getText()==null) ) return "Mail";
        else return super.getText();
    }

    //-------------------------------------------------------------------------
    public String getLink()
    {
        if ( super.getLink()==null ) return "mail.do";
        else return super.getLink();
    }

    //-------------------------------------------------------------------------
    public void addChildren()
    {
        // Whatever the facade or the loop throws is printed and swallowed, so callers never see
        // the failure.
        try
        {
            // remove the current children
            removeAllChildren();
            // get the names of the children from the service
            ManagementFacade facade = getManagementFacade();
            // The loop reads names.length without a null check. A null result raises
            // NullPointerException inside the try, which is printed, and the node is left with no
            // children because removeAllChildren already ran.
            String[] names =
                facade.getMailConfigurationNames
                    (getDomainName(),getServerName());
            // add a new child for each name
            for(int i=0; i<names.length; i++)
            {
                TreeNode node =
                    new MailConfigurationTreeNode
                        (getDomainName(), getServerName(), names[i], this);
                addChild(node);
            }
        } catch (Exception e) {e.printStackTrace();}
    }
}
