package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * A JMS connection factory of a server, as the management facade reports it. The type is the
 * factory's interface name ("javax.jms.QueueConnectionFactory" or "javax.jms.TopicConnectionFactory");
 * link is the console link of its tree node, set for list pages.
 */
public class JMSConnectionFactory implements Serializable
{
	private String name;
	private String description;
	private String jndiName;
	private String clientID;
	private String userName;
	private String password;
	private String type;
	private String link;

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

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
