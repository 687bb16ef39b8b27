package com.obnefen.eas.management3.struts.jdbc;

import java.io.Serializable;

/**
 * One type row of a CMP type mapping: a Java type and the SQL type it maps to.
 */
public class TypeDescription implements Serializable
{
	private String type;
	private String value;

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
