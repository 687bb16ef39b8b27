/*
 * Lists the HTTP endpoints of one server as table rows and edits that server's AJPv13 port and
 * enabled flag. init resolves the HTTP tree node, loads each endpoint child through the management
 * facade into a TableList and stores it on the form. delete later reads that same list's per-row
 * delete flags, so it relies on init having filled the list for the current form. save writes the
 * AJPv13 values back through the facade, using the domain held in the session.
 */
package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.api.tools.HTTPRemoveEndpointCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.HTTPEndPoint;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPEndPointTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPTreeNode;
import com.obnefen.eas.toolcommands.http.HTTPRemoveEndpointCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action implementation for dealing with {@link HTTPForm}
 * 
 *
 */
public class HTTPAction extends ManagementAction {

	/**
	 * Shared by the removal command through its Log4jManagementCommandLog wrapper.
	 */
	static final Category log = Category.getInstance(HTTPAction.class);

	/* (non-Javadoc)
	 * @see com.obnefen.eas.management3.struts.ManagementAction#init(org.apache.struts.action.ActionMapping, 
	 * 		org.apache.struts.action.ActionForm, 
	 * 		javax.servlet.http.HttpServletRequest, 
	 * 		javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward init(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		super.init(mapping, form, request, response);

		// Get form and initialize
		HTTPForm httpForm = (HTTPForm) form;
		httpForm.init();

		// Get selected node
		ManagementTreeNode httpNode = findManagementTreeNode(request);
		// The loop below casts every child to HTTPEndPointTreeNode, so a child of any other type
		// throws ClassCastException.
		if(!(httpNode instanceof HTTPTreeNode)){
			// Selected node is not an HTTP node, so fall back to the HTTP tree node
			httpNode = getHTTPTreeNode(request);
		}

		// Children are added before getChildren reads them below.
		httpNode.addChildren();

		// Get facade
		ManagementFacade facade = getManagementFacade();		

		// Get model
		List dataList = new ArrayList();
		Collection endpoints = httpNode.getChildren();
		Iterator iter = endpoints.iterator();
		while(iter.hasNext()){
			HTTPEndPointTreeNode endpointNode = (HTTPEndPointTreeNode) iter.next();
			HTTPEndPoint endpoint = facade.getHTTPEndPoint(endpointNode.getDomainName(), 
					endpointNode.getServerName(), 
					endpointNode.getName());
			// Each row carries the link of its own endpoint tree node.
			endpoint.setLink(this.calculateNodeLink(endpointNode));
			dataList.add(endpoint);
		}

		// Set model
		TableList list = new TableList("name");
		list.setElements(dataList);

		// delete relies on this list: delete flag i refers to element i.
		httpForm.setList(list);

		// Set the ajpv13 attributes on the form for the node selected
		httpForm.setAjpv13Port(facade.getAjpv13Port(httpNode.getDomainName(), 
				httpNode.getServerName()));

		// The AJPv13 values are read with the node's domain, whereas save writes them with the
		// session's domain.
		httpForm.setAjpv13Enabled(facade.isAjpv13Enabled(httpNode.getDomainName(), 
				httpNode.getServerName()));

		return mapping.findForward("success");

	}

	public ActionForward create(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		return mapping.findForward("create");

	}

	public ActionForward delete(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		HTTPForm httpForm = (HTTPForm) form;
		TableList list = httpForm.getList();

		// Get management EJB
		Management mejb = getManagementEJB();

		// There is no fallback here, unlike init: a selected node that is not an HTTPTreeNode
		// throws ClassCastException.
		HTTPTreeNode httpNode = (HTTPTreeNode)findManagementTreeNode(request);
		String serverName = httpNode.getServerName();

		// One command is reused for every flagged row; only its name changes per row.
		HTTPRemoveEndpointCommand removeEndpointCmd = new HTTPRemoveEndpointCommandImpl();
		removeEndpointCmd.setServerName(serverName);
		removeEndpointCmd.setManagementEJB(mejb);
		removeEndpointCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		List deletedEndpoints = new ArrayList();

		for (int i=0;i<list.getDeleteElement().size();i++) {
			// Boolean(String) is true only for "true" in any case. Null, "on" or "1" all give
			// false, so those rows are kept.
			Boolean deleteElement = new Boolean((String)list.getDeleteElement().get(i));

			if (deleteElement.booleanValue()) {
				HTTPEndPoint endpoint = (HTTPEndPoint)list.getElement(i);
				deletedEndpoints.add(endpoint);
				removeEndpointCmd.setName(endpoint.getName());

				// Validate command
				if(!removeEndpointCmd.validate()){
					// A failure here stops the loop. Endpoints already removed on the server stay
					// removed, but the table is not updated because the removal loop below is
					// never reached.
					throw new JMXCommandValidationException("HTTPRemoveEndpointCommand not valid while trying to remove HTTP Endpoint");
				}

				// Execute command
				try{
					removeEndpointCmd.execute();
				}catch (Exception e){
					throw new JMXCommunicationException("Error while trying to remove HTTP Endpoint", e);
				}
			}
		}

		// Rows are removed only after the flag loop, so the flag indices still match the element
		// indices while that loop runs.
		Iterator it = deletedEndpoints.iterator();
		while (it.hasNext()) {
			HTTPEndPoint endpoint = (HTTPEndPoint)it.next();
			list.remove(endpoint);
		}

		// Reset delete-element flags
		resetDeleteList(list, httpForm);

		return mapping.findForward("delete");

	}

	public ActionForward save(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Cast passed-on form to proper sub-type
		HTTPForm httpForm = (HTTPForm) form;

		ManagementTreeNode httpNode = findManagementTreeNode(request);

		ManagementFacade facade = this.getManagementFacade();

		HttpSession session = request.getSession();
		// The domain comes from the session, while the server comes from the selected node.
		String domainName = (String)session.getAttribute("domainName");

		facade.setAjpv13Port(domainName, httpNode.getServerName(), httpForm.getAjpv13Port());
		facade.setAjpv13Enabled(domainName, httpNode.getServerName(), httpForm.isAjpv13Enabled());

		// Done
		return mapping.findForward("success");

	}

}
