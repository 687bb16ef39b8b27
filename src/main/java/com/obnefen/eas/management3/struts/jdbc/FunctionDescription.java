package com.obnefen.eas.management3.struts.jdbc;

import java.io.Serializable;

/**
 * One function row of a CMP type mapping: an EJB QL function, its argument count and the SQL it
 * maps to (?1..?n standing for the arguments).
 */
public class FunctionDescription implements Serializable
{
	private String name;
	private String parameters;
	private String value;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getParameters()
	{
		return parameters;
	}

	public void setParameters(String parameters)
	{
		this.parameters = parameters;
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
