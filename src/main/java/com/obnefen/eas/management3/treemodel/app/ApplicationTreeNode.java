/*
 * Leaf for one application entry: shown by its application name, identified by server, system and
 * application name together, linking to the edit page by default.
 */
package com.obnefen.eas.management3.treemodel.app;

import com.obnefen.eas.api.applicationrepository.ApplicationRepositoryEntry;
import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

public class ApplicationTreeNode extends LeafManagementTreeNode
{
	public ApplicationTreeNode(String domainName, String serverName, ApplicationRepositoryEntry entry, ManagementTreeNode parent)
    {
        // An entry on server "s1", system "sysA", application "app" gets name "s1sysAapp", so
        // equal application names on different systems keep distinct IDs.
        super(domainName, serverName,
        		entry.getServerName()+entry.getSystemName()+entry.getApplicationName(), parent);

		setText(entry.getApplicationName());
    }
	
	@Override
	public String getLink()
	{
		if (super.getLink()==null)
			return "application.do?newState=edit";
		return super.getLink();
	}
	
	@Override
    public String getNodeID()
    {
    	String className = getClass().getName();
        String packageNames[] = className.split("\\.");
    	return getDomainName()+getServerName()+packageNames[packageNames.length-1]+getName();
    }

}
