/*
 * Backs the page that adds an app server to a cluster. initCreate lists the domain's app servers
 * that are not yet members of the cluster and preselects the alphabetically first one.
 * appServerChanged returns the success forward without touching the form. create looks up the
 * cluster and creates, on the chosen app server, a system container carrying the cluster's system
 * name and a description naming both.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.tools.SystemCreateCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.cluster.ClusterMembersTreeNode;
import com.obnefen.eas.toolcommands.system.SystemCreateCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.eas.util.Util;

import java.util.Arrays;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClusterMemberAction extends ManagementAction
{
    static final Category log = Category.getInstance(ClusterMemberAction.class);
    
    public ActionForward initCreate(ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response)
        throws Exception
    {
        ClusterMemberForm clusterMemberForm = (ClusterMemberForm)form;
        clusterMemberForm.init();
        
        ManagementFacade facade = getManagementFacade();
        // Cast to ClusterMembersTreeNode; domain and cluster name come from this node, while the
        // server name comes from Util.getServerName rather than from the node.
        ClusterMembersTreeNode clusterMembersNode = (ClusterMembersTreeNode)findManagementTreeNode(request);
        
        String domainName = clusterMembersNode.getDomainName();
        
        String serverName = Util.getServerName();
        String clusterName = clusterMembersNode.getClusterName();
        
        String[] appServers = facade.getAppServerNames(domainName, serverName);
        String[] currentMembers = facade.getClusterMemberNames(domainName, serverName, clusterName);
        
        // App servers that are not yet members of the cluster
        String[] candidates = new String[appServers.length];
        int count = 0;
        
        // The labelled continue jumps to the next app server as soon as a match is found. For app
        // servers {a, b, c} and members {b}, a and c are copied and count ends at 2. Matching uses
        // equals, so names that differ only in case count as different.
        next_server:
        for (int i = 0; i < appServers.length; i++)
        {
            for (int j = 0; j < currentMembers.length; j++)
            {
                if (appServers[i].equals(currentMembers[j]))
                {
                    continue next_server;
                }
            }
            
            candidates[count++] = appServers[i];
        }
        // Trims the unused trailing slots, e.g. from length 3 down to 2 in the example above; when
        // every app server is already a member the result is empty.
        candidates = Arrays.copyOf(candidates, count);
        
        clusterMemberForm.setAvailableAppServerNames(candidates);
        
        // With no candidates the app server name stays as init left it. Otherwise the array is
        // sorted and its first entry preselected, e.g. {c, a} sorts to {a, c} and a is chosen.
        if (candidates.length > 0)
        {
            Arrays.sort(candidates);
            clusterMemberForm.setAppServerName(candidates[0]);
        }
        
        clusterMemberForm.setClusterName(clusterName);
        
        return mapping.findForward("success");
    }
    
    public ActionForward appServerChanged(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response)
        throws Exception
    {
        return mapping.findForward("success");
    }
    
    public ActionForward create(ActionMapping mapping,
                                ActionForm form,
                                HttpServletRequest request,
                                HttpServletResponse response)
        throws Exception
    {
        ClusterMemberForm clusterMemberForm = (ClusterMemberForm)form;
        Management mejb = getManagementEJB();
        ManagementFacade facade = getManagementFacade();
        
        // The lookup uses Util's domain and server names together with the cluster name that
        // initCreate placed in the form.
        Cluster cluster = facade.getCluster(Util.getDomainName(),
                                            Util.getServerName(),
                                            clusterMemberForm.getClusterName());
        
        SystemCreateCommand systemCreateCmd = new SystemCreateCommandImpl();
        systemCreateCmd.setServerName(clusterMemberForm.getAppServerName());
        systemCreateCmd.setManagementEJB(mejb);
        systemCreateCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        String systemName = cluster.getSystemName();
        systemCreateCmd.setSystemName(systemName);
        // Worked example: system S1 and cluster C1 give the description System S1 is associated
        // with the C1 cluster.
        systemCreateCmd.setDescription(new StringBuffer("System ").append(systemName).
                                        append(" is associated with the ").append(cluster.getName()).
                                        append(" cluster").toString());
        
        if (systemCreateCmd.validate())
        {
            try
            {
                systemCreateCmd.execute();
            }
            
            catch (Exception e)
            {
                // The stack trace is printed before wrapping, so a failure shows on standard error
                // as well as in the rethrown JMXCommunicationException.
                e.printStackTrace();
                throw new JMXCommunicationException("Error while trying to create System Container", e);
            }
        }
        
        else
        {
            throw new JMXCommandValidationException("SystenCreateCommand not valid while trying to create System Container");
        }
        
        return mapping.findForward("create");
    }
    
}
