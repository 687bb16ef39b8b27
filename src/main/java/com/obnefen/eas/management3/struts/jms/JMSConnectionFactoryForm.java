/*
 * Holds and checks the JMS connection factory page's input for both creating and editing. validate
 * requires a name first and only then hands over to the inherited unique-name checks. init clears
 * all seven fields to null after the inherited reset, so a reused form starts blank.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of a JMS connection factory (create and edit). The type is the factory's interface name,
 * "javax.jms.QueueConnectionFactory" or "javax.jms.TopicConnectionFactory".
 */
public class JMSConnectionFactoryForm extends UniqueNamedManagementForm
{
	private String name;
	private String description;
	private String jndiName;
	private String clientID;
	private String userName;
	private String password;
	private String type;

	public void init()
	{
		super.init();
		name = null;
		description = null;
		jndiName = null;
		clientID = null;
		userName = null;
		password = null;
		type = null;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// A name that is null or only blanks, such as two spaces, gives a single required error
		// and returns before the inherited checks run, so those never see an empty name.
		if (name == null || name.trim().length() == 0)
		{
			ActionErrors ae = new ActionErrors();
			ae.add("name", new ActionMessage("errors.required"));
			return ae;
		}
		// With a name present, the inherited result is returned as it is; no other field here is
		// required.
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

	public String getClientID()
	{
		return clientID;
	}

	public void setClientID(String clientID)
	{
		this.clientID = clientID;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
