/*
 * Stand-in for the EAS server's Struts UI library (tsl): the base action the console's actions
 * extend.
 */
package com.obnefen.tsl;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class BaseAction extends Action {

	public ServletContext getServletContext() {
		return getServlet().getServletContext();
	}

	/**
	 * Validates the form and keeps its errors for the page; true when there are none.
	 */
	public boolean validate(ActionForm form, ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = form.validate(mapping, request);
		if (errors == null || errors.isEmpty())
			return true;
		saveErrors(request, errors);
		return false;
	}

	/**
	 * Shows the message of the given key, with its parameter, on the page dest.
	 */
	public ActionForward error(String dest, String key, String param, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(key, param));
		saveErrors(request, errors);
		return new ActionForward(dest);
	}
}
