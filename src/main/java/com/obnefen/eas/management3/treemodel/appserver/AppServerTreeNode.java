/*
 * Node for one application server, shown by its server name unless text is set. Opening it
 * rebuilds its children: one leaf per JVM the facade reports, in the facade's order, then a fixed
 * set of folders for JDBC, JMS, mail, HTTP, security, CORBA, thread pools, embedded database, JTA,
 * system containers, applications and JNDI. Some folders receive their sub-folders here at once,
 * through addChild on that folder, so those nodes are registered in nodeMap before they are ever
 * opened.
 */
package com.obnefen.eas.management3.treemodel.appserver;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.AbstractManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationsTreeNode;
import com.obnefen.eas.management3.treemodel.corba.CorbaTreeNode;
import com.obnefen.eas.management3.treemodel.corba.ORBTreeNode;
import com.obnefen.eas.management3.treemodel.embeddeddb.EmbeddedDBTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingsTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourcesTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourcesTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoriesTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationsTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSTreeNode;
import com.obnefen.eas.management3.treemodel.jndi.JNDITopLevelTreeNode;
import com.obnefen.eas.management3.treemodel.jta.JTATreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoresTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoresTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmsTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainersTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolsTreeNode;
import com.obnefen.ttl.tree.TreeNode;

public class AppServerTreeNode extends AbstractManagementTreeNode
{
	public AppServerTreeNode(String domainName, String serverName, ManagementTreeNode parent)
    {
        super(domainName, serverName, parent);
    }
    
    @Override
    public String getText()
    {
    	if (super.getText()==null)
    		return serverName;
    	return super.getText();
    }

	@Override
	public String getLink()
	{
		if (super.getLink()==null)
			return "appserver.do";
		return super.getLink();
	}
	
	@Override
    public String getNodeID()
    {
    	String className = getClass().getName();
        String packageNames[] = className.split("\\.");
    	// Uses serverName rather than getText, so setting text leaves the ID unchanged: domain "d"
    	// and server "s" give "dsAppServerTreeNodes".
    	return getDomainName()+getServerName()+packageNames[packageNames.length-1]+serverName;
    }

	@Override
	public void addChildren() {
		try {
			removeAllChildren();
	    	
	        ManagementFacade facade = getManagementFacade();
	        // This is the only remote call here; if it throws, no JVM leaves and none of the
	        // folders below are added.
	        String jvmIds[] = facade.getJVMNames(getDomainName(), getServerName());
	        for (int i=0; i<jvmIds.length; i++) {
	        	TreeNode node = new JVMTreeNode(getDomainName(), getServerName(), jvmIds[i], this);
	        	addChild(node);
	        }
	        
	        JDBCTreeNode jdbcFolder = new JDBCTreeNode(domainName, serverName, this);
	        addChild(jdbcFolder);
    		// The JDBC folder gets three sub-folders, the JMS folder two, and the security folder
    		// a realms folder plus an SSL folder holding key-store and trust-store folders.
    		jdbcFolder.addChild(new JDBCDataSourcesTreeNode(domainName, serverName, jdbcFolder));
    		jdbcFolder.addChild(new JDBCPooledDataSourcesTreeNode(domainName, serverName, jdbcFolder));
    		jdbcFolder.addChild(new JDBCCMPTypeMappingsTreeNode(domainName, serverName, jdbcFolder));

    		JMSTreeNode jmsFolder = new JMSTreeNode(domainName, serverName, this);
	        addChild(jmsFolder);
    		jmsFolder.addChild(new JMSConnectionFactoriesTreeNode(domainName, serverName, jmsFolder));
    		jmsFolder.addChild(new JMSDestinationsTreeNode(domainName, serverName, jmsFolder));
	        
    		addChild(new MailTreeNode(domainName, serverName, this));
    		addChild(new HTTPTreeNode(domainName, serverName, this));
    		
	        SecurityTreeNode securityFolder = new SecurityTreeNode(domainName, serverName, this);
    		addChild(securityFolder);
    		securityFolder.addChild(new SecurityRealmsTreeNode(domainName, serverName, securityFolder));
    		SSLTreeNode sslFolder = new SSLTreeNode(domainName, serverName, securityFolder);
    		securityFolder.addChild(sslFolder);
    		sslFolder.addChild(new SSLKeyStoresTreeNode(domainName, serverName, sslFolder));
    		sslFolder.addChild(new SSLTrustStoresTreeNode(domainName, serverName, sslFolder));
    		
    		CorbaTreeNode corbaFolder = new CorbaTreeNode(domainName, serverName, this);
    		addChild(corbaFolder);
    		corbaFolder.addChild(new ORBTreeNode(domainName, serverName, "ORB", corbaFolder));

    		addChild(new ThreadPoolsTreeNode(domainName, serverName, this));
    		
    		addChild(new EmbeddedDBTreeNode(domainName, serverName, this));
    		
    		addChild(new JTATreeNode(domainName, serverName, this));
    		
    		addChild(new SystemContainersTreeNode(domainName, serverName, this));
	        
	        addChild(new ApplicationsTreeNode(domainName, serverName, this));

	        addChild(new JNDITopLevelTreeNode(domainName, serverName, this));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
