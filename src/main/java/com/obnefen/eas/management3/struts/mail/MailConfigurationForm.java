/*
 * Holds the fields posted by the mail configuration create and edit page: name, description, JNDI
 * name, sender, host and user. init runs the parent's reset and then sets all six back to null.
 * validate checks the name before handing over to the parent's validation.
 */
package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of a mail configuration (create and edit).
 */
public class MailConfigurationForm extends UniqueNamedManagementForm
{
	private String name;
	private String description;
	private String jndiName;
	private String mailFrom;
	private String mailHost;
	private String mailUser;

	public void init()
	{
		super.init();
		name = null;
		description = null;
		jndiName = null;
		mailFrom = null;
		mailHost = null;
		mailUser = null;
	}

	/**
	 * A missing name stops validation early: the caller gets only the name error, and the parent's
	 * checks do not run for that request.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// Whitespace counts as missing, so a name of three spaces trims to length 0 and fails just
		// as null does.
		if (name == null || name.trim().length() == 0)
		{
			ActionErrors ae = new ActionErrors();
			ae.add("name", new ActionMessage("errors.required"));
			return ae;
		}
		return super.validate(mapping, request);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public String getMailFrom()
	{
		return mailFrom;
	}

	public void setMailFrom(String mailFrom)
	{
		this.mailFrom = mailFrom;
	}

	public String getMailHost()
	{
		return mailHost;
	}

	public void setMailHost(String mailHost)
	{
		this.mailHost = mailHost;
	}

	public String getMailUser()
	{
		return mailUser;
	}

	public void setMailUser(String mailUser)
	{
		this.mailUser = mailUser;
	}
}
