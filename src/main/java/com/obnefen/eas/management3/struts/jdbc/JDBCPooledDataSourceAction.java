/*
 * Struts handlers for one pooled JDBC data source: form setup for the create and edit screens,
 * save, create and delete through tool commands sent over the management EJB, and a
 * connection-pool statistics view. initCreate and init fill the form before save, create or
 * createBoth read it back. Domain names come from the session attribute "domainName" or from the
 * selected tree node, and server names from the tree node. createBoth and createDataSource take a
 * second form, stored in the session under "JDBCDataSourceForm", and pass it to the inherited
 * createDataSource.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCRemovePooledDataSourceCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCPooledDataSourceTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCChangePooledDataSourceCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemovePooledDataSourceCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCPooledDataSourceAction extends AbstractJDBCDataSourceAction 
{
	/**
	 * Wrapped in a Log4jManagementCommandLog for every command built here, so command output is
	 * logged under this class's category.
	 */
	static final Category log = org.apache.log4j.Category.getInstance(JDBCPooledDataSourceAction.class);
	

	/**
	 * Prepares the create screen: it resets the form, hands it the names of the pooled data
	 * sources already on the selected node's server, and loads the data source JNDI names.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, 
								HttpServletRequest request, HttpServletResponse response)
								throws Exception 
	{
		JDBCPooledDataSourceForm pdsForm = (JDBCPooledDataSourceForm)form;		
		pdsForm.init();

		ManagementTreeNode pdsNode 	= findManagementTreeNode(request);
		HttpSession session 		= request.getSession();
		String domainName 			= (String)session.getAttribute("domainName");
		// Written to the inherited field rather than a local, so the server name stays on the
		// action instance after this call.
		super.serverName					= pdsNode.getServerName();
		ManagementFacade facade 	= getManagementFacade();
		
		pdsForm.setExistingNames(facade.getPooledDataSourceNames(domainName, super.serverName));
		setData(pdsForm, facade, domainName, super.serverName);
		
		return mapping.findForward("success");		
	}
	
	/**
	 * Prepares the edit screen by copying the stored pooled data source's settings into the reset
	 * form; with no selected node the form keeps its reset values.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, 
							HttpServletRequest request, HttpServletResponse response)
							throws Exception 
	{
		super.init(mapping, form, request, response);

		JDBCPooledDataSourceForm pdsForm = (JDBCPooledDataSourceForm)form;
		pdsForm.init();

		// Throws ClassCastException if the selected node is not a pooled data source node.
		JDBCPooledDataSourceTreeNode pdsNode = (JDBCPooledDataSourceTreeNode)findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();

		String domainName = null;
		String serverName = null;
		
		if (pdsNode != null) 
		{
			PooledDataSource pds = facade.getPooledDataSource(pdsNode.getDomainName(), pdsNode.getServerName(), pdsNode.getName());
	
	
		    pdsForm.setName(pds.getName());
		    pdsForm.setDescription(pds.getDescription());
		    pdsForm.setDataSourceJndiName(pds.getDataSourceJndiName());
		    pdsForm.setPoolJndiName(pds.getJndiName());
		    pdsForm.setMaxPoolSize(pds.getMaxPoolSize());
		    pdsForm.setConnectionTestInterval(pds.getConnectionTestInterval());
		    pdsForm.setConnectionTestStatement(pds.getConnectionTestStatement());
		    
		    domainName = pdsNode.getDomainName();
		    serverName = pdsNode.getServerName();	    
	
		}
		
		// Also runs when pdsNode is null, and then asks the facade for names with a null domain
		// and server.
		setData(pdsForm, facade, domainName, serverName);		
	
		return mapping.findForward("success");
	}
	
	/**
	 * Loads the data source JNDI names for the given domain and server into the form; both init
	 * paths call it, so the screen gets the list on create and on edit.
	 */
	private void setData(JDBCPooledDataSourceForm pdsForm, ManagementFacade facade, String domainName, String serverName)
	{
		String dataSourceJNDINames[]     = facade.getDataSourceJNDINames(domainName, serverName);
		pdsForm.setDataSourceJNDINames(dataSourceJNDINames);
	}
	
	public ActionForward save(ActionMapping mapping, ActionForm form, 
						HttpServletRequest request, HttpServletResponse response)
						throws Exception 
	{
		JDBCPooledDataSourceForm pdsForm = (JDBCPooledDataSourceForm)form;
		// Form validation failure returns the user to the mapping's input page without touching
		// the server.
		if (!validate(pdsForm, mapping, request))
			return new ActionForward(mapping.getInput());

		Management mejb					 = getManagementEJB();
		ManagementTreeNode pdsNode 		 = findManagementTreeNode(request);
		
		// Targets the server of the selected tree node; every other setting is taken from the
		// submitted form.
		JDBCChangePooledDataSourceCommandImpl changePDSCmd = new JDBCChangePooledDataSourceCommandImpl();
		changePDSCmd.setServerName(pdsNode.getServerName());
		changePDSCmd.setManagementEJB(mejb);
		changePDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		changePDSCmd.setResourceName(pdsForm.getName());
		changePDSCmd.setDataSourceJndiName(pdsForm.getDataSourceJndiName());
		changePDSCmd.setDescription(pdsForm.getDescription());
		changePDSCmd.setJndiName(pdsForm.getPoolJndiName());
		changePDSCmd.setMaxPoolSizeInt(pdsForm.getMaxPoolSize());
		changePDSCmd.setConnectionTestStatement(pdsForm.getConnectionTestStatement());
		changePDSCmd.setConnectionTestInterval(pdsForm.getConnectionTestInterval());

		// The command's own check is separate from form validation; a failure here throws instead
		// of going back to the form.
		if (changePDSCmd.validate())
		{
			// Any exception from execute is rethrown as JMXCommunicationException with the
			// original as cause.
			try { changePDSCmd.execute(); }
			catch(Exception e) { throw new JMXCommunicationException("Error while trying to save JDBC PooledDataSource", e); }
		}
		else throw new JMXCommandValidationException("JDBCChangePooledDataSourceCommand not valid while trying to save JDBC PooledDataSource");
		
		return mapping.findForward("save");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form, 
							HttpServletRequest request, HttpServletResponse response)
							throws Exception 
	{
		JDBCPooledDataSourceForm pdsForm = (JDBCPooledDataSourceForm)form;
		if (!validate(pdsForm, mapping, request))
			return new ActionForward(mapping.getInput());

		createPooledDataSource(pdsForm);
		return mapping.findForward("create");
	}

	/**
	 * Creates a new data source and a pooled data source on top of it in one step, using the data
	 * source form left in the session.
	 */
	public ActionForward createBoth(ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response)
		throws Exception 
	{
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)request.getSession().getAttribute("JDBCDataSourceForm");
		JDBCPooledDataSourceForm pdsForm = (JDBCPooledDataSourceForm)form;
		// Copied before validation so the pooled form is checked against the JNDI name of the data
		// source that is about to be created; a missing session form causes a NullPointerException
		// here.
		pdsForm.setDataSourceJndiName(dsForm.getJndiName());
		if (!validate(pdsForm, mapping, request))
			return new ActionForward(mapping.getInput());

		// The data source is created first because the pooled data source refers to its JNDI name.
		createDataSource(dsForm);
		createPooledDataSource(pdsForm);
		return mapping.findForward("createBoth");
	}
	
	/**
	 * Creates only the data source from the session form; no validation runs on this path.
	 */
	public ActionForward createDataSource(ActionMapping mapping, ActionForm form, 
		HttpServletRequest request, HttpServletResponse response)
		throws Exception 
	{
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)request.getSession().getAttribute("JDBCDataSourceForm");
		createDataSource(dsForm);
		return mapping.findForward("createDataSource");
	}
	
	
	/**
	 * Removes the pooled data source named in the form from the selected node's server; validation
	 * and execution failures are rethrown as in save.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, 
								HttpServletRequest request, HttpServletResponse response)
								throws Exception 
	{
		JDBCPooledDataSourceForm pdsForm = (JDBCPooledDataSourceForm)form;
		ManagementTreeNode pdsNode = findManagementTreeNode(request);
		Management mejb = getManagementEJB();
				
		JDBCRemovePooledDataSourceCommand removePDSCmd = new JDBCRemovePooledDataSourceCommandImpl();
		removePDSCmd.setServerName(pdsNode.getServerName());
		removePDSCmd.setManagementEJB(mejb);
		removePDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		removePDSCmd.setResourceName(pdsForm.getName());
		
		if (removePDSCmd.validate())
		{
			try { removePDSCmd.execute(); } 
			catch(Exception e) { throw new JMXCommunicationException("Error while trying to remove JDBC PooledDataSource", e); }				
		}
		else throw new JMXCommandValidationException("JDBCRemovePooledDataSourceCommand not valid while trying to remove JDBC PooledDataSource");	

		return mapping.findForward("delete");
	}

	
	public ActionForward jdbcpooleddatasource(ActionMapping mapping, ActionForm form, 
				HttpServletRequest request, HttpServletResponse response) 
				throws Exception 
	{
		return mapping.findForward("success");
	}

	/**
	 * Alias that runs statistics under a different action name.
	 */
	public ActionForward jdbcpooleddatasourcestatistics(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) 
			throws Exception 
	{
		return statistics (mapping, form, request, response);
	}
	
	/**
	 * Fetches the pool's statistics for the session domain, the node's server and the form's pool
	 * name, then wraps them in a chart dataset producer.
	 */
	public ActionForward statistics(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		JDBCPooledDataSourceForm poolForm = (JDBCPooledDataSourceForm)form;
		ManagementTreeNode pdsNode = findManagementTreeNode(request);
		HttpSession session = request.getSession();
		String domainName = (String)session.getAttribute("domainName");
			
		StatisticsFacade statsFacade = getStatisticsFacade();
		
		List stats = statsFacade.getJDBCPoolStatistics( domainName,		
				pdsNode.getServerName(),
				poolForm.getName());
		if (stats != null) {
			
			PoolDatasetProducer datasetProducer = new PoolDatasetProducer(stats);
		
			poolForm.setPoolDatasetProducer(datasetProducer);
		} else {
			// Clearing the producer when no statistics come back keeps an earlier producer from
			// staying on the form.
			poolForm.setPoolDatasetProducer(null);
		}
		return mapping.findForward("success");

	}
}
