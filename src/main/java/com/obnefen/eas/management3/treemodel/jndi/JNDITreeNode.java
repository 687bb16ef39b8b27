package com.obnefen.eas.management3.treemodel.jndi;

import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;

/**
 * Reflects a JNDI node.
 *
 */
public class JNDITreeNode extends AbstractManagementTreeNode {
    /**
     * Context whose bindings become this node's children.
     */
    private final Context ctx;

    /**
     * Constructor.
     *
     * @param domainName domain that the service of the node located in
     * @param serverName server that the service of the node located on
     * @param ctx        JNDI context the children are listed from
     * @param name       node name
     * @param parent     node parent
     */
    public JNDITreeNode(String domainName, String serverName, Context ctx,
                        String name, ManagementTreeNode parent) {
        super(domainName, serverName, parent);
        this.ctx = ctx;
        setText(name);
    }

    public String getLink() {
        return super.getLink();
    }

    /**
     * Old children are dropped before listing, so a repeated call rebuilds rather than duplicates.
     * An exception mid-enumeration keeps the children added so far.
     */
    public void addChildren() {
        try {
            // remove the current children
            removeAllChildren();
            // get the names of the children from the local JNDI tree
            NamingEnumeration ne = getContext();
            // add a new child for each name
            while (ne.hasMore()) {
                Binding pair = (Binding) ne.next();
                // Binding names are relative to the listed context, so each node shows only its
                // own segment.
                String name = pair.getName();
                Object obj = pair.getObject();

                AbstractManagementTreeNode node;

                // Subcontexts become expandable nodes that list their own bindings; every other
                // object becomes a leaf.
                if (pair.getObject() instanceof Context) {
                    node =
                            new JNDITreeNode(getDomainName(), getServerName(),
                                    (Context) obj, name, this);
                } else {
                    node =
                            new JNDILeafTreeNode
                                    (getDomainName(), getServerName(), name, this);
                }

                addChild(node);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected NamingEnumeration getContext() throws Exception {
        return ctx.listBindings("");
    }
}
