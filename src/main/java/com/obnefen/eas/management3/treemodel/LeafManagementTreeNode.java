package com.obnefen.eas.management3.treemodel;

/**
 * Node that isLeaf reports as a leaf, so nodeChanged never loads children; it also keeps a name
 * that subclasses may use for identity.
 */
public abstract class LeafManagementTreeNode extends AbstractManagementTreeNode
{
    protected String name;

    public LeafManagementTreeNode(String domainName, String serverName, String name, ManagementTreeNode parent)
    {
        super(domainName, serverName, parent);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
    
	public void addChildren() {
	}
}
