package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Handles viewing of JDBC resources.
 * </p>
 */
public class JDBCAction extends ManagementAction
{
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Call superclass implementation first.

        super.init(mapping, form, request, response);
        
        // The form must be a JDBCForm, or the cast throws ClassCastException. init() clears any
        // earlier values before the page is shown.
        JDBCForm jdbcForm = (JDBCForm) form;
        jdbcForm.init();
        
        // Select the 'success' forward as the default destination.

        return mapping.findForward("success");
    }
}
