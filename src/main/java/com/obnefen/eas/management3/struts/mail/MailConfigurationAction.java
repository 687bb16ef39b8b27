/*
 * Struts dispatch actions for a single mail configuration: preparing the create page, showing one
 * configuration, and saving, creating or deleting it on the server. initCreate clears the form and
 * loads the names already in use on the node's server. init fills the form from the facade when
 * the request resolves to a configuration node. save, create and delete share one pattern. Each
 * builds a change, create or remove command for the node's server with the management EJB and a
 * log4j command log, copies form values into it, validates it and executes it. A failed validate
 * raises JMXCommandValidationException, and a failed execute is wrapped in
 * JMXCommunicationException.
 */
package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.api.tools.MailCreateConfigurationCommand;
import com.obnefen.eas.api.tools.MailRemoveConfigurationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.MailConfiguration;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailConfigurationTreeNode;
import com.obnefen.eas.toolcommands.mail.MailChangeConfigurationCommandImpl;
import com.obnefen.eas.toolcommands.mail.MailCreateConfigurationCommandImpl;
import com.obnefen.eas.toolcommands.mail.MailRemoveConfigurationCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MailConfigurationAction extends ManagementAction
{
	static final Category log = Category.getInstance( MailConfigurationAction.class );

	public ActionForward initCreate( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Exception
	{
		MailConfigurationForm mailConfForm = (MailConfigurationForm) form;
		mailConfForm.init();

		ManagementFacade facade = getManagementFacade();

		ManagementTreeNode mailConfNode = findManagementTreeNode( request );

		// The domain comes from the session attribute domainName here, while init takes it from
		// the tree node. A missing attribute makes getAttribute return null, and that null is
		// passed on to the facade.
		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute( "domainName" );

		mailConfForm.setExistingNames( facade.getMailConfigurationNames(domainName, mailConfNode.getServerName()) );

		return mapping.findForward( "success" );
	}

	public ActionForward init( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Exception
	{
		super.init( mapping, form, request, response );

		MailConfigurationForm mailConfForm = (MailConfigurationForm) form;
		mailConfForm.init();

		MailConfigurationTreeNode mailConfNode = (MailConfigurationTreeNode) findManagementTreeNode( request );

		ManagementFacade facade = getManagementFacade();
		// Without a configuration node the form stays cleared, and the action still forwards to
		// success. With one, six fields are copied from the facade's configuration.
		if ( mailConfNode != null )
		{
			MailConfiguration mailConf = facade.getMailConfiguration( mailConfNode.getDomainName(), mailConfNode.getServerName(), mailConfNode.getName() );

			mailConfForm.setName( mailConf.getName() );
			mailConfForm.setDescription( mailConf.getDescription() );
			mailConfForm.setJndiName( mailConf.getJndiName() );
			mailConfForm.setMailFrom( mailConf.getMailFrom() );
			mailConfForm.setMailHost( mailConf.getMailHost() );
			mailConfForm.setMailUser( mailConf.getMailUser() );
		}

		return mapping.findForward( "success" );
	}

	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		MailConfigurationForm mailConfForm = (MailConfigurationForm) form;
		// A form that fails validate sends the user back to the mapping's input page, and no
		// command is built.
		if(!validate(mailConfForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		Management mejb = getManagementEJB();

		ManagementTreeNode mailConfNode = findManagementTreeNode( request );

		MailChangeConfigurationCommandImpl mailChangeCmd = new MailChangeConfigurationCommandImpl();
		mailChangeCmd.setServerName(mailConfNode.getServerName());
		mailChangeCmd.setManagementEJB(mejb);
		mailChangeCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		// Besides the server name, the form's name is the only identity handed to the command, so
		// the configuration that is changed is chosen by that name.
		mailChangeCmd.setName(mailConfForm.getName());
		mailChangeCmd.setMailFrom(mailConfForm.getMailFrom());
		mailChangeCmd.setDescription(mailConfForm.getDescription());
		mailChangeCmd.setJndiName(mailConfForm.getJndiName());
		mailChangeCmd.setMailHost(mailConfForm.getMailHost());
		mailChangeCmd.setMailUser(mailConfForm.getMailUser());

		// Only a successful execute reaches the save forward; both failure paths throw instead of
		// returning an ActionForward.
		if ( mailChangeCmd.validate() )
		{
			try
			{
				mailChangeCmd.execute();
			}
			catch ( Exception e )
			{
				throw new JMXCommunicationException( "Error while trying to save mail configuration", e );
			}
		}
		else
		{
			throw new JMXCommandValidationException( "MailChangeConfigurationCommand not valid while trying to save mail configuration" );
		}

		return mapping.findForward( "save" );
	}

	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		MailConfigurationForm mailConfForm = (MailConfigurationForm) form;

		if(!validate(mailConfForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		Management mejb = getManagementEJB();

		ManagementTreeNode mailConfNode = findManagementTreeNode( request );

		MailCreateConfigurationCommand mailCreateCmd = new MailCreateConfigurationCommandImpl();
		mailCreateCmd.setServerName( mailConfNode.getServerName() );
		mailCreateCmd.setManagementEJB( mejb );
		mailCreateCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		mailCreateCmd.setDescription( mailConfForm.getDescription() );
		mailCreateCmd.setJndiName( mailConfForm.getJndiName() );
		mailCreateCmd.setMailFrom( mailConfForm.getMailFrom() );
		mailCreateCmd.setMailHost( mailConfForm.getMailHost() );
		mailCreateCmd.setMailUser( mailConfForm.getMailUser() );
		mailCreateCmd.setName( mailConfForm.getName() );

		// The command checks its own fields first, so an invalid command is never executed and
		// nothing is created on the server.
		if ( mailCreateCmd.validate() )
		{
			try
			{
				mailCreateCmd.execute();
			}
			catch ( Exception e )
			{
				throw new JMXCommunicationException( "Error while trying to create mail configuration", e );
			}
		}
		else
		{
			throw new JMXCommandValidationException( "MailCreateConfigurationCommand not valid while trying to create mail configuration" );
		}

		return mapping.findForward( "create" );
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Unlike save and create, delete runs no form validation before building its command.
		MailConfigurationForm mailConfForm = (MailConfigurationForm) form;

		Management mejb = getManagementEJB();

		ManagementTreeNode mailConfNode = findManagementTreeNode( request );

		MailRemoveConfigurationCommand mailRemoveCmd = new MailRemoveConfigurationCommandImpl();
		mailRemoveCmd.setServerName( mailConfNode.getServerName() );
		mailRemoveCmd.setManagementEJB( mejb );
		mailRemoveCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		// The configuration removed is the one named in the form; the tree node supplies only the
		// server name.
		mailRemoveCmd.setName( mailConfForm.getName() );

		if ( mailRemoveCmd.validate() )
		{
			try
			{
				mailRemoveCmd.execute();
			}
			catch ( Exception e )
			{
				throw new JMXCommunicationException( "Error while trying to remove mail configuration", e );
			}
		}
		else
		{
			throw new JMXCommandValidationException( "MailRemoveConfigurationCommand not valid while trying to remove mail configuration" );
		}

		// After a successful removal the action forwards to delete and leaves the form as
		// submitted.
		return mapping.findForward( "delete" );
	}
}
