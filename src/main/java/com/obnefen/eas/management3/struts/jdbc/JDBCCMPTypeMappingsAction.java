/*
 * Lists the CMP type mappings under a server's tree node and removes selected ones. `init` expands
 * the container node's children and fetches one `CMPTypeMapping` per child through the management
 * facade. It puts them into a `TableList` on the form. `delete` reads the same `TableList` back
 * from the form. For each row flagged for deletion, it runs a remove command through the
 * management EJB, then drops those rows from the list.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCRemoveCMPTypeMappingCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingsTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveCMPTypeMappingCommandImpl;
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

public class JDBCCMPTypeMappingsAction extends ManagementAction {
	/**
	 * Passed to the command log in `delete`, so command output goes to this class's log4j
	 * category.
	 */
	static final Category log = Category
			.getInstance(JDBCCMPTypeMappingsAction.class);

	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		super.init(mapping, form, request, response);
		JDBCCMPTypeMappingsForm tmForm = (JDBCCMPTypeMappingsForm)form;
		tmForm.init();

		// Get the ManagementTreeNode from the request
		ManagementTreeNode cmpTypeMapNode = findManagementTreeNode(request);

		// The request may point at a single mapping rather than at the container, so the code
		// falls back to the container node to list all siblings.
		if (!(cmpTypeMapNode instanceof JDBCCMPTypeMappingsTreeNode)) {
			cmpTypeMapNode = getCMPTypeMappingsNode(request);
		}
		// Make sure children are expanded
		cmpTypeMapNode.addChildren();

		ManagementFacade facade = getManagementFacade();

		// Collect the CMP type mappings
		List dataList = new ArrayList();

		Collection cmpTypeMappings = cmpTypeMapNode.getChildren();
		// Every child is cast to `JDBCCMPTypeMappingTreeNode`; a child of any other type would
		// throw `ClassCastException` here.
		for (Iterator iter = cmpTypeMappings.iterator(); iter.hasNext();) {
			JDBCCMPTypeMappingTreeNode tmNode = (JDBCCMPTypeMappingTreeNode)iter
					.next();
			CMPTypeMapping tm = facade.getCMPTypeMapping(tmNode.getDomainName(),
					tmNode.getServerName(), tmNode.getName());
			// The link lets each table row point back to its own tree node.
			tm.setLink(calculateNodeLink(tmNode));
			dataList.add(tm);
		}

		// Set the tablelist
		TableList list = new TableList("name");
		// The table is keyed on the "name" column.
		list.setElements(dataList);
		tmForm.setList(list);

		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		return mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JDBCCMPTypeMappingsForm tmForm = (JDBCCMPTypeMappingsForm)form;

		TableList list = tmForm.getList();

		ManagementTreeNode treeNode = findManagementTreeNode(request);

		// Create the command to remove the CMP type mapping
		Management mejb = getManagementEJB();
		// One command instance is reused for all selected rows; server name and mapping name are
		// reset on each pass before validating.
		JDBCRemoveCMPTypeMappingCommand removeTMCmd = new JDBCRemoveCMPTypeMappingCommandImpl();
		removeTMCmd.setManagementEJB(mejb);
		removeTMCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		List deletedTMs = new ArrayList();

		// Iterate thru the list and see whether it should be deleted
		for (int i = 0; i < list.getDeleteElement().size(); i++) {
			// `new Boolean(String)` is true only for "true" in any case; null or any other text
			// counts as not selected. Flag `i` refers to element `i` of the same list.
			Boolean deleteElement = new Boolean((String)list
					.getDeleteElement().get(i));

			if (deleteElement.booleanValue()) {
				CMPTypeMapping tm = (CMPTypeMapping)list.getElement(i);
				deletedTMs.add(tm);

				removeTMCmd.setServerName(treeNode.getServerName());
				removeTMCmd.setName(tm.getName());

				// A validation or execution failure throws at once: mappings removed earlier in
				// this loop stay removed on the server but are still in the table.
				if (!removeTMCmd.validate()) {
					throw new JMXCommandValidationException(
							"JDBCRemoveCMPTypeMappingCommand not valid while trying to remove JDBC CMPTypeMapping");
				}

				try {
					// Execute the command
					removeTMCmd.execute();
				} catch (Exception e) {
					throw new JMXCommunicationException(
							"Error while trying to remove JDBC CMPTypeMapping",
							e);
				}
			}
		}

		// Remove the value objects from the list
		for (Iterator it = deletedTMs.iterator(); it.hasNext();) {
			CMPTypeMapping tm = (CMPTypeMapping)it.next();
			list.remove(tm);
		}

		resetDeleteList(list, tmForm);

		return mapping.findForward("delete");
	}
}
