package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * A group of a file based security realm with its member users, and the link of its page.
 */
public class GroupPrincipal implements Serializable
{
	private String groupName;
	private String[] users;
	private String link;

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}

	public String[] getUsers()
	{
		return users;
	}

	public void setUsers(String[] users)
	{
		this.users = users;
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
