/*
 * Stand-in for the EAS server's Struts UI library (tsl): an action whose request parameter
 * "event" names the method to run (a tab, a button); without it the method is "init".
 */
package com.obnefen.tsl.tab;

import com.obnefen.tsl.BaseAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class TabAction extends BaseAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String event = request.getParameter("event");
		if (event == null || event.length() == 0)
			event = "init";
		Method method = getClass().getMethod(event, new Class[] { ActionMapping.class, ActionForm.class, HttpServletRequest.class, HttpServletResponse.class });
		try {
			return (ActionForward) method.invoke(this, new Object[] { mapping, form, request, response });
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}
}
