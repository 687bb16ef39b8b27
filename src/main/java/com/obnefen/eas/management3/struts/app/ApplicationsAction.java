/*
 * Builds the table for the applications list page. init finds the applications tree node and has
 * it add its children. It then loads each child's Application through the facade, attaches the
 * child's link and puts the results in a TableList. create does nothing but forward to "create".
 */
package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.management3.datamodel.Application;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationsTreeNode;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ApplicationsAction extends ManagementAction {
	public ActionForward init(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		super.init(_mapping, _form, _request, _response);
		ApplicationsForm appsForm = (ApplicationsForm)_form;
		appsForm.init();

		ManagementTreeNode appsNode = findManagementTreeNode(_request);
		// instanceof is also false for null, so both a missing selection and a node of another
		// kind fall back to the applications node for this request.
		if (!(appsNode instanceof ApplicationsTreeNode)) {
			appsNode = getApplicationsTreeNode(_request);
		}
		appsNode.addChildren();

		ManagementFacade mf = getManagementFacade();
		List dataList = new ArrayList();
		Iterator iter = appsNode.getChildren().iterator();
		while (iter.hasNext()) {
			// The cast expects every child to be an ApplicationTreeNode; a child of any other kind
			// throws ClassCastException.
			ApplicationTreeNode appNode = (ApplicationTreeNode)iter.next();
			Application app = mf.getApplication(appNode.getDomainName(), appNode.getServerName(), appNode.getName());
			// The link comes from the tree node, so each row points at the same node that produced
			// it.
			app.setLink(calculateNodeLink(appNode));
			dataList.add(app);
		}
		TableList list = new TableList("displayName");
		list.setElements(dataList);
		appsForm.setList(list);

		return _mapping.findForward("success");
	}

	public ActionForward create(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		return _mapping.findForward("create");
	}
}
