/*
 * Struts action for the list of JMS connection factories on a server. init finds the connection
 * factories tree node and has it add its children. It then looks up each child's
 * JMSConnectionFactory through the ManagementFacade and stores them, each linked to its tree node,
 * in a TableList on the form. delete reads that TableList back from the form, removes every
 * flagged factory on the server with one reused remove command, and then drops those rows from the
 * list.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.tools.JMSRemoveConnectionFactoryCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoriesTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoryTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSRemoveConnectionFactoryCommandImpl;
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

public class JMSConnectionFactoriesAction extends ManagementAction
{
	final static Category log = Category.getInstance(JMSConnectionFactoriesAction.class);
	
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
	    super.init(mapping, form, request, response);
	        
		JMSConnectionFactoriesForm cfForm = (JMSConnectionFactoriesForm) form;
		cfForm.init();
		
		ManagementTreeNode connFactoriesNode = findManagementTreeNode(request);
		// When the selected node is some other kind of node, the node comes from
		// getJMSConnectionFactoriesNode instead.
		if(!(connFactoriesNode instanceof JMSConnectionFactoriesTreeNode))
		{
			connFactoriesNode = getJMSConnectionFactoriesNode(request);
		}		

		connFactoriesNode.addChildren();
		
		ManagementFacade facade = getManagementFacade();
		List dataList = new ArrayList();
				
		Collection connectionFactories = connFactoriesNode.getChildren();
		
		Iterator iter = connectionFactories.iterator();
		while(iter.hasNext())
		{
			// Every child is cast to JMSConnectionFactoryTreeNode, and the domain, server and name
			// it carries are the key for the facade lookup.
			JMSConnectionFactoryTreeNode cfNode = (JMSConnectionFactoryTreeNode) iter.next();
			
			JMSConnectionFactory cf = facade.getJMSConnectionFactory(cfNode.getDomainName(),
					cfNode.getServerName(),
					cfNode.getName());
			
			cf.setLink(calculateNodeLink(cfNode));
			dataList.add(cf);
		}
		
		// delete later reads these rows back by index and pairs them with the delete flags.
		TableList list = new TableList("name");
		list.setElements(dataList);
		
		cfForm.setList(list);
		
		return mapping.findForward("success");
	}
	
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
		return mapping.findForward("create");
	}
	
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
		JMSConnectionFactoriesForm cfForm = (JMSConnectionFactoriesForm) form;
		TableList list = cfForm.getList();
	
		Management mejb = getManagementEJB();
		ManagementTreeNode cfNode = findManagementTreeNode(request);
		
		String serverName = cfNode.getServerName();
		
		// One command serves the whole loop: server, EJB and log are set once, and only the
		// factory name changes per row. The server comes from the selected node, so every row is
		// removed from that one server.
		JMSRemoveConnectionFactoryCommand removeCFCmd = new JMSRemoveConnectionFactoryCommandImpl();
		removeCFCmd.setServerName(serverName);
		removeCFCmd.setManagementEJB(mejb);
		removeCFCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		List deletedConnFactories = new ArrayList();
		for (int i = 0 ; i < list.getDeleteElement().size(); i++)
		{
			// Flags are strings, and new Boolean(String) is true only for "true" in any case, so
			// null or any other value keeps the row. The flag at index i belongs to the element at
			// index i.
			Boolean deleteElement = new Boolean((String) list.getDeleteElement().get(i));
			if (deleteElement.booleanValue())
			{
				JMSConnectionFactory cf = (JMSConnectionFactory) list.getElement(i);
				deletedConnFactories.add(cf);
				
				removeCFCmd.setFactoryName(cf.getName());

				// A validation or execution failure aborts the request with an exception.
				// Factories removed earlier in the loop stay removed, and the table is not
				// updated.
				if(!removeCFCmd.validate())
				{
					throw new JMXCommandValidationException("JMSRemoveConnectionFactoryCommand not valid while trying to remove JMS ConnectionFactory");
				}
				
				try
				{
					removeCFCmd.execute();
				}
				catch(Exception e)
				{
					throw new JMXCommunicationException("Error while trying to remove JMS ConnectionFactory", e);
				}				
			}	
		}
		
		// Rows are removed only after the loop, because removing them inside it would shift the
		// indices that pair delete flags with elements.
		Iterator it = deletedConnFactories.iterator();
		
		while(it.hasNext())
		{
			JMSConnectionFactory cf = (JMSConnectionFactory) it.next();
			list.remove(cf);
		}
		
		resetDeleteList(list, cfForm);
		
		return mapping.findForward("delete");
	}
}
