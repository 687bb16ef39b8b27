/*
 * Struts handlers for the list of JMS destinations on a server. init expands the destinations tree
 * node, looks each child destination up through the facade, attaches its tree link, and puts the
 * results in a TableList on the form. delete later reads that same list from the form, removes
 * every row whose delete flag parses as true through one reused remove command, and then drops
 * those rows from the list. jmsdestinations and jmsdestinationsstatistics just delegate to init
 * and statistics.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.tools.JMSRemoveDestinationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSDestination;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationsTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSRemoveDestinationCommandImpl;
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

public class JMSDestinationsAction extends ManagementAction {

  static final Category log = Category.getInstance(JMSDestinationsAction.class);


	public ActionForward jmsdestinations(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    return init(mapping, form, request, response);
  }

	public ActionForward jmsdestinationsstatistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    return statistics(mapping, form, request, response);
  }

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    super.init(mapping, form, request, response);
    JMSDestinationsForm dsForm = (JMSDestinationsForm) form;
    dsForm.init();
    ManagementTreeNode destinationsNode = findManagementTreeNode(request);
    // When the request's node is some other kind, the destinations node is obtained through
    // getJMSDestinationsNode instead, so its children can be listed.
    if (!(destinationsNode instanceof JMSDestinationsTreeNode)) {
    	destinationsNode = this.getJMSDestinationsNode(request);
    }
    destinationsNode.addChildren();

		ManagementFacade facade = getManagementFacade();
    List dataList = new ArrayList();

    Collection destinations = destinationsNode.getChildren();
		Iterator iter = destinations.iterator();
		while (iter.hasNext()) {
			// Each child is cast to JMSDestinationTreeNode, so a child of any other type throws
			// ClassCastException.
			JMSDestinationTreeNode dNode = (JMSDestinationTreeNode) iter.next();
    	JMSDestination d = facade.getJMSDestination(dNode.getDomainName(), dNode.getServerName(), dNode.getName());
			// The link to the destination's tree node is stored on the data object the table rows
			// are built from.
			d.setLink(calculateNodeLink(dNode));
			dataList.add(d);
		}
    TableList list = new TableList("name");
    list.setElements(dataList);
    dsForm.setList(list);
    return mapping.findForward("success");
  }


	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    return mapping.findForward("create");
  }

	public ActionForward statistics(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    return mapping.findForward("success");
  }


  /**
   * Depends on the list that init put on the form: delete flag i refers to element i.
   */
  public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    JMSDestinationsForm dsForm = (JMSDestinationsForm) form;
    TableList list = dsForm.getList();

    Management mejb = getManagementEJB();
    ManagementTreeNode dsNode = findManagementTreeNode(request);
    String serverName = dsNode.getServerName();

    // A single command is reused for every row; only the destination name changes between
    // executions.
    JMSRemoveDestinationCommand removeDestinationCmd = new JMSRemoveDestinationCommandImpl();
    removeDestinationCmd.setServerName(serverName);
    removeDestinationCmd.setManagementEJB(mejb);

    removeDestinationCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

    List deletedDestinations = new ArrayList();

    for (int i = 0; i < list.getDeleteElement().size(); i++) {
      // Boolean(String) is true only for "true" in any letter case, so null, "on" or any other
      // value skips the row.
      Boolean deleteElement = new Boolean((String) list.getDeleteElement().get(i));

      if (deleteElement.booleanValue()) {
        JMSDestination dest = (JMSDestination) list.getElement(i);
        deletedDestinations.add(dest);
        removeDestinationCmd.setDestinationName(dest.getName());

        // A failure stops the loop and throws. Destinations already removed on the server stay in
        // the list, because rows are dropped only after the loop.
        if (removeDestinationCmd.validate()) {
          try {
            removeDestinationCmd.execute();
          } catch (Exception ex) {
            throw new JMXCommunicationException("Error while trying to remove JMS Destination", ex);
          }
        } else {
          throw new JMXCommandValidationException("JMSRemoveDestinationCommand not valid while trying to remove JMS Destination");
        }
      }
    }

    // Rows are dropped after the loop so the indexes used above stay aligned with the delete
    // flags.
    Iterator it = deletedDestinations.iterator();
    while (it.hasNext()) {
      JMSDestination dest = (JMSDestination) it.next();
      list.remove(dest);
    }

    resetDeleteList(list, dsForm);
    return mapping.findForward("delete");
  }

}
