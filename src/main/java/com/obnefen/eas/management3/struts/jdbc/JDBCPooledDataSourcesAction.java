/*
 * Struts handlers for the list page of pooled data sources. init loads the selected container
 * node's children and turns each into a PooledDataSource row, with a tree link, in a TableList on
 * the form. delete walks that same list by index against the submitted delete flags, so init must
 * have filled the list first. It removes each checked source with one reused remove command and
 * then drops those rows from the table.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCRemovePooledDataSourceCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourceTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourcesTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemovePooledDataSourceCommandImpl;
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

public class JDBCPooledDataSourcesAction extends ManagementAction 
{
	static final Category log = org.apache.log4j.Category.getInstance(JDBCPooledDataSourcesAction.class);
	
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		super.init(mapping, form, request, response);
		JDBCPooledDataSourcesForm pdsForm = (JDBCPooledDataSourcesForm)form;
		pdsForm.init();
		
		ManagementTreeNode dataSourcesNode = findManagementTreeNode(request);
		
		// If the selected node is not the pooled data sources container, the container is looked
		// up instead.
		if (!(dataSourcesNode instanceof JDBCPooledDataSourcesTreeNode)) {
			dataSourcesNode = getPooledDataSourcesNode(request);	
		}
		// Loads the child nodes so that getChildren below returns the current pooled data sources.
		dataSourcesNode.addChildren();		
		
		ManagementFacade facade = getManagementFacade();
		List dataList = new ArrayList();
		Collection dataSources = dataSourcesNode.getChildren();
		for (Iterator iter = dataSources.iterator(); iter.hasNext(); ) 
		{
			// Each child is cast, so a child of any other node type throws ClassCastException.
			JDBCPooledDataSourceTreeNode pdsNode = (JDBCPooledDataSourceTreeNode)iter.next();
			PooledDataSource ds = facade.getPooledDataSource(pdsNode.getDomainName(), pdsNode.getServerName(), pdsNode.getName());

			ds.setLink(calculateNodeLink(pdsNode));
			dataList.add(ds);
		}

		TableList list = new TableList("name");
		list.setElements(dataList);
		pdsForm.setList(list);

		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		return mapping.findForward("create");
	}


	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		JDBCPooledDataSourcesForm dsForm = (JDBCPooledDataSourcesForm)form;
		TableList list = dsForm.getList();
		Management mejb = getManagementEJB();
		
		ManagementTreeNode dsNode = findManagementTreeNode(request);
		String serverName = dsNode.getServerName();
				
		// One command object serves all rows; only the resource name changes per row.
		JDBCRemovePooledDataSourceCommand removePDSCmd = new JDBCRemovePooledDataSourceCommandImpl();
		removePDSCmd.setServerName(serverName);
		removePDSCmd.setManagementEJB(mejb);
		removePDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		List deletedPooledDataSources = new ArrayList();		
		for (int i = 0; i < list.getDeleteElement().size(); i++)
		{
			// new Boolean(String) is true only for "true" in any letter case, so a checkbox value
			// such as "on" or a null entry counts as not checked; entry i matches table element i.
			Boolean deleteElement =  new Boolean((String)list.getDeleteElement().get(i));
			if (deleteElement.booleanValue())
			{
				PooledDataSource pds = (PooledDataSource)list.getElement(i);
				deletedPooledDataSources.add(pds);
				
				removePDSCmd.setResourceName( pds.getName());
				// The first invalid or failing row throws, which stops the loop: sources already
				// removed stay removed, and the table is not updated because the removal loop
				// below is never reached.
				if (removePDSCmd.validate())
				{
					try { removePDSCmd.execute(); } 
					catch(Exception e) { throw new JMXCommunicationException("Error while trying to remove JDBC Pooled DataSource", e); }				
				}
				else throw new JMXCommandValidationException("JDBCRemovePooledDataSourceCommand not valid while trying to remove JDBC Pooled DataSource");				
			}
		}

		// Rows are dropped only after the first loop so indices stay aligned with the delete flags
		// during it.
		for (Iterator it = deletedPooledDataSources.iterator(); it.hasNext();)
		{
			PooledDataSource pds = (PooledDataSource)it.next();
			list.remove(pds);
		}
		// Hands the updated list and form to the inherited resetDeleteList before forwarding.
		resetDeleteList(list, dsForm);
		
		return mapping.findForward("delete");
	}
}
