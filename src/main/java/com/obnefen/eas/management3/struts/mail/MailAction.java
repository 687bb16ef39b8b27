/*
 * Struts dispatch actions for the list of mail configurations on one server. init resolves the
 * mail tree node and asks it to add its children. For each child it reads the full configuration
 * through the management facade, attaches the node's link, and puts the results in a TableList on
 * the MailForm. create only forwards to the create page. delete reads the row flags of that same
 * TableList, removes each flagged configuration on the server through one reused remove command,
 * and then drops the removed rows from the list. delete therefore relies on the list that init
 * placed in the form.
 */
package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.api.tools.MailRemoveConfigurationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.MailConfiguration;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailConfigurationTreeNode;
import com.obnefen.eas.management3.treemodel.mail.MailTreeNode;
import com.obnefen.eas.toolcommands.mail.MailRemoveConfigurationCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MailAction extends ManagementAction
{
	static final Category log = Category.getInstance( MailAction.class );

	public ActionForward init( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Exception
	{
		super.init( mapping, form, request, response );

		MailForm mailForm = (MailForm) form;
		mailForm.init();

		ManagementTreeNode mailNode = findManagementTreeNode( request );

		// When the request's node is not a MailTreeNode, getMailTreeNode supplies the node whose
		// children are listed instead.
		if (! (mailNode instanceof MailTreeNode))
		{
			mailNode = getMailTreeNode(request);
		}

		mailNode.addChildren();

		ManagementFacade facade = getManagementFacade();

		List dataList = new ArrayList();

		Iterator iter = mailNode.getChildren().iterator();

		while ( iter.hasNext() )
		{
			// Each child is cast to MailConfigurationTreeNode, so a child of any other type ends
			// the request with a ClassCastException.
			MailConfigurationTreeNode mailConfNode = (MailConfigurationTreeNode) iter.next();

			MailConfiguration mailConf = facade.getMailConfiguration( mailConfNode.getDomainName(), mailConfNode.getServerName(), mailConfNode.getName() );

			mailConf.setLink( calculateNodeLink( mailConfNode ) );

			dataList.add( mailConf );
		}

		// The list holds the configurations in the order the children were iterated, which is the
		// index order that delete later pairs with the delete flags.
		TableList list = new TableList( "name" );
		list.setElements( dataList );

		mailForm.setList( list );

		return mapping.findForward( "success" );
	}

	public ActionForward create( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward( "create" );
	}

	public ActionForward delete( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		MailForm mailForm = (MailForm) form;
		TableList list = mailForm.getList();

		Management mejb = getManagementEJB();

		ManagementTreeNode mailNode = findManagementTreeNode( request );

		// Only the server name comes from the tree node; which configurations are removed is
		// decided by the rows of the form's list.
		String serverName = mailNode.getServerName();

		MailRemoveConfigurationCommand removeMailCmd = new MailRemoveConfigurationCommandImpl();
		removeMailCmd.setServerName( serverName );
		removeMailCmd.setManagementEJB( mejb );
		removeMailCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		List deletedMails = new ArrayList();

		// Delete flags are strings matched to rows by index. new Boolean(String) yields true only
		// for "true" in any letter case, so any other value, including null, leaves the row in
		// place.
		for ( int i = 0; i < list.getDeleteElement().size(); i++ )
		{
			Boolean deleteElement = new Boolean( (String) list.getDeleteElement().get( i ));

			if ( deleteElement.booleanValue() )
			{
				MailConfiguration mail = (MailConfiguration) list.getElement( i );

				deletedMails.add( mail );

				// The same command object is reused for every flagged row, with only its name
				// changed before each validate and execute.
				removeMailCmd.setName( mail.getName() );

				if ( removeMailCmd.validate() )
				{
					try
					{
						removeMailCmd.execute();
					}
					catch ( Exception e )
					{
						// The first failing row aborts the loop with an exception. Configurations
						// already removed on the server stay removed, while the list and its
						// delete flags are left untouched.
						throw new JMXCommunicationException( "Error while trying to remove Mail Configuration", e );
					}
				}
				else
				{
					throw new JMXCommandValidationException( "MailRemoveConfigurationCommand not valid while trying to remove Mail Configuration" );
				}
			}
		}

		// Rows are dropped only after the scan, because removing them inside the loop could shift
		// the indices that pair delete flags with elements.
		Iterator it = deletedMails.iterator();
		while ( it.hasNext() )
		{
			MailConfiguration mail = (MailConfiguration) it.next();
			list.remove( mail );
		}

		resetDeleteList(list, mailForm);

		return mapping.findForward( "delete" );
	}
}
