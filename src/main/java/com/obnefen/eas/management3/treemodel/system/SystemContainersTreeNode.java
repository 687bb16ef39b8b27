/*
 * Builds the branch that lists one server's system containers. Text and link fall back to fixed
 * values whenever the superclass holds null. addChildren rebuilds the child list from the names
 * the management facade reports for this node's domain and server, making one leaf node per name
 * with this node as its parent.
 */
package com.obnefen.eas.management3.treemodel.system;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.ttl.tree.TreeNode;

/**
 * Tree node to represent the system containers in the tree.
 */
public class SystemContainersTreeNode extends AbstractManagementTreeNode {

  /**
   * Constructor.
   * @param domainName
   * @param serverName
   * @param parentNode
   */
  public SystemContainersTreeNode(String domainName,
                                  String serverName,
                                  ManagementTreeNode parentNode) {
    super(domainName, serverName, parentNode);
  }

  /** {@inheritDoc} */
  public String getText() {
    if (super.getText() == null) {
      return "SystemContainers";
    } else {
      return super.getText();
    }
  }

  /** {@inheritDoc} */
  public String getLink() {
    if (super.getLink() == null) {
      return "systemcontainers.do";
    } else {
      return super.getLink();
    }
  }

  /** {@inheritDoc} */
  public void addChildren() {
    try {
      // Clearing first makes each call replace the children instead of appending duplicates of
      // earlier ones.
      this.removeAllChildren();

      ManagementFacade facade = getManagementFacade();
      String[] systemContainerNames = facade.getSystemContainerNames(
          getDomainName(),
          getServerName());
      // An empty name array leaves this node with no children; otherwise children follow the
      // facade's order.
      for (int i = 0; i < systemContainerNames.length; i++) {
        TreeNode systemContainerTreeNode = new SystemContainerTreeNode(
            getDomainName(),
            getServerName(),
            systemContainerNames[i],
            this);
        addChild(systemContainerTreeNode);
      }
    } catch (Exception e) {
      // Any exception is printed, not rethrown, so children added before it stay in place.
      e.printStackTrace();
    }
  }

}
