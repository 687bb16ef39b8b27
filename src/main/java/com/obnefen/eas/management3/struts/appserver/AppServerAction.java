/*
 * Builds the detail view of one application server and stops a server on request. init resolves
 * the server's tree node from the request, falling back to getAppServerTreeNode when none is
 * found. It then refreshes the node's children, fetches a JavaVM through the management facade for
 * each JVM child, and copies the server's attributes into the AppServerForm. initCreate only
 * resets the form. stop runs a server-stop command against the management EJB and turns a
 * validation or execution failure into a distinct exception.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.api.tools.ManagementCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.datamodel.JavaVM;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.JVMTreeNode;
import com.obnefen.eas.toolcommands.server.ServerStopCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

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

public class AppServerAction extends ManagementAction
{
    /**
     * Passed to Log4jManagementCommandLog in stop, so the stop command's messages go to this
     * class's log category.
     */
    static final Category log = Category.getInstance(AppServerAction.class);

    /**
     * Resets the form through its init and forwards to success, without any tree or facade lookup.
     */
    public ActionForward initCreate(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        AppServerForm appServerForm = (AppServerForm) form;
        appServerForm.init();

        return mapping.findForward("success");
    }

    public ActionForward init(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        super.init(mapping, form, request, response);

        AppServerForm appserverForm = (AppServerForm)form;
        appserverForm.init();

        // A null result falls through to getAppServerTreeNode, but a non-null node of another type
        // fails this cast with a ClassCastException. So the request must resolve to an
        // AppServerTreeNode or to nothing.
        AppServerTreeNode appserverNode = (AppServerTreeNode) findManagementTreeNode(request);
        if (appserverNode == null)
        {
            appserverNode = (AppServerTreeNode) getAppServerTreeNode(request);
        }

        // make sure children are refreshed to show the current list of JVMs
        appserverNode.addChildren();

        ManagementFacade facade = getManagementFacade();

        List dataList = new ArrayList();
        Collection children = appserverNode.getChildren();
        // Only JVMTreeNode children go into the list and any other child type is skipped. The list
        // keeps the iteration order of getChildren.
        for (Iterator iter = children.iterator(); iter.hasNext();)
        {
            Object node = iter.next();
            if (node instanceof JVMTreeNode)
            {
                JVMTreeNode jvmNode = (JVMTreeNode)node;
                // One facade call per JVM, keyed by the domain and server of the node plus the
                // JVM's own name.
                JavaVM jvm = facade.getJavaVM(jvmNode.getDomainName(), jvmNode.getServerName(), jvmNode.getName());
                dataList.add(jvm);
            }
        }

        appserverForm.setVmsList(dataList);

        // The server attributes are looked up from the tree node's domain and server names, not
        // from values already in the form.
        String domainName = appserverNode.getDomainName();
        String serverName = appserverNode.getServerName();
        AppServer appServer = facade.getAppServer(domainName, serverName);
        appserverForm.setHostname(appServer.getHostName());
        appserverForm.setDomainName(domainName);
        appserverForm.setServerName(serverName);
        appserverForm.setVersion(appServer.getVersion());
        appserverForm.setDomainDir(appServer.getDomainDir());
        appserverForm.setDevelMode(appServer.getDevelopmentMode());
        appserverForm.setDebugMode(appServer.getDebugMode());

        return mapping.findForward("success");
    }

    /**
     * Stops the server named in the form, using a ServerStopCommandImpl wired to the management
     * EJB and this class's log.
     */
    public ActionForward stop(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        Management mejb = getManagementEJB();

        ManagementCommand command = new ServerStopCommandImpl();
        // The server name comes from the submitted form, so the request must carry it.
        command.setServerName(((AppServerForm)form).getServerName());
        command.setManagementEJB(mejb);
        command.setManagementCommandLog(new Log4jManagementCommandLog(log));

        // The command is executed only after it validates. When validation fails, nothing is
        // executed and a JMXCommandValidationException is thrown instead.
        if (command.validate())
        {
            try
            {
                command.execute();
            }
            catch (Exception e)
            {
                // Any exception from execute is wrapped with its cause, so callers see a single
                // JMXCommunicationException type for runtime failures.
                throw new JMXCommunicationException("Error while trying to stop server", e );
            }
        }
        else
        {
            throw new JMXCommandValidationException("ServerStopCommand not valid while trying to stop server");
        }
        return mapping.findForward("success");
    }

}
