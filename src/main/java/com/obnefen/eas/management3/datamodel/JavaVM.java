/*
 * Carries the name, vendor and version strings that the facade's getJavaVM reports for one JVM;
 * each field is null until its setter runs, and setters store values as given.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * One JVM of a server: its name, vendor and version.
 */
public class JavaVM implements Serializable
{
	private String name;
	private String javaVendor;
	private String javaVersion;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getJavaVendor()
	{
		return javaVendor;
	}

	public void setJavaVendor(String javaVendor)
	{
		this.javaVendor = javaVendor;
	}

	public String getJavaVersion()
	{
		return javaVersion;
	}

	public void setJavaVersion(String javaVersion)
	{
		this.javaVersion = javaVersion;
	}
}
