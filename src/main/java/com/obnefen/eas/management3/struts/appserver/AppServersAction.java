/*
 * Builds the list view of all application servers. init resolves the AppServersTreeNode and
 * refreshes its children. It then fetches an AppServer through the facade for each child, attaches
 * the child's tree link, and puts the results in a TableList on the form. create forwards to the
 * "create" mapping without touching the form.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.datamodel.AppServer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServerTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.AppServersTreeNode;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AppServersAction extends ManagementAction
{
    public ActionForward init(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        super.init(mapping, form, request, response);

        AppServersForm appServerForm = (AppServersForm) form;
        appServerForm.init();

        ManagementTreeNode appserversNode = findManagementTreeNode(request);
        // instanceof is false for null, so both a missing node and a node of another type fall
        // back to getAppServersTreeNode.
        if (!(appserversNode instanceof AppServersTreeNode))
        {
            appserversNode = getAppServersTreeNode(request);
        }

        // make sure children are refreshed to show correct list of appservers running
        appserversNode.addChildren();

        ManagementFacade facade = getManagementFacade();

        List dataList = new ArrayList();

        Collection appServers = appserversNode.getChildren();
        for (Iterator iter = appServers.iterator(); iter.hasNext();)
        {
            // Every child is cast to AppServerTreeNode, so a child of any other type here would
            // raise a ClassCastException.
            AppServerTreeNode appServerNode = (AppServerTreeNode) iter.next();

            AppServer appServer = facade.getAppServer(appServerNode.getDomainName(), appServerNode.getServerName());

            // The link is computed from the tree node and stored on the data object, which lets
            // each row carry its own navigation target.
            appServer.setLink(calculateNodeLink(appServerNode));

            dataList.add(appServer);
        }

        // The TableList is built with "name" and given the list in tree-child order.
        TableList list = new TableList("name");
        list.setElements(dataList);
        appServerForm.setList(list);

        return mapping.findForward("success");
    }

    public ActionForward create(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        return mapping.findForward("create");
    }
}
