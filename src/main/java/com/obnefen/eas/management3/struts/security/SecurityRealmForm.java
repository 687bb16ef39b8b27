/*
 * Holds the realm page's fields between the action's events: name, description, realm class, a map
 * of extra prefs, the realm classes offered, a pending key and value, and the user and group
 * tables. init restores defaults, setting the class to the file-based realm and starting an empty
 * prefs map, and the action calls it before it fills the form.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

import java.util.HashMap;
import java.util.Map;

public class SecurityRealmForm extends ManagementForm {

	protected String name;
	protected String description;
	protected String realmClass;
	/**
	 * getExtraPrefs and setExtraPrefs work on whichever map was set last, by init or
	 * setExtraPrefsMap; if that map is null, both throw NullPointerException.
	 */
	protected Map extraPrefsMap;
	
	/**
	 * init leaves this as it is; the action refills it through setData each time it loads the
	 * form.
	 */
	protected String[] availableRealms;
	
	/**
	 * The key and value typed for a new pref; the action's addProperty moves them into the map and
	 * then clears them.
	 */
	protected String addedKey;
	protected String addedValue;
	
	protected TableList userPrincipals;
	protected TableList groupPrincipals;
	
	public void init() {
		super.init();
		name = null;
		description = null;
		realmClass = "com.obnefen.eas.security.FileBasedEASRealm";
		extraPrefsMap = new HashMap();
		// A realm that is not file based shows no users and groups of a realm shown before.
		userPrincipals = null;
		groupPrincipals = null;
	}
		
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public String getRealmClass() {
		return realmClass;
	}


	public void setRealmClass(String realmClass) {
		this.realmClass = realmClass;
	}


	public Map getExtraPrefsMap() {
		return extraPrefsMap;
	}


	public void setExtraPrefsMap(Map extraPrefsMap) {
		this.extraPrefsMap = extraPrefsMap;
	}
	
	public Object getExtraPrefs(String key) {
		
		return getExtraPrefsMap().get(key);
	}


	public void setExtraPrefs(String key, Object value) {
		extraPrefsMap.put(key, value);
	
	}


	public String[] getAvailableRealms() {
		return availableRealms;
	}


	public void setAvailableRealms(String[] availableRealms) {
		this.availableRealms = availableRealms;
	}


	public String getAddedKey() {
		return addedKey;
	}


	public void setAddedKey(String addedKey) {
		this.addedKey = addedKey;
	}


	public String getAddedValue() {
		return addedValue;
	}


	public void setAddedValue(String addedValue) {
		this.addedValue = addedValue;
	}
	
	
	public TableList getGroupPrincipals() {
		return groupPrincipals;
	}


	public void setGroupPrincipals(TableList groupPrincipals) {
		this.groupPrincipals = groupPrincipals;
	}


	public TableList getUserPrincipals() {
		return userPrincipals;
	}


	public void setUserPrincipals(TableList userPrincipals) {
		this.userPrincipals = userPrincipals;
	}
}
