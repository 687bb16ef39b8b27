/*
 * Leaf for one JVM, shown by its JVM id and linking to the JVM edit page by default. Its ID comes
 * from the base rule, so it includes the id through getText.
 */
package com.obnefen.eas.management3.treemodel.appserver;

import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class JVMTreeNode extends LeafManagementTreeNode
{
	public JVMTreeNode(String domainName, String serverName, String jvmId, ManagementTreeNode parent)
    {
        super(domainName, serverName, jvmId, parent);

        setText(jvmId);
    }
	
	public String getLink()
    {
		if (super.getLink()==null)
			return "jvm.do?newState=edit";
		return super.getLink();
    }

}
