package com.obnefen.eas.management3.treemodel.jndi;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Reflects a JNDI Leaf node.
 *
 */
public class JNDILeafTreeNode extends LeafManagementTreeNode {
    /**
     * Constructor.
     *
     * @param domainName domain that the service of the node located in
     * @param serverName server that the service of the node located on
     * @param name node name
     * @param parent node parent
     */
    public JNDILeafTreeNode(String domainName, String serverName, String name,
                            ManagementTreeNode parent) {
        super(domainName, serverName, name, parent);
        // The binding name becomes the display text.
        setText(name);
    }

    /**
     * Adds no default page, unlike the other leaf nodes; the link is only what the superclass
     * returns.
     */
    public String getLink() {
        return super.getLink();
    }
}
