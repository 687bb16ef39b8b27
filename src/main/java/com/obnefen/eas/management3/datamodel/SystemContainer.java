/*
 * Carries one system container as the facade's getSystemContainer returns it; setters store values
 * as given and check nothing. Several settings are held by name or number rather than as objects.
 * Showing or choosing them therefore means mapping them through the facade.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * One system container of a server as the facade reports it: its settings, its state and the
 * link of its tree node for the list page.
 */
public class SystemContainer implements Serializable
{
	private String name;
	private String description;
	private boolean fileMonitoringEnabled;
	/**
	 * Stored apart from fileMonitoringEnabled, so the bean keeps an interval even while monitoring
	 * is off.
	 */
	private int fileMonitoringInterval;
	/**
	 * A realm name; the facade's getSecurityRealm takes such a name to fetch the SecurityRealm
	 * itself.
	 */
	private String securityRealm;
	/**
	 * A plain String that is not checked against the facade's getAvailableVolumeInflateStrategies.
	 */
	private String volumeInflateStrategy;
	/**
	 * Nothing here checks that the number falls within the levels the facade's
	 * getAvailableClassLoaderIsolationLevels lists.
	 */
	private int classLoaderIsolationLevel;
	private int containerRunLevel;
	private boolean kernelContainer;
	/**
	 * Defaults to 0, so a bean whose state was never set reads as stopped.
	 */
	private int state;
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

	public boolean isFileMonitoringEnabled()
	{
		return fileMonitoringEnabled;
	}

	public void setFileMonitoringEnabled(boolean fileMonitoringEnabled)
	{
		this.fileMonitoringEnabled = fileMonitoringEnabled;
	}

	public int getFileMonitoringInterval()
	{
		return fileMonitoringInterval;
	}

	public void setFileMonitoringInterval(int fileMonitoringInterval)
	{
		this.fileMonitoringInterval = fileMonitoringInterval;
	}

	public String getSecurityRealm()
	{
		return securityRealm;
	}

	public void setSecurityRealm(String securityRealm)
	{
		this.securityRealm = securityRealm;
	}

	public String getVolumeInflateStrategy()
	{
		return volumeInflateStrategy;
	}

	public void setVolumeInflateStrategy(String volumeInflateStrategy)
	{
		this.volumeInflateStrategy = volumeInflateStrategy;
	}

	/** The level as a number; ClassLoaderIsolationLevel.name gives its name. */
	public int getClassLoaderIsolationLevel()
	{
		return classLoaderIsolationLevel;
	}

	public void setClassLoaderIsolationLevel(int classLoaderIsolationLevel)
	{
		this.classLoaderIsolationLevel = classLoaderIsolationLevel;
	}

	public int getContainerRunLevel()
	{
		return containerRunLevel;
	}

	public void setContainerRunLevel(int containerRunLevel)
	{
		this.containerRunLevel = containerRunLevel;
	}

	public boolean isKernelContainer()
	{
		return kernelContainer;
	}

	public void setKernelContainer(boolean kernelContainer)
	{
		this.kernelContainer = kernelContainer;
	}

	/** 0: stopped, 1: running. */
	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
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
