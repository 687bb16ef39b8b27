/*
 * Struts action for the JMS view: init runs the inherited ManagementAction.init, then calls init
 * on the request's form and forwards to "success". The form must be a JMSForm, or the cast fails.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.ManagementAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JMSAction extends ManagementAction
{
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
	        HttpServletResponse response) throws Exception
	{
	    super.init(mapping, form, request, response);
	    
		JMSForm jmsForm = (JMSForm) form;
		jmsForm.init();        
		
		return mapping.findForward("success");
	}
}
