/*
 * Default node with no parent, serving as a tree's top.
 */
package com.obnefen.eas.management3.treemodel;

public class RootManagementTreeNode extends DefaultManagementTreeNode
{
    public RootManagementTreeNode(String domainName, String serverName)
    {
        super(domainName, serverName, null);
    }

}
