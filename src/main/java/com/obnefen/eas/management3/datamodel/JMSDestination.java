package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * A JMS destination of a server, as the management facade reports it. The type is "javax.jms.Queue"
 * or "javax.jms.Topic"; a negative maxRetransmit means unlimited retransmission; errorDestination
 * names another destination of the server (or is empty). link is the console link of its tree
 * node, set for list pages.
 */
public class JMSDestination implements Serializable
{
	private String name;
	private String description;
	private String jndiName;
	private String errorDestination;
	private int maxRetransmit;
	private int retransmitDelay;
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

	public String getErrorDestination()
	{
		return errorDestination;
	}

	public void setErrorDestination(String errorDestination)
	{
		this.errorDestination = errorDestination;
	}

	public int getMaxRetransmit()
	{
		return maxRetransmit;
	}

	public void setMaxRetransmit(int maxRetransmit)
	{
		this.maxRetransmit = maxRetransmit;
	}

	public int getRetransmitDelay()
	{
		return retransmitDelay;
	}

	public void setRetransmitDelay(int retransmitDelay)
	{
		this.retransmitDelay = retransmitDelay;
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
