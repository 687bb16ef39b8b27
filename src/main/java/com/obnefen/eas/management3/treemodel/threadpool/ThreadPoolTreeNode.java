package com.obnefen.eas.management3.treemodel.threadpool;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

/**
 * Tree node to represent one thread pool in the tree.
 */
public class ThreadPoolTreeNode extends LeafManagementTreeNode {

  /**
   * Constructor.
   * @param domainName
   * @param serverName
   * @param threadPoolName
   * @param parentNode
   */
  public ThreadPoolTreeNode(String domainName,
                            String serverName,
                            String threadPoolName,
                            ManagementTreeNode parentNode) {
    super(domainName, serverName, threadPoolName, parentNode);
    // The leaf shows the pool's own name, unlike the group node, which falls back to a fixed
    // label.
    this.setText(threadPoolName);
  }

  /** {@inheritDoc} */
  public String getLink() {
    // A link set on the node takes precedence over the default edit page.
    if (super.getLink() == null) {
      return "threadpool.do?newState=edit";
    } else {
      return super.getLink();
    }
  }

}
