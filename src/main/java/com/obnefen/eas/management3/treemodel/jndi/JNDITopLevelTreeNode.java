/*
 * Root of the JNDI subtree. It reuses JNDITreeNode's child building but overrides getContext, so
 * the listing starts from a fresh InitialContext instead of the null context given to the
 * superclass.
 */
package com.obnefen.eas.management3.treemodel.jndi;

import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;

/**
 * Reflects a JNDI node.
 *
 */
public class JNDITopLevelTreeNode extends JNDITreeNode {
    public JNDITopLevelTreeNode(String domainName, String serverName,
                                ManagementTreeNode parent) {
        super(domainName, serverName, null, "JNDI", parent);
    }

    public String getText() {
        return ((super.getText() == null)) ? "JNDI" : super.getText();
    }

    public String getLink() {
        return super.getLink();
    }

    protected NamingEnumeration getContext() throws Exception {
        InitialContext ctx = new InitialContext();
        // The empty name lists the bindings at the root of the initial context; a new
        // InitialContext is created on every call.
        return ctx.listBindings("");
    }
}
