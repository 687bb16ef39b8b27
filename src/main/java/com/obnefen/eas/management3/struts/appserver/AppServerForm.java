/*
 * Holds the values shown on the application server page as plain bean properties that the page
 * reads and an action fills in. init clears every field after the inherited reset, so a reused
 * form never shows a previous server's details.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.List;

/**
 * Form behind the server page: the server's details and its JVMs (JavaVM rows).
 */
public class AppServerForm extends ManagementForm
{
	protected String hostname;
	protected String domainName;
	protected String serverName;
	protected String version;
	protected String domainDir;
	protected boolean develMode;
	protected boolean debugMode;
	protected List vmsList;

	/**
	 * Returns the form to its empty state: fields go to null or false and vmsList to null, so a
	 * page reading vmsList before an action sets it gets null, not an empty list.
	 */
	public void init()
	{
		super.init();
		hostname = null;
		domainName = null;
		serverName = null;
		version = null;
		domainDir = null;
		develMode = false;
		debugMode = false;
		vmsList = null;
	}

	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDomainDir() {
		return domainDir;
	}
	public void setDomainDir(String domainDir) {
		this.domainDir = domainDir;
	}
	/**
	 * The boolean properties use get rather than is; JavaBeans introspection accepts either for a
	 * boolean, so the property is still named develMode (and debugMode below).
	 */
	public boolean getDevelMode() {
		return develMode;
	}
	public void setDevelMode(boolean develMode) {
		this.develMode = develMode;
	}
	public boolean getDebugMode() {
		return debugMode;
	}
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
	public List getVmsList() {
		return vmsList;
	}
	public void setVmsList(List vmsList) {
		this.vmsList = vmsList;
	}
}
