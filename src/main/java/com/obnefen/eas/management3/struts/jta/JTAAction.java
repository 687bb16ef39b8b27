/*
 * Struts dispatch actions that show and change the transaction manager settings of one server.
 * init resets the JTAForm. When the request resolves to a JTA tree node, init then fills the form
 * with the name, global-bind flag and default timeout read through the management facade. save
 * checks the form, copies the same three values into a ChangeJTACommand aimed at the node's
 * server, and runs it through the management EJB. The form's fields are the only state carried
 * from one step to the next.
 */
package com.obnefen.eas.management3.struts.jta;

import com.obnefen.eas.api.tools.ChangeJTACommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JTA;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.jta.JTATreeNode;
import com.obnefen.eas.toolcommands.ChangeJTACommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JTAAction extends ManagementAction
{
	static final Category log = Category.getInstance( JTAAction.class );

	public ActionForward init( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Exception
	{
		super.init( mapping, form, request, response );

		JTAForm jtaForm = (JTAForm) form;
		// Clearing first means a request without a JTA node shows the defaults null, false and 0
		// rather than whatever the form held before.
		jtaForm.init();

		JTATreeNode jtaNode = (JTATreeNode) findManagementTreeNode( request );

		ManagementFacade facade = getManagementFacade();
		// A null node leaves the cleared form as is, and the action still forwards to success.
		if ( jtaNode != null )
		{
			JTA jta = facade.getJTA( jtaNode.getDomainName(), jtaNode.getServerName() );

			jtaForm.setTmName( jta.getTmName() );
			jtaForm.setGlobalBind( jta.isGlobalBind() );
			jtaForm.setDefaultTransactionTimeout(jta.getDefaultTransactionTimeout());
		}

		return mapping.findForward( "success" );
	}

	/**
	 * Does no work besides forwarding to success, so the form keeps the values Struts populated
	 * from the submitted request.
	 */
	public ActionForward enabledChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward( "success" );
	}

	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{

		JTAForm jtaForm = (JTAForm) form;
		// An invalid form returns to the mapping's input page without building or running any
		// command.
		if(!validate(jtaForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		Management mejb = getManagementEJB();

		JTATreeNode jtaNode = (JTATreeNode) findManagementTreeNode( request );

		ChangeJTACommand changeJTACmd = new ChangeJTACommandImpl();
		changeJTACmd.setServerName( jtaNode.getServerName() );
		changeJTACmd.setManagementEJB( mejb );
		changeJTACmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		changeJTACmd.setTmName(jtaForm.getTmName());
		changeJTACmd.setGlobalBind( jtaForm.isGlobalBind() );
		changeJTACmd.setDefaultTransactionTimeout(jtaForm.getDefaultTransactionTimeout());

		// A command that fails its own validate raises JMXCommandValidationException. An exception
		// from execute is wrapped with its cause in JMXCommunicationException. So the save forward
		// is reached only after a successful execute.
		if ( changeJTACmd.validate() )
		{
			try
			{
				changeJTACmd.execute();
			}
			catch ( Exception e )
			{
				throw new JMXCommunicationException( "Error while trying to save JTA", e );
			}
		}
		else
		{
			throw new JMXCommandValidationException( "ChangeJTACommand not valid while trying to save JTA" );
		}

		return mapping.findForward( "save" );
	}
}
