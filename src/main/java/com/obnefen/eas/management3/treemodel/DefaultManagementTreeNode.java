/*
 * Node whose addChildren and nodeChanged do nothing, so its children come only from addChild or
 * setChildren calls made by others.
 */
package com.obnefen.eas.management3.treemodel;

public class DefaultManagementTreeNode extends AbstractManagementTreeNode
{
    public DefaultManagementTreeNode(String domainName, String serverName, ManagementTreeNode parent)
    {
        super(domainName, serverName, parent);
    }
    
    @Override
	public void addChildren() {
	}
    
    @Override
    public void nodeChanged(boolean open) {
    }
}
