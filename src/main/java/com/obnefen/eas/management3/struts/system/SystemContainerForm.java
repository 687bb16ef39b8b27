/*
 * Struts form bean holding one system container's editable settings, its state and the option
 * lists the page offers. init puts every non-array field back to a default, and the action calls
 * it before copying in values; the three option arrays are left as they are by init and are
 * refilled by the action afterwards. validate adds a single rule to the checks of the base class.
 */
package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;
import com.obnefen.eas.systemcontainer.ClassLoaderIsolationLevel;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class SystemContainerForm extends UniqueNamedManagementForm
{
	protected String name;
	protected String description;
	protected int fileMonitoringInterval;
	protected String securityRealm;
	protected String volumeInflateStrategy;
	/**
	 * Holds -1 after init; becomes the loaded container's state only when the action loads one.
	 */
	protected int systemState;
	protected boolean fileMonitoringEnabled;
	protected String[] availableRealms;
	protected String[] availableVolumeInflateStrategies;
	protected int containerRunLevel;
	/**
	 * Holds the level's name, not its int value; the action converts in both directions.
	 */
	protected String classLoaderIsolationLevel;
	protected String[] availableClassLoaderIsolationLevels;
	protected boolean kernelContainer;

	/**
	 * The base init runs first, then the defaults a new container form shows: interval 10, realm
	 * "default", strategy "LAZY", the name of isolation level 2, run level 8, both flags off and
	 * state -1.
	 */
	@Override
	public void init()
	{
		super.init();
		name = null;
		description = null;
		fileMonitoringInterval = 10;
		securityRealm = "default";
		volumeInflateStrategy = "LAZY";
		classLoaderIsolationLevel = ClassLoaderIsolationLevel.name(2);
		systemState = -1;
		fileMonitoringEnabled = false;
		containerRunLevel = 8;
		kernelContainer = false;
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

	public String getName()
    {
    	return name;
    }

	public void setName(String name)
    {
    	this.name = name;
    }
	
	public String getSecurityRealm()
    {
    	return securityRealm;
    }

	public void setSecurityRealm(String securityRealm)
    {
    	this.securityRealm = securityRealm;
    }

	public int getSystemState()
	{
		return systemState;
	}
	
	public void setSystemState(int systemState)
	{
		this.systemState = systemState;
	}
	
	public void setAvailableRealms(String[] availableRealms)
	{
		this.availableRealms = availableRealms;
	}
	
	public String[] getAvailableRealms()
	{
		return availableRealms;
	}
	
	/**
	 * The interval is only checked while monitoring is enabled: enabled with 0 adds
	 * "errors.required" under "fileMonitoringInterval", enabled with 5 passes, and disabled with 0
	 * also passes.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest req)
	{
		ActionErrors errors = super.validate(mapping, req);
		if (fileMonitoringEnabled)
		{
			if (!(fileMonitoringInterval > 0))
			{
				errors.add("fileMonitoringInterval", new ActionMessage("errors.required"));
			}
		}

		return errors;
		
	}

	public int getContainerRunLevel()
    {
    	return containerRunLevel;
    }

	public void setContainerRunLevel(int containerRunLevel)
    {
    	this.containerRunLevel = containerRunLevel;
    }

	public String getVolumeInflateStrategy()
    {
    	return volumeInflateStrategy;
    }

	public void setVolumeInflateStrategy(String volumeInflateStrategy)
    {
    	this.volumeInflateStrategy = volumeInflateStrategy;
    }
	
	public String[] getAvailableVolumeInflateStrategies()
    {
    	return availableVolumeInflateStrategies;
    }
	
	public void setAvailableVolumeInflateStrategies(String[] availableVolumeInflateStrategies)
    {
    	this.availableVolumeInflateStrategies = availableVolumeInflateStrategies;
    }

	public String getClassLoaderIsolationLevel()
    {
    	return classLoaderIsolationLevel;
    }

	public void setClassLoaderIsolationLevel(String classLoaderIsolationLevel)
    {
    	this.classLoaderIsolationLevel = classLoaderIsolationLevel;
    }

	public String[] getAvailableClassLoaderIsolationLevels()
    {
    	return availableClassLoaderIsolationLevels;
    }

	public void setAvailableClassLoaderIsolationLevels(String[] availableClassLoaderIsolationLevels)
    {
    	this.availableClassLoaderIsolationLevels = availableClassLoaderIsolationLevels;
    }

	public void setKernelContainer(boolean kernelContainer)
    {
    	this.kernelContainer = kernelContainer;
    }

	public boolean isKernelContainer()
    {
    	return kernelContainer;
    }
}
