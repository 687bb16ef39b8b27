/*
 * Holds the state of one application's edit or deploy page: its identity fields, the property map,
 * the uploaded archive and the deployment flags. init() clears the identity fields and sets every
 * flag to true. validate() then asks for an archive only while newDeployment is still true.
 * Properties are read and written one key at a time through getProperties/setProperties, or as a
 * whole through the map accessors.
 */
package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.upload.FormFile;

public class ApplicationForm extends ManagementForm {
	protected String name;
	protected String systemName;
	protected String[] availableSystemNames;
	protected String serverName;
	protected List versions;
	protected String activeVersion;
	/**
	 * getProperties and setProperties dereference this directly, so it must not be null; init()
	 * puts in a new empty map, but setPropertiesMap can replace it with anything, including null.
	 */
	protected Properties properties;
	protected FormFile archive;
	protected boolean activate;
	protected boolean restart;
	protected boolean validate;
	protected boolean compilejsp;
	protected String addedKey;
	protected String addedValue;
	protected boolean newDeployment;

	/**
	 * serverName, archive, addedKey and addedValue are not touched here and keep whatever they
	 * held before.
	 */
	public void init() {
		super.init();

		// Reset (null) content
		systemName = null;
		name = null;
		versions = null;
		activeVersion = null;

		// Re-create the properties
		properties = new Properties();

		// Default values
		activate = true;
		restart = true;
		validate = true;
		compilejsp = true;
		// A form counts as a new deployment until setNewDeployment(false) is called after init().
		newDeployment = true;

		availableSystemNames = null;
	}

	public String getName() {
		return name;
	}
	public void setName(String _name) {
		name = _name;
	}

	public Properties getPropertiesMap() {
		return properties;
	}
	public void setPropertiesMap(Properties _properties) {
		properties = _properties;
	}
	public String getProperties(String _key) {
		// Returns null when the key is absent.
		return properties.getProperty(_key);
	}
	public void setProperties(String _key, String _value) {
		// Properties extends Hashtable, so a null key or value throws NullPointerException here.
		properties.setProperty(_key, _value);
	}

	public String getSystemName() {
		return systemName;
	}
	public void setSystemName(String _systemName) {
		systemName = _systemName;
	}

	public FormFile getArchive() {
		return archive;
	}
	public void setArchive(FormFile _archive) {
		archive = _archive;
	}

	public String getActiveVersion() {
		return activeVersion;
	}
	public void setActiveVersion(String _activeVersion) {
		activeVersion = _activeVersion;
	}

	public List getVersions() {
		return versions;
	}
	public void setVersions(List _versions) {
		versions = _versions;
	}

	public boolean isActivate() {
		return activate;
	}
	public void setActivate(boolean _activate) {
		activate = _activate;
	}

	public boolean isRestart() {
		return restart;
	}
	public void setRestart(boolean _restart) {
		restart = _restart;
	}

	public boolean isValidate() {
		return validate;
	}
	public void setValidate(boolean _validate) {
		validate = _validate;
	}

	public boolean isCompilejsp() {
		return compilejsp;
	}
	public void setCompilejsp(boolean _compilejsp) {
		compilejsp = _compilejsp;
	}

	public String getAddedKey() {
		return addedKey;
	}
	public void setAddedKey(String _addedKey) {
		addedKey = _addedKey;
	}

	public String getAddedValue() {
		return addedValue;
	}
	public void setAddedValue(String _addedValue) {
		addedValue = _addedValue;
	}

	public String getServerName() {
		return serverName;
	}
	public void setServerName(String _serverName) {
		serverName = _serverName;
	}

	public boolean isNewDeployment() {
		return newDeployment;
	}
	public void setNewDeployment(boolean _newDeployment) {
		newDeployment = _newDeployment;
	}

	public ActionErrors validate(ActionMapping _mapping, HttpServletRequest _request) {
		ActionErrors errors = super.validate(_mapping, _request);

		// For example, with newDeployment true and an archive whose file name is "", one
		// "errors.required" message is added under "archive"; with newDeployment false the archive
		// is not checked at all.
		if (newDeployment && (archive == null || archive.getFileName() == null || (archive.getFileName().length() == 0))) {
			errors.add("archive", new ActionMessage("errors.required"));
		}

		return errors;
	}

	public String[] getAvailableSystemNames() {
		return availableSystemNames;
	}
	public void setAvailableSystemNames(String[] _systems) {
		availableSystemNames = _systems;
	}
}
