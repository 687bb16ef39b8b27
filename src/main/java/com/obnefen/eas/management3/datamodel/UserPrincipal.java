package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * A user of a file based security realm with the groups it belongs to, and the link of its page.
 */
public class UserPrincipal implements Serializable
{
	private String userName;
	private String[] groups;
	private String link;

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public String[] getGroups()
	{
		return groups;
	}

	public void setGroups(String[] groups)
	{
		this.groups = groups;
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
