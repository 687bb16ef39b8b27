/*
 * Lists the system containers of a server and deletes the ones ticked in that list, as a Struts
 * action with init, create and delete entry points. init expands the containers node for the
 * request and asks the management facade for each child container. It gives each container a link
 * computed from its tree node and hands the rows to the form as a TableList. delete reads that
 * same TableList back from the form, removes each ticked container through one reused
 * SystemRemoveCommand, then drops the removed rows and resets the delete marks. So delete depends
 * on the rows and flags that an earlier init left in the form.
 */
package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.api.tools.SystemRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SystemContainer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainerTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainersTreeNode;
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

public class SystemContainersAction extends ManagementAction {

    /**
     * Category that every remove command writes to, through the Log4jManagementCommandLog wrapper
     * created in delete.
     */
    final static Category log = Category.getInstance(SystemContainersAction.class);

    @SuppressWarnings("unchecked")
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        super.init(mapping, form, request, response);

        SystemContainersForm systemsForm = (SystemContainersForm) form;
        systemsForm.init();

        // The node found for the request may be null or some other node; in either case the
        // containers list node for the request is fetched instead, so addChildren and getChildren
        // below act on it.
        ManagementTreeNode systemsNode = findManagementTreeNode(request);
        if (!(systemsNode instanceof SystemContainersTreeNode)) {
            systemsNode = getSystemContainersTreeNode(request);
        }

        // Children are filled in before they are read, and the loop below casts each one to
        // SystemContainerTreeNode.
        systemsNode.addChildren();
        ManagementFacade facade = getManagementFacade();

        List dataList = new ArrayList();

        Collection systems = systemsNode.getChildren();

        Iterator iter = systems.iterator();
        while (iter.hasNext()) {
            SystemContainerTreeNode systemNode = (SystemContainerTreeNode) iter.next();
            // Each row comes from the facade, looked up by the domain, server and name carried by
            // its child node, so the table shows facade data rather than tree data.
            SystemContainer system = facade.getSystemContainer(systemNode.getDomainName(), systemNode.getServerName(), systemNode.getName());
            system.setLink(calculateNodeLink(systemNode));
            dataList.add(system);
        }
        TableList list = new TableList("name");
        list.setElements(dataList);
        systemsForm.setList(list);

        return mapping.findForward("success");
    }

    /**
     * Only forwards to the "create" mapping; no form or facade state is touched.
     */
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        return mapping.findForward("create");
    }

    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        SystemContainersForm systemsForm = (SystemContainersForm) form;
        TableList list = systemsForm.getList();

        Management mejb = getManagementEJB();

        ManagementTreeNode systemsNode = findManagementTreeNode(request);

        // This one server name is used for every removal, so all containers deleted in one request
        // are removed on the same server.
        String serverName = systemsNode.getServerName();

        // One command is configured once and reused; only its system name changes for each ticked
        // row.
        SystemRemoveCommand removeSystemCmd = new SystemRemoveCommandImpl();
        removeSystemCmd.setServerName(serverName);
        removeSystemCmd.setManagementEJB(mejb);
        removeSystemCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

        List deletedSystems = new ArrayList();
        // Flag i and element i must describe the same row. new Boolean(String) is true only for
        // "true" in any letter case, so "TRUE" deletes the row while "on", "false" or null skip
        // it.
        for (int i = 0; i < list.getDeleteElement().size(); i++) {
            Boolean deleteElement = new Boolean((String) list.getDeleteElement().get(i));
            if (deleteElement.booleanValue()) {

                // System is marked for being deleted
                SystemContainer system = (SystemContainer) list.getElement(i);

                deletedSystems.add(system);
                removeSystemCmd.setSystemName(system.getName());

                // A validation failure or an execute exception ends the request by exception.
                // Removals already run in earlier passes stay done, and no rows are pruned from
                // the list.
                if (removeSystemCmd.validate()) {
                    try {
                        removeSystemCmd.execute();
                    } catch (Exception e) {
                        throw new JMXCommunicationException("Error while trying to remove System Container", e);
                    }
                } else {
                    throw new JMXCommandValidationException("SystemRemoveCommand not valid while trying to"
                            + " remove System Container");
                }
            }
        }

        // Rows are removed only after the index loop ends, because removing inside it would shift
        // the indexes that pair each flag with its element.
        Iterator it = deletedSystems.iterator();
        while (it.hasNext()) {
            SystemContainer system = (SystemContainer) it.next();
            list.remove(system);
        }
        resetDeleteList(list, systemsForm);

        return mapping.findForward("delete");
    }
}
