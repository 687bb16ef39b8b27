package com.obnefen.eas.management3;

/**
 * One entry of the navigation bar: the text of a node and the link to its page, or null.
 */
public class NavigationBarItem
{
	private String text;
	private String link;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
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
