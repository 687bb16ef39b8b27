/*
 * Struts dispatch methods for a page that lists the JDBC data sources under a management tree
 * node, deletes the rows the user ticks and uploads an archive. init resolves the node and loads
 * its children. It then fetches one DataSource per child through the ManagementFacade and stores
 * them in a TableList on the form, along with the server names offered for uploads. delete runs a
 * remove command for each ticked row and then takes those rows out of the list, while upload hands
 * the chosen file to the facade and shows the message it returns.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCRemoveDataSourceCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourceTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourcesTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveDataSourceCommandImpl;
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
import org.apache.struts.upload.FormFile;

public class JDBCDataSourcesAction extends ManagementAction
{
	static final Category log = Category
			.getInstance(JDBCDataSourcesAction.class);

	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		super.init(mapping, form, request, response);

		JDBCDataSourcesForm dsForm = (JDBCDataSourcesForm) form;

		dsForm.init();

		// When the node found from the request is of another type, getDataSourcesNode supplies the
		// node whose children are listed.
		ManagementTreeNode dataSourcesNode = findManagementTreeNode(request);

		if (!(dataSourcesNode instanceof JDBCDataSourcesTreeNode))
		{
			dataSourcesNode = getDataSourcesNode(request);
		}

		dataSourcesNode.addChildren();

		ManagementFacade facade = getManagementFacade();

		List dataList = new ArrayList();

		Collection dataSources = dataSourcesNode.getChildren();
		Iterator iter = dataSources.iterator();

		while (iter.hasNext())
		{
			// Each child is cast to JDBCDataSourceTreeNode; its DataSource is looked up by the
			// child's domain, server and name and given the child's tree link.
			JDBCDataSourceTreeNode dsNode = (JDBCDataSourceTreeNode) iter.next();
			DataSource ds = facade.getDataSource(dsNode.getDomainName(), dsNode
					.getServerName(), dsNode.getName());
			ds.setLink(calculateNodeLink(dsNode));
			dataList.add(ds);
		}

		// The form keeps this list so that delete can map ticked row indexes back to these
		// DataSource objects.
		TableList list = new TableList("name");
		list.setElements(dataList);
		dsForm.setList(list);

		// Set the list of servers available as upload targets
		dsForm.setServerNames(facade.getServerNames(dataSourcesNode
				.getDomainName(), dataSourcesNode.getServerName()));

		dsForm.setUploadMessage(null);

		return mapping.findForward("success");
	}

	public ActionForward initBoth(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Loads the pooled data sources node's children before the normal init, which then works
		// on the request's node or the data sources node.
		ManagementTreeNode pooledNode = getPooledDataSourcesNode(request);

		pooledNode.addChildren();

		return init(mapping, form, request, response);
	}

	/**
	 * Forwards to the create page.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{

		return mapping.findForward("create");
	}

	/**
	 * Deletes the selected datasources
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		JDBCDataSourcesForm dsForm = (JDBCDataSourcesForm) form;

		TableList list = dsForm.getList();

		Management mejb = getManagementEJB();

		ManagementTreeNode dsNode = findManagementTreeNode(request);

		// One command object serves all rows; only the resource name changes per row, while
		// server, management EJB and log are set once.
		JDBCRemoveDataSourceCommand removeDSCmd = new JDBCRemoveDataSourceCommandImpl();
		removeDSCmd.setServerName(dsNode.getServerName());
		removeDSCmd.setManagementEJB(mejb);
		removeDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		// We collect all JDBC DataSources that needs to be deleted
		List deletedDataSources = new ArrayList();
		for (int i = 0; i < list.getDeleteElement().size(); i++)
		{
			// new Boolean(String) is true only for "true" in any case, so a null or other flag
			// leaves the row alone; flag i matches list element i.
			Boolean deleteElement = new Boolean((String) list.getDeleteElement()
					.get(i));
			if (deleteElement)
			{
				DataSource ds = (DataSource) list.getElement(i);
				deletedDataSources.add(ds);

				// Now remove the data source
				removeDSCmd.setResourceName(ds.getName());

				// A failed validation or execution throws at once, so later rows are not tried and
				// no removed data source leaves the list.
				if (!removeDSCmd.validate())
				{
					throw new JMXCommandValidationException(
							"JDBCRemoveDataSourceCommand not valid while trying to remove JDBC DataSource");
				}

				try
				{
					removeDSCmd.execute();
				}
				catch (Exception e)
				{
					throw new JMXCommunicationException(
							"Error while trying to remove JDBC DataSource", e);
				}
			}
		}

		// Now remove all deleted DataSources from the list
		Iterator it = deletedDataSources.iterator();
		while (it.hasNext())
		{
			DataSource ds = (DataSource) it.next();
			list.remove(ds);
		}

		resetDeleteList(list, dsForm);
		return mapping.findForward("delete");
	}

	public ActionForward upload(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		JDBCDataSourcesForm dsForm = (JDBCDataSourcesForm) form;

		// Set before the filename check, so the flag is present on both the error path and the
		// upload path.
		dsForm.setAttribute("uploadButtonClicked", "true");

		ManagementTreeNode dsNode = findManagementTreeNode(request);

		ManagementFacade facade = getManagementFacade();

		FormFile formFile = dsForm.getUploadedArchive();

		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute("domainName");
		String uploadServerName = null;
		// "<<All servers>>" is sent as a null target server name; any other choice is passed by
		// name.
		if (!"<<All servers>>".equals(dsForm.getUploadServer()))
			uploadServerName = dsForm.getUploadServer();

		String uploadMessage;
		// With no filename the facade is not called and the page shows only this message;
		// otherwise the facade's return value becomes the message.
		if (formFile.getFileName() == null
				|| formFile.getFileName().length() == 0)
			uploadMessage = "You must specify a filename to upload";
		else
		{
			uploadMessage = facade.uploadFile(domainName, dsNode
					.getServerName(), uploadServerName,
					formFile.getFileName(), formFile.getFileData());
		}

		dsForm.setUploadMessage(uploadMessage);

		return mapping.findForward("success");
	}
}
