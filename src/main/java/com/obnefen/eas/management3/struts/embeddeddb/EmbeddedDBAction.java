/*
 * Edits the port, address and enabled flag of the embedded HSQLDB. init resets the EmbeddedDBForm
 * and, when the request resolves to a tree node, copies the current values from the facade's
 * HSQLDB object into it. save validates the form and builds a ChangeEmbeddedDBCommand from the
 * tree node's server name, the management EJB, a log4j command log and the three form values. It
 * then validates the command and executes it, and wraps any failure in a management exception.
 * enabledChanged only redisplays the page.
 */
package com.obnefen.eas.management3.struts.embeddeddb;

import com.obnefen.eas.api.tools.ChangeEmbeddedDBCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.HSQLDB;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.embeddeddb.EmbeddedDBTreeNode;
import com.obnefen.eas.toolcommands.ChangeEmbeddedDBCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Embedded Database Configuration Action used by Web Management Console to modify database properties
 * 
 */
public class EmbeddedDBAction extends ManagementAction {
	final static Category log = Category.getInstance(EmbeddedDBAction.class);
	
	/**
	  Loads the embedded database settings into the form.
	 */
	
	public ActionForward init(ActionMapping mapping, ActionForm form, 
							  HttpServletRequest request, HttpServletResponse response)
								throws Exception {
		super.init(mapping, form, request, response); 	 
		EmbeddedDBForm dbForm = (EmbeddedDBForm)form;
		dbForm.init();		
		
		EmbeddedDBTreeNode dbNode = (EmbeddedDBTreeNode)findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();
		// Without a node there is no facade call, and the form keeps whatever its own init set.
		if(dbNode != null){
			HSQLDB db = facade.getHSQLDB(dbNode.getDomainName(), dbNode.getServerName());  
			dbForm.setPort(db.getPort());
			dbForm.setAddress(db.getAddress());
			dbForm.setEnabled(db.isEnabled());
		}
		return mapping.findForward("success");
	}
	
	/**
	   Saves the data from the form by executing a ChangeEmbeddedDBCommand.
	*/
	
	public ActionForward save(ActionMapping mapping, ActionForm form, 
							  HttpServletRequest request, HttpServletResponse response)
								throws Exception {
		EmbeddedDBForm dbForm = (EmbeddedDBForm)form;
		if( !validate(dbForm, mapping, request) ) {
			return new ActionForward(mapping.getInput());
		}
		
		Management mejb = getManagementEJB();
		
		// The base ManagementTreeNode type is enough here, since only the server name is read.
		ManagementTreeNode treeNode = findManagementTreeNode(request);
		String serverName = treeNode.getServerName();
		
		ChangeEmbeddedDBCommand changeDBCmd = new ChangeEmbeddedDBCommandImpl();
		changeDBCmd.setServerName(serverName);
		changeDBCmd.setManagementEJB(mejb);
		changeDBCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		changeDBCmd.setPort(dbForm.getPort());
		changeDBCmd.setAddress(dbForm.getAddress());
		changeDBCmd.setEnabled(dbForm.isEnabled());
		// This is a second check after the form validation, and failing it throws rather than
		// returning to the input page.
		if(changeDBCmd.validate()){
			try {
				changeDBCmd.execute(); 
			} catch(Exception e){
				throw new JMXCommunicationException("Error while trying to save EmbeddedDB", e);
			}
		} else {
			throw new JMXCommandValidationException("ChangeEmbeddedDBCommand not valid while trying to save EmbeddedDB");		
		}
		return mapping.findForward("save");	
	}
	
	public ActionForward enabledChanged(ActionMapping mapping, ActionForm form, 
										  HttpServletRequest request, HttpServletResponse response)
											throws Exception {
		// This leaves the data untouched, so the page redisplays with the submitted enabled flag.
		return mapping.findForward("success");
	}
}
