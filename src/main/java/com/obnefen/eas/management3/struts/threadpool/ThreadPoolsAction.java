/*
 * Lists the thread pools of a server and deletes the ones ticked in that list, through init,
 * create and delete entry points of a Struts action. init expands the pool list node and fetches
 * each child pool from the management facade. It attaches a link computed from the pool's tree
 * node and stores the rows in the form as a TableList. delete reads that TableList back, removes
 * each ticked pool through one reused ThreadPoolRemoveCommand, then prunes the removed rows and
 * resets the delete marks. So delete depends on rows and flags left in the form by an earlier
 * init.
 */
package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.api.tools.ThreadPoolRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.ThreadPool;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolTreeNode;
import com.obnefen.eas.management3.treemodel.threadpool.ThreadPoolsTreeNode;
import com.obnefen.eas.toolcommands.threadpool.ThreadPoolRemoveCommandImpl;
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

public class ThreadPoolsAction extends ManagementAction {

    final static Category log = Category.getInstance(ThreadPoolsAction.class);

    @SuppressWarnings("unchecked")
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        super.init(mapping, form, request, response);

        ThreadPoolsForm poolsForm = (ThreadPoolsForm) form;
        poolsForm.init();

        ManagementTreeNode poolsNode = findManagementTreeNode(request);
        // A null node or any node other than the pool list (e.g. a deleted pool's) is replaced by
        // the list node for the request.
        if (!(poolsNode instanceof ThreadPoolsTreeNode)) {
            poolsNode = getThreadPoolsTreeNode(request);
        }

        // Children are filled in before getChildren is read, and each child is cast to
        // ThreadPoolTreeNode.
        poolsNode.addChildren();

        ManagementFacade facade = getManagementFacade();

        List dataList = new ArrayList();

        Collection pools = poolsNode.getChildren();

        Iterator iter = pools.iterator();
        while (iter.hasNext()) {
            ThreadPoolTreeNode poolNode = (ThreadPoolTreeNode) iter.next();
            // Each row is the facade's pool for the domain, server and name carried by the child
            // node.
            ThreadPool pool = facade.getThreadPool(poolNode.getDomainName(), poolNode.getServerName(), poolNode.getName());
            pool.setLink(calculateNodeLink(poolNode));
            dataList.add(pool);
        }
        TableList list = new TableList("name");
        list.setElements(dataList);
        poolsForm.setList(list);

        return mapping.findForward("success");
    }

    /**
     * Only forwards to the "create" mapping.
     */
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception {
        return mapping.findForward("create");
    }

    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                HttpServletResponse response) throws Exception {
        ThreadPoolsForm tpsForm = (ThreadPoolsForm) form;
        TableList list = tpsForm.getList();

        Management mejb = getManagementEJB();

        ManagementTreeNode poolsNode = findManagementTreeNode(request);

        // Configured once with the server of the current node; only the pool name changes for each
        // ticked row.
        ThreadPoolRemoveCommand removeTPCmd = new ThreadPoolRemoveCommandImpl();
        removeTPCmd.setServerName(poolsNode.getServerName());
        removeTPCmd.setManagementEJB(mejb);
        removeTPCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
        List deletedThreadPools = new ArrayList();

        for (int i = 0; i < list.getDeleteElement().size(); i++) {
            // Flags pair with elements by index. new Boolean(String) is true only for "true" in
            // any case, so "True" deletes while "on" or null skip the row.
            Boolean deleteElement = new Boolean((String) list.getDeleteElement().get(i));
            if (deleteElement.booleanValue()) {
                ThreadPool tp = (ThreadPool) list.getElement(i);
                deletedThreadPools.add(tp);
                removeTPCmd.setName(tp.getName());

                // Any failure ends the request by exception, leaving earlier removals done and the
                // list unpruned.
                if (removeTPCmd.validate()) {
                    try {
                        removeTPCmd.execute();
                    } catch (Exception e) {
                        throw new JMXCommunicationException("Error while trying to remove ThreadPool", e);
                    }
                } else {
                    throw new JMXCommandValidationException("ThreadPoolRemoveCommand not valid while trying to remove ThreadPool");
                }
            }
        }

        // Pruning waits until the index loop ends, so removals never shift the indexes that pair
        // flags with elements.
        Iterator it = deletedThreadPools.iterator();
        while (it.hasNext()) {
            ThreadPool tp = (ThreadPool) it.next();
            list.remove(tp);
        }
        resetDeleteList(list, tpsForm);

        return mapping.findForward("delete");
    }
}
