/*
 * Struts action for a single JMS connection factory. initCreate prepares the form for a new
 * factory, and init fills the form from the factory's current settings. save, create and delete
 * each copy form values into a tool command, validate it and execute it against the server of the
 * selected tree node. Each command gets the management EJB and a Log4j-backed command log. A
 * failed validate throws JMXCommandValidationException, and a failing execute is rethrown wrapped
 * in JMXCommunicationException. Passwords reach the form only masked, and save sends a password
 * only when the field no longer holds a mask.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.tools.JMSCreateConnectionFactoryCommand;
import com.obnefen.eas.api.tools.JMSRemoveConnectionFactoryCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSConnectionFactoryTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSChangeConnectionFactoryCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSCreateConnectionFactoryCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSRemoveConnectionFactoryCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.eas.util.PasswordUtil;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JMSConnectionFactoryAction extends ManagementAction
{
	final static Category log = Category.getInstance(JMSConnectionFactoryAction.class);
	
	/**
	 * Unlike init, this skips super.init. The domain comes from the session attribute
	 * "domainName", the server from the selected node, and the form receives the names of the
	 * factories already on that server.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
    		HttpServletResponse response) throws Exception
    {		
		JMSConnectionFactoryForm cfForm = (JMSConnectionFactoryForm) form;
		cfForm.init();
		
		ManagementTreeNode cfNode = findManagementTreeNode(request);
			
		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute("domainName");
		
		ManagementFacade facade = getManagementFacade();
		cfForm.setExistingNames(facade.getJMSConnectionFactorieNames(domainName, cfNode.getServerName()));
		
	    return mapping.findForward("success");
	    }
	
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
	    super.init(mapping, form, request, response);
	            
		JMSConnectionFactoryForm cfForm = (JMSConnectionFactoryForm) form;
		cfForm.init();
		
		JMSConnectionFactoryTreeNode cfNode = (JMSConnectionFactoryTreeNode) findManagementTreeNode(request);
		
		ManagementFacade facade = getManagementFacade();
		// When no tree node is found, the form keeps only what cfForm.init left, and the action
		// still forwards to "success".
		if(cfNode != null)
		{
			JMSConnectionFactory cf = facade.getJMSConnectionFactory(cfNode.getDomainName(), 
					cfNode.getServerName(), 
					cfNode.getName());
			
			cfForm.setName(cf.getName());
			cfForm.setDescription(cf.getDescription());
			cfForm.setJndiName(cf.getJndiName());
			cfForm.setClientID(cf.getClientID());
			// The form only ever gets the masked password, and save uses
			// PasswordUtil.isMaskedPassword to tell that the field was left as shown.
			cfForm.setPassword(PasswordUtil.maskPassword(cf.getPassword()));
			cfForm.setUserName(cf.getUserName());
			cfForm.setType(cf.getType());
		}
		
		return mapping.findForward("success");
	  
	}
	
	
	/** 
	 * Update the ConnectionFactory from the form.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
		JMSConnectionFactoryForm cfForm = (JMSConnectionFactoryForm)form;		
		// If form validation fails, the user goes back to the input page and nothing is sent to
		// the server.
		if (!validate(cfForm, mapping, request))
			return new ActionForward(mapping.getInput());
		
		Management mejb = getManagementEJB();
		ManagementTreeNode cfNode = findManagementTreeNode(request);
		
		// The command works on the server of the selected node, but the factory to change is
		// picked by the name in the form, not by the tree node.
		JMSChangeConnectionFactoryCommandImpl changeCFCmd =  new JMSChangeConnectionFactoryCommandImpl();
		changeCFCmd.setServerName(cfNode.getServerName());
		changeCFCmd.setManagementEJB(mejb);
		changeCFCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		changeCFCmd.setFactoryName(cfForm.getName());
		changeCFCmd.setClientID(cfForm.getClientID());
		
		// If the password is masked we assume that it is unchanged and we don't set it.
		String password = cfForm.getPassword();
		if (!PasswordUtil.isMaskedPassword(password)) {
			changeCFCmd.setFactoryPassword(password);
			// The form then holds the masked value, so a redisplay or a second save does not
			// resend the plain password.
			cfForm.setPassword(PasswordUtil.maskPassword(password));
		}
		
		changeCFCmd.setFactoryUserName(cfForm.getUserName());
		changeCFCmd.setJndiName(cfForm.getJndiName());
		// The form's type is passed as the kind unchanged here, whereas create maps it to "Queue"
		// or "Topic".
		changeCFCmd.setKind(cfForm.getType());
		changeCFCmd.setDescription(cfForm.getDescription());

		if(changeCFCmd.validate())
		{
			try
			{
				changeCFCmd.execute();
			}
			catch(Exception e)
			{
				throw new JMXCommunicationException("Error while trying to save JMS ConnectionFactory", e);
			}
		}
		else
		{
			throw new JMXCommandValidationException("JMSChangeConnectionFactoryCommand not valid while trying to save JMS ConnectionFactory");
		}
		
		return mapping.findForward("save");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
		JMSConnectionFactoryForm cfForm = (JMSConnectionFactoryForm) form;
		if (!validate(cfForm, mapping, request))
			return new ActionForward(mapping.getInput());
		
		Management mejb = getManagementEJB();
		ManagementTreeNode cfNode = findManagementTreeNode(request);
		
		JMSCreateConnectionFactoryCommand createCFCmd = new JMSCreateConnectionFactoryCommandImpl();
		createCFCmd.setServerName(cfNode.getServerName());
		createCFCmd.setManagementEJB(mejb);
		createCFCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		createCFCmd.setFactoryName(cfForm.getName());
		createCFCmd.setClientID(cfForm.getClientID());
		// A new factory takes the password exactly as typed, and no mask check applies here.
		createCFCmd.setFactoryPassword(cfForm.getPassword());
		createCFCmd.setFactoryUserName(cfForm.getUserName());
		createCFCmd.setJndiName(cfForm.getJndiName());
		createCFCmd.setDescription(cfForm.getDescription());
				
		// Only the exact string javax.jms.QueueConnectionFactory gives kind "Queue"; any other
		// type, null included, gives "Topic".
		if ("javax.jms.QueueConnectionFactory".equals(cfForm.getType()))
		{
			createCFCmd.setKind("Queue");
		}
		else
		{
			createCFCmd.setKind("Topic");	
		}
		
		// validate runs after all the setters, so it sees the complete command. An execution error
		// of any type becomes a JMXCommunicationException that keeps the cause.
		if(createCFCmd.validate())
		{
			try
			{
				createCFCmd.execute();
			}
			catch(Exception e)
			{
				throw new JMXCommunicationException("Error while trying to create JMS ConnectionFactory", e);
			}
		}
		else
		{
			throw new JMXCommandValidationException("JMSCreateConnectionFactoryCommand not valid while trying to create JMS ConnectionFactory");
		}
		
		return mapping.findForward("create");
	}

	/**
	 * Removes the one factory named in the form from the selected node's server. Unlike the list
	 * action's delete, it has no table rows to update afterwards.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
		JMSConnectionFactoryForm cfForm = (JMSConnectionFactoryForm) form;
		
		Management mejb = getManagementEJB();
		ManagementTreeNode cfNode = findManagementTreeNode(request);
		
		JMSRemoveConnectionFactoryCommand removeCFCmd = new JMSRemoveConnectionFactoryCommandImpl();
		removeCFCmd.setServerName(cfNode.getServerName());
		removeCFCmd.setManagementEJB(mejb);
		removeCFCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		removeCFCmd.setFactoryName(cfForm.getName());
		
		if(removeCFCmd.validate())
		{
			try
			{
				removeCFCmd.execute();
			}
			catch(Exception e)
			{
				throw new JMXCommunicationException("Error while trying to remove JMS ConnectionFactory", e);
			}			
		}
		else
		{
			throw new JMXCommandValidationException("JMSRemoveConnectionFactoryCommand not valid while trying to remove JMS ConnectionFactory");
		}
		
		return mapping.findForward("delete");
	}

}
