/*
 * Struts action whose handlers load, prepare, change, add and remove CMP type mappings on a
 * server. init fills the form from the mapping behind the selected tree node via the management
 * facade, and initCreate prepares an empty form with a default type map and the names already in
 * use. save, create and delete share one path: validate the form and return to the input page on
 * failure, build a command bound to the tree node's server, the management EJB and this class's
 * log, validate and execute it, then forward to a result named after the handler. Command
 * validation and execution failures surface as JMXCommandValidationException and
 * JMXCommunicationException.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCCreateCMPTypeMappingCommand;
import com.obnefen.eas.api.tools.JDBCRemoveCMPTypeMappingCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCCMPTypeMappingTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCChangeCMPTypeMappingCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCCreateCMPTypeMappingCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveCMPTypeMappingCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Handles viewing and editing of JDBC CMPTypeMappings.
 * </p>
 */
public class JDBCCMPTypeMappingAction extends ManagementAction
{

	/**
	 * Logger wrapped into a Log4jManagementCommandLog for each command, so command output lands in
	 * this class's category.
	 */
	static final Category log = Category.getInstance(JDBCCMPTypeMappingAction.class);

	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		JDBCCMPTypeMappingForm tmForm = (JDBCCMPTypeMappingForm) form;
		// The form is reset before being filled, so values from an earlier request don't carry
		// into the new mapping page.
		tmForm.init();
		ManagementFacade facade = getManagementFacade();

		ManagementTreeNode tmNode = findManagementTreeNode(request);

		HttpSession session = request.getSession();
		// The domain comes from the session attribute "domainName" while the server comes from the
		// selected tree node; the two together key the name lookup below.
		String domainName = (String) session.getAttribute("domainName");
		String serverName = tmNode.getServerName();

		//Add a standard typemap 
		tmForm.addDefaultTypeMap();

		// Stores on the form the mapping names the facade reports for that domain and server.
		tmForm.setExistingNames(facade.getCMPTypeMappingNames(domainName, serverName));

		// Select the 'success' forward as the default destination.
		return mapping.findForward("success");
	}

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		// Call superclass implementation first.

		super.init(mapping, form, request, response);

		JDBCCMPTypeMappingForm tmForm = (JDBCCMPTypeMappingForm) form;
		tmForm.init();

		// The found node is cast to the type mapping node type, so it must be a
		// JDBCCMPTypeMappingTreeNode or null; when null, the form keeps the defaults set by init.
		JDBCCMPTypeMappingTreeNode tmNode = (JDBCCMPTypeMappingTreeNode) findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();
		// Apply info onto tmForm for viewal
		if (tmNode != null)
		{
			// Looks up the stored mapping by the node's domain, server and name, then copies its
			// name, description and type map into the form for display.
			CMPTypeMapping tm = facade.getCMPTypeMapping(tmNode.getDomainName(), tmNode.getServerName(), tmNode.getName());
			tmForm.setName(tm.getName());
			tmForm.setDescription(tm.getDescription());
			tmForm.setTypeMap(tm.getTypeMap());
		}

		// Select the 'success' forward as the default destination.

		return mapping.findForward("success");
	}

	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		JDBCCMPTypeMappingForm tmForm = (JDBCCMPTypeMappingForm) form;
		// A failed form validation sends the user back to the mapping's input page and no command
		// is built.
		if (!validate(tmForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		JDBCCMPTypeMappingTreeNode tmNode = (JDBCCMPTypeMappingTreeNode) findManagementTreeNode(request);

		Management mejb = getManagementEJB();

		// Only the server name comes from the tree node; name, description and type map are taken
		// from the submitted form.
		JDBCChangeCMPTypeMappingCommandImpl changeCMPCmd = new JDBCChangeCMPTypeMappingCommandImpl();
		changeCMPCmd.setServerName(tmNode.getServerName());
		changeCMPCmd.setManagementEJB(mejb);
		changeCMPCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		changeCMPCmd.setName(tmForm.getName());
		changeCMPCmd.setDescription(tmForm.getDescription());
		changeCMPCmd.setTypeMap(tmForm.getTypeMap());

		if (changeCMPCmd.validate())
		{
			try
			{
				changeCMPCmd.execute();
			}
			catch (Exception e)
			{
				// The cause is kept inside the wrapper, so the underlying JMX failure still
				// reaches the caller.
				throw new JMXCommunicationException("Error while trying to save JDBC CMPTypeMapping", e);
			}
		}
		else
		{
			throw new JMXCommandValidationException("JDBCChangeCMPTypeMappingCommand not valid while trying to save JDBC CMPTypeMapping");

		}
		// Reached only after a successful execute, since both other command outcomes throw.
		return mapping.findForward("save");

	}

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		JDBCCMPTypeMappingForm tmForm = (JDBCCMPTypeMappingForm) form;
		if (!validate(tmForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		ManagementTreeNode tmNode = findManagementTreeNode(request);
		Management mejb = getManagementEJB();

		JDBCCreateCMPTypeMappingCommand createCMPCmd = new JDBCCreateCMPTypeMappingCommandImpl();
		// The new mapping is created on the server of the selected node, which here may be any
		// ManagementTreeNode, not only a type mapping node.
		createCMPCmd.setServerName(tmNode.getServerName());
		createCMPCmd.setManagementEJB(mejb);
		createCMPCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		createCMPCmd.setName(tmForm.getName());
		createCMPCmd.setDescription(tmForm.getDescription());
		createCMPCmd.setTypeMap(tmForm.getTypeMap());

		if (createCMPCmd.validate())
		{
			try
			{
				createCMPCmd.execute();
			}
			catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to create JDBC CMPTypeMapping", e);
			}

		}
		else
		{
			throw new JMXCommandValidationException("JDBCCreateCMPTypeMappingCommand not valid while trying to create JDBC CMPTypeMapping");
		}

		return mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		JDBCCMPTypeMappingForm tmForm = (JDBCCMPTypeMappingForm) form;
		if (!validate(tmForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		JDBCCMPTypeMappingTreeNode tmNode = (JDBCCMPTypeMappingTreeNode) findManagementTreeNode(request);
		Management mejb = getManagementEJB();

		JDBCRemoveCMPTypeMappingCommand removeCMPCmd = new JDBCRemoveCMPTypeMappingCommandImpl();
		removeCMPCmd.setServerName(tmNode.getServerName());
		removeCMPCmd.setManagementEJB(mejb);
		removeCMPCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		// Removal is keyed by the form's name alone, even though the whole form is validated
		// above.
		removeCMPCmd.setName(tmForm.getName());

		if (removeCMPCmd.validate())
		{
			try
			{
				removeCMPCmd.execute();
			}
			catch (Exception e)
			{
				throw new JMXCommunicationException("Error while trying to remove JDBC CMPTypeMapping", e);
			}

		}
		else
		{
			throw new JMXCommandValidationException("JDBCRemoveCMPTypeMappingCommand not valid while trying to remove JDBC CMPTypeMapping");
		}

		return mapping.findForward("delete");
	}
}
