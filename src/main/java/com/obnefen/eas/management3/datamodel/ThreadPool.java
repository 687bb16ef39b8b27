/*
 * Carries one thread pool of a server with its name, description and maximum thread count; setters
 * store values as given.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * One thread pool of a server; link is the page of its tree node.
 */
public class ThreadPool implements Serializable
{
	private String name;
	private String description;
	/**
	 * Defaults to 0 until set, and no range is enforced here, so zero or negative counts are
	 * stored as given.
	 */
	private int maxThreadCount;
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

	public int getMaxThreadCount()
	{
		return maxThreadCount;
	}

	public void setMaxThreadCount(int maxThreadCount)
	{
		this.maxThreadCount = maxThreadCount;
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
