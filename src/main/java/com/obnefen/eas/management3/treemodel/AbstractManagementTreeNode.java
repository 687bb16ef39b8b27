/*
 * Base for the nodes of a management tree, each holding domain and server names, display text,
 * link, parent and a lazily created child list. Every child added is also registered in a static
 * ID map shared by all nodes. Subclasses fill their children in addChildren, which nodeChanged
 * calls when a non-leaf node's open state changes. Nodes that load data use one cached remote
 * facade found through JNDI.
 */
package com.obnefen.eas.management3.treemodel;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;
import com.obnefen.ttl.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public abstract class AbstractManagementTreeNode implements ManagementTreeNode
{
	protected String text;
    protected String link;
    protected String domainName;
    protected String serverName;
    protected Collection children;
    protected ManagementTreeNode parent;
    /**
     * Shared by every node of every class, and keyed by getNodeID; registering a second node under
     * an existing ID replaces the first entry.
     */
    protected static Map nodeMap = Collections.synchronizedMap(new HashMap());
    protected static ManagementFacade facade;
    boolean open;
    boolean leaf;

    public AbstractManagementTreeNode(String domainName, String serverName, ManagementTreeNode parent)
    {
        this.parent = parent;
        this.domainName = domainName;
        this.serverName = serverName;
    }
    
    public String getDomainName() {
		return domainName;
	}

	public String getServerName() {
		return serverName;
	}

	public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public String getText()
    {
        return text;
    }
    
    public void setText(String text)
	{
		this.text = text;
	}

	/**
	 * Made from domain, server, the class name after its last dot, and getText, so a subclass's
	 * getText override feeds in: domain "d", server "s" and an ApplicationsTreeNode with no text
	 * set give "dsApplicationsTreeNodeApplications".
	 */
	public String getNodeID()
    {
    	String className = getClass().getName();
        String packageNames[] = className.split("\\.");
    	return getDomainName()+getServerName()+packageNames[packageNames.length-1]+getText();
    }
    
    public void removeAllChildren() {
    	if (children!=null) {
	    	Iterator iter = children.iterator();
	    	while (iter.hasNext()) {
	    		ManagementTreeNode child = (ManagementTreeNode)iter.next();
	    		nodeMap.remove(child.getNodeID());
	    	}
	    	children = null;
    	}
    }
    
    public void addChild(TreeNode child) {
    	if (children==null)
    		children = new ArrayList();
    	children.add(child);
    	nodeMap.put(child.getNodeID(), child);
    }
    
    public void setChildren(Collection children) {
    	// Old children leave nodeMap before the new ones are registered, and the given collection
    	// itself becomes the child list.
    	removeAllChildren();
    	Iterator iter = children.iterator();
    	while (iter.hasNext()) {
    		ManagementTreeNode child = (ManagementTreeNode)iter.next();
    		nodeMap.put(child.getNodeID(), child);
        }
        this.children = children;
    }
    
    public Collection getChildren()
    {
    	// Never returns null; entries added straight to the returned list are not registered in
    	// nodeMap.
    	if (children==null)
    		children = new ArrayList();
    	return children;
    }

    /**
     * The node of this node's own subtree with the given ID. nodeMap is shared by both trees, so
     * the node it holds may be the other tree's node of the same ID; then the subtree is searched.
     */
    public ManagementTreeNode findNodeFromID(String nodeId)
    {
        ManagementTreeNode node = (ManagementTreeNode)nodeMap.get(nodeId);
        // Walks up the parent chain from the mapped node; reaching this node proves it lies in
        // this subtree, so no search is needed.
        for (ManagementTreeNode n = node; n != null; n = n.getParent())
            if (n == this)
                return node;
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            ManagementTreeNode child = (ManagementTreeNode)iter.next();
            node = child.getNodeID().equals(nodeId) ? child : child.findNodeFromID(nodeId);
            if (node != null)
                return node;
        }
        return null;
    }
    
    protected ManagementFacade getManagementFacade() throws Exception
    {
    	// Looked up once and kept for all nodes; if the lookup or create throws, facade stays null
    	// and the next call tries again.
    	if (facade==null) {
    		InitialContext ctx = new InitialContext();
    		Object ref = ctx.lookup("java:comp/env/ejb/ManagementFacade");
    		
    		ManagementFacadeHome home = (ManagementFacadeHome)PortableRemoteObject.narrow(ref, ManagementFacadeHome.class);
    		facade = home.create();
    	}
        return facade;
    }
    
    public abstract void addChildren();
    
	public ManagementTreeNode getParent() {
		return parent;
	}
	
	public boolean isOpen() {
		return open;
	}
	
	public void setOpen(boolean open) {
		this.open = open;
	}
	
	public boolean isLeaf() {
		return (this instanceof LeafManagementTreeNode);
	}
	
	public void nodeChanged(boolean changedOpenStatus) {
		// Reloads whenever the open state changed, on opening and on closing alike.
		if (!isLeaf() && changedOpenStatus)
			addChildren();
	}
}
