package com.obnefen.eas.management3.treemodel.system;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node to represent one system container in the tree.
 */
public class SystemContainerTreeNode extends LeafManagementTreeNode {

  /**
   * Constructor.
   * @param domainName
   * @param serverName
   * @param systemContainerName
   * @param parentNode
   */
  public SystemContainerTreeNode(String domainName,
                                 String serverName,
                                 String systemContainerName,
                                 ManagementTreeNode parentNode) {
    super(domainName, serverName, systemContainerName, parentNode);
    // The leaf shows the container's own name, unlike the group node, which falls back to a fixed
    // label.
    this.setText(systemContainerName);
  }

  /** {@inheritDoc} */
  public String getLink() {
    // A link set on the node takes precedence over the default edit page.
    if (super.getLink() == null) {
      return "systemcontainer.do?newState=edit";
    } else {
      return super.getLink();
    }
  }

}
