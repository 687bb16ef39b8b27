package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of one user of a file based realm: name, password, the groups it is in and the groups of
 * the realm to choose from. create tells a new user from one being edited.
 */
public class UserForm extends ManagementForm {

	protected String name;
	protected String password;
	// Not posted when no group box is ticked, so it starts empty.
	protected String[] groups = new String[0];
	protected String[] availableGroups = new String[0];
	protected boolean create;

	public void init() {
		super.init();
		name = null;
		password = null;
		groups = new String[0];
		availableGroups = new String[0];
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String[] getGroups() {
		return groups;
	}

	public void setGroups(String[] groups) {
		this.groups = groups;
	}

	public String[] getAvailableGroups() {
		return availableGroups;
	}

	public void setAvailableGroups(String[] availableGroups) {
		this.availableGroups = availableGroups;
	}

	public boolean isCreate() {
		return create;
	}

	public void setCreate(boolean create) {
		this.create = create;
	}
}
