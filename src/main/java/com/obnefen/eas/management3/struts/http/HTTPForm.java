package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.management3.struts.ManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Struts form behind the HTTP page: the server's end points (list) and its AJP 1.3 connector.
 */
public class HTTPForm extends ManagementForm
{
	protected int ajpv13Port;
	protected boolean ajpv13Enabled;

	public void init()
	{
		super.init();
		this.ajpv13Port = 0;
		this.ajpv13Enabled = false;
	}

	public int getAjpv13Port()
	{
		return ajpv13Port;
	}

	public void setAjpv13Port(int ajpv13Port)
	{
		this.ajpv13Port = ajpv13Port;
	}

	public boolean isAjpv13Enabled()
	{
		return ajpv13Enabled;
	}

	public void setAjpv13Enabled(boolean ajpv13Enabled)
	{
		this.ajpv13Enabled = ajpv13Enabled;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
		// An unticked check box submits nothing, so the flag is cleared before binding.
		setAjpv13Enabled(false);
	}
}
