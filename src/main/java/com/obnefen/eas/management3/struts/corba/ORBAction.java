/*
 * Edits the ORB's thread pool and acceptor thread pool names. init resets the ORBForm, and when
 * the request resolves to an ORBTreeNode it loads the current pool names through the facade using
 * that node's domain and server. Otherwise the domain and server come from the session. Either way
 * setData fills in the pool names the user may choose from. save validates the form and builds a
 * ChangeORBCommand from the node's server name, the management EJB, a log4j command log and both
 * pool names, then validates and executes it.
 */
package com.obnefen.eas.management3.struts.corba;

import com.obnefen.eas.api.tools.ChangeORBCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.ORB;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.corba.ORBTreeNode;
import com.obnefen.eas.toolcommands.ChangeORBCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ORBAction extends ManagementAction {
	
	final static Category log = Category.getInstance(ORBAction.class);

	/**
	  Loads the ORB settings and the available thread pool names into the form.
	 */
	
	public ActionForward init(ActionMapping mapping, ActionForm form, 
							  HttpServletRequest request, HttpServletResponse response)
								throws Exception {
		// The base class init runs before the form is reset.
		super.init(mapping, form, request, response);
		ORBForm orbForm = (ORBForm)form;
		orbForm.init();		
		
		ORBTreeNode orbNode = (ORBTreeNode)findManagementTreeNode(request);
		
		ManagementFacade facade = getManagementFacade();
		String domainName = null;
		String serverName = null;
		if(orbNode != null){
			domainName = orbNode.getDomainName();
			serverName = orbNode.getServerName();
			ORB orb = facade.getORB(orbNode.getDomainName(), orbNode.getServerName());
			orbForm.setThreadPoolName(orb.getThreadPoolName());
			orbForm.setAcceptorThreadPoolName(orb.getAcceptorThreadPoolName());
		} else {
			// These session values are passed to setData as they are, even when null.
			HttpSession session = request.getSession();
			domainName = (String)session.getAttribute("domainName");
			serverName = (String)session.getAttribute("serverName");
		}
		setData(orbForm, facade, domainName, serverName);
		return mapping.findForward("success");
	}
	
	/**
	   Saves the data from the form by executing a ChangeORBCommand.
	*/
	
	public ActionForward save(ActionMapping mapping, ActionForm form, 
							  HttpServletRequest request, HttpServletResponse response)
								throws Exception {
		ORBForm orbForm = (ORBForm)form;
		if( !validate(orbForm, mapping, request) ) {
			return new ActionForward(mapping.getInput());
		}
		
		Management mejb = getManagementEJB();
		
		ORBTreeNode orbNode = (ORBTreeNode)findManagementTreeNode(request);
		// Only the server name goes to the command, and the node's domain is not used when saving.
		String serverName = orbNode.getServerName();
		
		ChangeORBCommand changeORBCmd = new ChangeORBCommandImpl();
		changeORBCmd.setServerName(serverName);
		changeORBCmd.setManagementEJB(mejb);
		changeORBCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		changeORBCmd.setThreadPoolName(orbForm.getThreadPoolName());
		changeORBCmd.setAcceptorThreadPoolName(orbForm.getAcceptorThreadPoolName());
		// The command's own check is separate from the form validation above, and failing it
		// throws instead of returning to the input page.
		if(changeORBCmd.validate()){
			try {
				changeORBCmd.execute();
			} catch(Exception e){
				throw new JMXCommunicationException("Error while trying to save ORB", e);
			}
		} else {
			throw new JMXCommandValidationException("ChangeORBCommand not valid while trying to save ORB");		
		}
		// A successful save forwards to "save", not "success".
		return mapping.findForward("save");	
	}
	
	private void setData(ORBForm orbForm, ManagementFacade facade, String domainName, String serverName){
		// The facade returns the pool names for the given domain and server, and they are stored
		// in the form for the selection lists.
		String[] availableThreadPoolNames = facade.getThreadPoolNames(domainName, serverName);
		orbForm.setAvailableThreadPoolNames(availableThreadPoolNames);
	}
}
