/*
 * Backs the table page of all clusters and the removal of selected clusters. init resolves the
 * clusters tree node, loads its children, fetches each cluster from the facade, attaches its tree
 * link and places the rows in a TableList on the form. delete walks the table's delete flags and
 * runs one reused cluster removal command for each flagged cluster. It then drops those rows and
 * resets the flags through resetDeleteList. create only forwards to the create page.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.tools.ClusterRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClusterTreeNode;
import com.obnefen.eas.management3.treemodel.cluster.ClustersTreeNode;
import com.obnefen.eas.toolcommands.cluster.ClusterRemoveCommandImpl;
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

public class ClustersAction extends ManagementAction
{
    static final Category log = Category.getInstance(ClustersAction.class);
    
    @Override
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                              HttpServletResponse response) throws Exception
    {
        super.init(mapping, form, request, response);
        ClustersForm clustersForm = (ClustersForm)form;
        clustersForm.init();
        
        ManagementTreeNode clustersNode = findManagementTreeNode(request);
        
        if (!(clustersNode instanceof ClustersTreeNode))
        {
            // Not on the clusters node itself; look it up
            clustersNode = getClustersTreeNode(request);
        }
        
        // Children are loaded before getChildren reads them; each child must be a ClusterTreeNode,
        // or the cast below throws ClassCastException.
        clustersNode.addChildren();
        
        ManagementFacade facade = getManagementFacade();
        
        List dataList = new ArrayList();
        
        Collection clusters = clustersNode.getChildren();
        Iterator iter = clusters.iterator();
        while (iter.hasNext())
        {
            ClusterTreeNode clusterNode = (ClusterTreeNode)iter.next();
            // The node text is used as the cluster name for the facade lookup.
            Cluster cluster = facade.getCluster(clusterNode.getDomainName(),
                                                clusterNode.getServerName(),
                                                clusterNode.getText());
            cluster.setLink(calculateNodeLink(clusterNode));
            dataList.add(cluster);
        }
        
        TableList list = new TableList("name");
        list.setElements(dataList);
        
        clustersForm.setList(list);
        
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
        ClustersForm clustersForm = (ClustersForm)form;
        TableList list = clustersForm.getList();
        
        Management mejb = getManagementEJB();
        // Unlike init, no fallback to getClustersTreeNode is made here; the server name comes
        // straight from the node found for the request.
        ManagementTreeNode clustersNode = findManagementTreeNode(request);
        String serverName = clustersNode.getServerName();
        
        // One command is reused for all flagged rows: server name, EJB and log are set once, and
        // only the cluster name changes per row.
        ClusterRemoveCommand removeClusterCmd = new ClusterRemoveCommandImpl();
        removeClusterCmd.setServerName(serverName);
        removeClusterCmd.setManagementEJB(mejb);
        removeClusterCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        
        List deletedClusters = new ArrayList();
        for (int i = 0; i < list.getDeleteElement().size(); i++)
        {
            // Only the text true in any letter case selects a row, e.g. True gives true while yes
            // or null gives false.
            Boolean deleteElement = new Boolean((String)list.getDeleteElement().get(i));
            if (deleteElement.booleanValue())
            {
                Cluster cluster = (Cluster)list.getElement(i);
                deletedClusters.add(cluster);
                removeClusterCmd.setClusterName(cluster.getName());
                if (removeClusterCmd.validate())
                {
                    try
                    {
                        removeClusterCmd.execute();
                    }
                    catch (Exception e)
                    {
                        // A failure ends the loop at that row; clusters removed earlier stay
                        // removed but remain in the table, because the removal loop below is not
                        // reached.
                        throw new JMXCommunicationException("Error while trying to remove Cluster", e);
                    }
                }
                else
                {
                    throw new JMXCommandValidationException("ClusterRemoveCommand not valid while trying to remove Cluster");
                }
                
                
            }
        }
        
        // Rows are removed only after the loop, so that index i keeps pairing each delete flag
        // with its cluster while the flags are being read.
        Iterator it = deletedClusters.iterator();
        while (it.hasNext())
        {
            Cluster cluster = (Cluster)it.next();
            list.remove(cluster);
        }
        
        // Runs only once every flagged cluster has been removed and its row dropped from the list.
        resetDeleteList(list, clustersForm);
        
        return mapping.findForward("delete");
    }
}
