/*
 * Backs the Struts pages that show, create, change and remove a single cluster. The init methods
 * fill a ClusterForm. initCreate takes domain and server from session attributes and adds the
 * existing cluster names. init copies the current values of the cluster behind the selected tree
 * node. Both then load the selectable system container names through setData. save, create and
 * delete each build a command object from the form, give it the management EJB and a log4j-backed
 * command log, check it with validate and run it, turning a failed check or a failed run into a
 * JMX exception, then end on a named forward of the mapping.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.api.tools.ClusterCreateCommand;
import com.obnefen.eas.api.tools.ClusterRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Cluster;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.cluster.ClusterTreeNode;
import com.obnefen.eas.toolcommands.cluster.ClusterChangeCommandImpl;
import com.obnefen.eas.toolcommands.cluster.ClusterCreateCommandImpl;
import com.obnefen.eas.toolcommands.cluster.ClusterRemoveCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ClusterAction extends ManagementAction
{
    /**
     * Shared log4j category; each command receives a Log4jManagementCommandLog wrapping it, so
     * command messages are written under this class's category.
     */
    static final Category log = Category.getInstance(ClusterAction.class);
    
    /**
     * Prepares the empty form for a new cluster. Domain and server come from the session
     * attributes named domainName and serverName; if either attribute is absent, the facade is
     * queried with null for it.
     */
    public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                    HttpServletResponse response) throws Exception
    {
        ClusterForm clusterForm = (ClusterForm)form;
        clusterForm.init();
        
        ManagementFacade facade = this.getManagementFacade();
        HttpSession session = request.getSession();
        String domainName = (String)session.getAttribute("domainName");
        String serverName = (String)session.getAttribute("serverName");
        
        // Existing names, used to check that the new name is unique
        clusterForm.setExistingNames(facade.getClusterNames(domainName, serverName));
        
        this.setData(clusterForm, facade, domainName, serverName);
        
        return mapping.findForward("success");
    }
    
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                              HttpServletResponse response) throws Exception
    {
        super.init(mapping, form, request, response);
        ClusterForm clusterForm = (ClusterForm)form;
        clusterForm.init();
        
        // The node found for the request is cast to ClusterTreeNode, so a node of another type
        // throws ClassCastException, while null skips the copy below and leaves domain and server
        // null.
        ClusterTreeNode clusterNode = (ClusterTreeNode)findManagementTreeNode(request);
        ManagementFacade facade = this.getManagementFacade();
        
        String domainName = null;
        String serverName = null;
        if (clusterNode != null)
        {
            domainName = clusterNode.getDomainName();
            serverName = clusterNode.getServerName();
            // The node's text is passed as the cluster name, so the facade lookup relies on the
            // tree label matching the cluster name.
            Cluster cluster = facade.getCluster(domainName, serverName, clusterNode.getText());
            clusterForm.setName(cluster.getName());
            clusterForm.setDescription(cluster.getDescription());
            clusterForm.setSystemName(cluster.getSystemName());
            clusterForm.setReplicationLevel(cluster.getReplicationLevel());
        }
        
        // Runs whether or not a node was found, so the system list is loaded in both cases, with
        // null domain and server when there was no node.
        this.setData(clusterForm, facade, domainName, serverName);
        
        return mapping.findForward("success");
    }
    
    
    /**
     * Fills the form's choice of system names from the facade's system container names for the
     * given domain and server; both init paths call it last.
     */
    private void setData(ClusterForm clusterForm, ManagementFacade facade, String domainName, String serverName)
    {
        String[] systems = facade.getSystemContainerNames(domainName, serverName);
        clusterForm.setAvailableSystemNames(systems);
    }
    
    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                              HttpServletResponse response) throws Exception
    {
        ClusterForm clusterForm = (ClusterForm)form;
        
        // Inherited form validation runs first; on failure the request returns to the mapping's
        // input page and no command is built.
        if (!validate(clusterForm, mapping, request)) {
            return new ActionForward(mapping.getInput());
        }
        
        Management mejb = this.getManagementEJB();
        // The change command identifies the cluster by the form's name and takes description,
        // system name and replication level exactly as the form holds them.
        ClusterChangeCommandImpl clusterChangeCmd = new ClusterChangeCommandImpl();
        clusterChangeCmd.setManagementEJB(mejb);
        clusterChangeCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        clusterChangeCmd.setClusterName(clusterForm.getName());
        clusterChangeCmd.setDescription(clusterForm.getDescription());
        clusterChangeCmd.setSystemName(clusterForm.getSystemName());
        clusterChangeCmd.setReplicationLevel(clusterForm.getReplicationLevel());
        // The command's own validate decides whether it may run; false raises
        // JMXCommandValidationException rather than returning to the input page, and any exception
        // from execute is wrapped, with its cause, in JMXCommunicationException.
        if (clusterChangeCmd.validate())
        {
            try
            {
                clusterChangeCmd.execute();
            }
            
            catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to change cluster", e);
            }
        }
        else
        {
            throw new JMXCommandValidationException("ClusterChangeCommand not valid while trying to change cluster");
        }
        
        return mapping.findForward("save");
    }
    
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        ClusterForm clusterForm = (ClusterForm)form;
        
        if (!validate(clusterForm, mapping, request)) {
            return new ActionForward(mapping.getInput());
        }
        
        Management mejb = this.getManagementEJB();
        // Builds the create command from the same four form fields that save uses, after the same
        // form validation.
        ClusterCreateCommand clusterCreateCmd = new ClusterCreateCommandImpl();
        clusterCreateCmd.setManagementEJB(mejb);
        clusterCreateCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        clusterCreateCmd.setClusterName(clusterForm.getName());
        clusterCreateCmd.setSystemName(clusterForm.getSystemName());
        clusterCreateCmd.setDescription(clusterForm.getDescription());
        clusterCreateCmd.setReplicationLevel(clusterForm.getReplicationLevel());
        if (clusterCreateCmd.validate())
        {
            try
            {
                clusterCreateCmd.execute();
            }
            
            catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to create cluster", e);
            }
        }
        else
        {
            throw new JMXCommandValidationException("ClusterCreateCommand not valid while trying to create cluster");
        }
        return mapping.findForward("create");
    }
    
    /**
     * Removes the cluster named in the form. Unlike save and create it skips form validation, so
     * the command's own validate is the only check before execute.
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception
    {
        ClusterForm clusterForm = (ClusterForm)form;
        Management mejb = this.getManagementEJB();
        ClusterRemoveCommand clusterRemoveCmd = new ClusterRemoveCommandImpl();
        clusterRemoveCmd.setManagementEJB(mejb);
        clusterRemoveCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        clusterRemoveCmd.setClusterName(clusterForm.getName());
        if (clusterRemoveCmd.validate())
        {
            try
            {
                clusterRemoveCmd.execute();
            }
            
            catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to remove cluster", e);
            }
        }
        else
        {
            throw new JMXCommandValidationException("ClusterRemoveCommand not valid while trying to remove cluster");
        }
        
        return mapping.findForward("delete");
    }
}
