/*
 * Backs the table page that lists the members of one cluster and removes selected members. init
 * expands the members tree node, fetches each child app server from the facade, attaches its tree
 * link and puts the rows in a TableList on the form along with the cluster name. delete reads the
 * per-row delete flags of that table and runs one reused system removal command for each flagged
 * app server. It then drops the removed rows and resets the flags through resetDeleteList. create
 * only forwards to the create page.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.tools.SystemRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClusterMembersTreeNode;
import com.obnefen.eas.toolcommands.system.SystemRemoveCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClusterMembersAction extends ManagementAction
{
    static final Category log = Category.getInstance(ClusterMembersAction.class);
    
    @Override
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                              HttpServletResponse response) throws Exception
    {
        super.init(mapping, form, request, response);
        ClusterMembersForm clusterMembersForm = (ClusterMembersForm)form;
        clusterMembersForm.init();
        
        ClusterMembersTreeNode clusterMembersNode = (ClusterMembersTreeNode)findManagementTreeNode(request);
        // Children are loaded before getChildren reads them; each child is cast to
        // AppServerTreeNode, so a child of another type throws ClassCastException.
        clusterMembersNode.addChildren();
        
        ManagementFacade facade = getManagementFacade();
        
        List dataList = new ArrayList();
        
        Collection appServers = clusterMembersNode.getChildren();
        Iterator iter = appServers.iterator();
        while (iter.hasNext())
        {
            AppServerTreeNode appServerNode = (AppServerTreeNode)iter.next();
            AppServer appServer = facade.getAppServer(appServerNode.getDomainName(),
                                                      appServerNode.getServerName());
            // The link is computed from the tree node, so each table row carries a reference back
            // to its node.
            appServer.setLink(calculateNodeLink(appServerNode));
            dataList.add(appServer);
        }
        
        TableList list = new TableList("name");
        list.setElements(dataList);
        
        clusterMembersForm.setList(list);
        clusterMembersForm.setClusterName(clusterMembersNode.getClusterName());
        
        return mapping.findForward("success");
    }
    
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        return mapping.findForward("create");
    }
    
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        ClusterMembersForm clusterMembersForm = (ClusterMembersForm)form;
        // The table submitted with the form; its delete flags and its elements share indices, so
        // flag i refers to element i.
        TableList list = clusterMembersForm.getList();
        
        Management mejb = getManagementEJB();
        ManagementFacade facade = getManagementFacade();
        
        ClusterMembersTreeNode clusterMembersNode = (ClusterMembersTreeNode)findManagementTreeNode(request);
        String serverName = clusterMembersNode.getServerName();
        
        Cluster cluster = facade.getCluster(clusterMembersNode.getDomainName(),
                serverName,
                clusterMembersNode.getClusterName());
        
        // One removal command serves every flagged row: EJB, domain, the cluster's system name and
        // the log are set once, and only the server name changes per row. The server name taken
        // from the node here is overwritten for each flagged member before execute.
        SystemRemoveCommand removeSystemCmd = new SystemRemoveCommandImpl();
        removeSystemCmd.setManagementEJB(mejb);
        removeSystemCmd.setDomainName(clusterMembersNode.getDomainName());
        removeSystemCmd.setServerName(serverName);
        removeSystemCmd.setSystemName(cluster.getSystemName());
        removeSystemCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        
        List deletedClusterMembers = new ArrayList();
        for (int i = 0; i < list.getDeleteElement().size(); i++)
        {
            // Boolean(String) is true only for the text true in any letter case; values such as
            // on, an empty string or null all count as not selected.
            Boolean deleteElement = new Boolean((String)list.getDeleteElement().get(i));
            if (deleteElement.booleanValue())
            {
                AppServer appServer = (AppServer)list.getElement(i);
                deletedClusterMembers.add(appServer);
                removeSystemCmd.setServerName(appServer.getName());
                if (removeSystemCmd.validate())
                {
                    try
                    {
                        removeSystemCmd.execute();
                    }
                    catch (Exception e)
                    {
                        // A failure stops the loop at that row; members removed earlier in the
                        // loop stay removed but are not taken out of the table, because the
                        // removal loop below is never reached.
                        throw new JMXCommunicationException("Error while trying to remove cluster member", e);
                    }
                }
                else
                {
                    throw new JMXCommandValidationException("ClusterRemoveCommand not valid while trying to remove cluster member");
                }
                
                
            }
        }
        
        // Rows are removed only after the loop, so that index i keeps pairing each delete flag
        // with its element while the flags are being read.
        Iterator it = deletedClusterMembers.iterator();
        while (it.hasNext())
        {
            AppServer appServer = (AppServer)it.next();
            list.remove(appServer);
        }
        
        resetDeleteList(list, clusterMembersForm);
        
        return mapping.findForward("delete");
    }
}
