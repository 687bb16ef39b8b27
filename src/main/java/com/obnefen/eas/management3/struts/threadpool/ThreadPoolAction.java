/*
 * Handles a single thread pool: it prepares the create form, loads a pool into the form, saves
 * changes, creates and removes pools, and builds the chart data for pool statistics. Each write
 * builds a tool command and gives it the server name of the tree node for the request, the
 * management EJB and a log wrapper around this class's category. The command is validated, then
 * executed. A failed validation throws JMXCommandValidationException, and an exception from
 * execute is wrapped in JMXCommunicationException. The domain name comes from the "domainName"
 * session attribute, and the pool name comes from the form. So statistics and delete expect the
 * form to already hold a name, for example one set by init.
 */
package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.api.tools.ThreadPoolChangeCommand;
import com.obnefen.eas.api.tools.ThreadPoolCreateCommand;
import com.obnefen.eas.api.tools.ThreadPoolRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.ThreadPool;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolsTreeNode;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolChangeCommandImpl;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolCreateCommandImpl;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolRemoveCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ThreadPoolAction extends ManagementAction {

    /**
     * Category handed to each command through Log4jManagementCommandLog.
     */
    final static Category log = Category.getInstance(ThreadPoolAction.class);

    public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ThreadPoolForm tpForm = (ThreadPoolForm) form;
        tpForm.init();

        ManagementFacade facade = getManagementFacade();
        HttpSession session = request.getSession();

        // Names are read for the session's domain and the server of the current node, and the form
        // keeps them as its existing names.
        String domainName = (String) session.getAttribute("domainName");
        String serverName = findManagementTreeNode(request).getServerName();

        tpForm.setExistingNames(facade.getThreadPoolNames(domainName, serverName));

        return mapping.findForward("success");
    }

    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        super.init(mapping, form, request, response);

        ThreadPoolForm poolForm = (ThreadPoolForm) form;
        poolForm.init();

        // The cast requires the request to point at a pool node or at none; a null node leaves the
        // freshly initialised form empty.
        ThreadPoolTreeNode poolNode = (ThreadPoolTreeNode) findManagementTreeNode(request);

        ManagementFacade facade = getManagementFacade();

        if (poolNode != null) {
            // Name, description and max thread count are copied from the facade's pool into the
            // form, which is the state that save, statistics and delete later read back.
            ThreadPool pool = facade.getThreadPool(poolNode.getDomainName(), poolNode.getServerName(), poolNode.getName());

            poolForm.setName(pool.getName());
            poolForm.setDescription(pool.getDescription());
            poolForm.setMaxThreadCount(pool.getMaxThreadCount());
        }

        return mapping.findForward("success");
    }

    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ThreadPoolForm poolForm = (ThreadPoolForm) form;

        // If form validation fails, the request returns to the mapping's input page and no command
        // is built.
        if (!validate(poolForm, mapping, request)) {
            return new ActionForward(mapping.getInput());
        }

        Management mejb = getManagementEJB();
        ThreadPoolTreeNode poolNode = (ThreadPoolTreeNode) findManagementTreeNode(request);

        // The change command is given only the name and max thread count; the form's description
        // is not passed to it.
        ThreadPoolChangeCommand changePoolCmd = new ThreadPoolChangeCommandImpl();
        changePoolCmd.setServerName(poolNode.getServerName());
        changePoolCmd.setManagementEJB(mejb);
        changePoolCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        changePoolCmd.setName(poolForm.getName());
        changePoolCmd.setMaxThreadCount(poolForm.getMaxThreadCount());

        if (changePoolCmd.validate()) {
            try {
                changePoolCmd.execute();
            } catch (Exception e) {
                // Besides printing the stack trace, the exception is wrapped, so the caller sees a
                // JMXCommunicationException with the original as its cause.
                e.printStackTrace();
                throw new JMXCommunicationException("Error while trying to save ThreadPool", e);
            }
        } else {
            throw new JMXCommandValidationException("ChangeThreadPoolCommand not valid while trying to save ThreadPool");
        }

        return mapping.findForward("save");
    }

    public ActionForward threadpool(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        return mapping.findForward("success");
    }

    /**
     * Same result as statistics, reached under a different method name.
     */
    public ActionForward threadpoolstatistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        return statistics(mapping, form, request, response);
    }

    public ActionForward statistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ThreadPoolForm tpForm = (ThreadPoolForm) form;

        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");

        ThreadPoolTreeNode poolNode = (ThreadPoolTreeNode) findManagementTreeNode(request);
        String serverName = poolNode.getServerName();

        StatisticsFacade statsFacade = getStatisticsFacade();

        // Statistics are looked up by session domain, node server and the pool name held in the
        // form. A null result clears the producer, while a list (even an empty one) gets a new
        // producer.
        List stats = statsFacade.getThreadpoolStatistics(domainName, serverName, tpForm.getName());
        if (stats != null) {
            ThreadPoolDatasetProducer datasetProducer = new ThreadPoolDatasetProducer(stats);
            tpForm.setThreadPoolDatasetProducer(datasetProducer);
        } else {
            tpForm.setThreadPoolDatasetProducer(null);
        }

        return mapping.findForward("success");
    }

    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ThreadPoolForm tpForm = (ThreadPoolForm) form;

        if (!validate(tpForm, mapping, request)) {
            return new ActionForward(mapping.getInput());
        }

        // The cast requires the request to point at the pools list node, because a new pool is
        // created under it.
        ThreadPoolsTreeNode tpsNode = (ThreadPoolsTreeNode) findManagementTreeNode(request);
        String serverName = tpsNode.getServerName();

        Management mejb = getManagementEJB();

        // Unlike the change command, the create command also receives the description.
        ThreadPoolCreateCommand tpCreateCmd = new ThreadPoolCreateCommandImpl();
        tpCreateCmd.setServerName(serverName);
        tpCreateCmd.setManagementEJB(mejb);
        tpCreateCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        tpCreateCmd.setName(tpForm.getName());
        tpCreateCmd.setDescription(tpForm.getDescription());
        tpCreateCmd.setMaxThreadCount(tpForm.getMaxThreadCount());

        if (tpCreateCmd.validate()) {
            try {
                tpCreateCmd.execute();
            } catch (Exception e) {
                throw new JMXCommunicationException("Error while trying to create ThreadPool", e);
            }
        } else {
            throw new JMXCommandValidationException("ThreadPoolCreateCommand not valid while trying to create ThreadPool");
        }
        return mapping.findForward("create");
    }

    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ThreadPoolForm tpForm = (ThreadPoolForm) form;

        Management mejb = getManagementEJB();

        ManagementTreeNode tpNode = findManagementTreeNode(request);
        String serverName = tpNode.getServerName();

        // Removes only the single pool named in the form, on the server of the current node.
        ThreadPoolRemoveCommand tpRemoveCmd = new ThreadPoolRemoveCommandImpl();
        tpRemoveCmd.setServerName(serverName);
        tpRemoveCmd.setManagementEJB(mejb);
        tpRemoveCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        tpRemoveCmd.setName(tpForm.getName());

        if (tpRemoveCmd.validate()) {
            try {
                tpRemoveCmd.execute();
            } catch (Exception e) {
                throw new JMXCommunicationException("Error while trying to remove ThreadPool", e);
            }
        } else {
            throw new JMXCommandValidationException("TheradPoolRemoveCommand not valid while trying to remove TheadPool");
        }
        return mapping.findForward("delete");
    }
}
