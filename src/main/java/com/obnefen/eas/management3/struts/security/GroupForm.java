package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of one group of a file based realm: name, its member users and the users of the realm to
 * choose from.
 */
public class GroupForm extends ManagementForm {

	protected String name;
	// Not posted when no user box is ticked, so it starts empty.
	protected String[] users = new String[0];
	protected String[] availableUsers = new String[0];

	public void init() {
		super.init();
		name = null;
		users = new String[0];
		availableUsers = new String[0];
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String[] getUsers() {
		return users;
	}

	public void setUsers(String[] users) {
		this.users = users;
	}

	public String[] getAvailableUsers() {
		return availableUsers;
	}

	public void setAvailableUsers(String[] availableUsers) {
		this.availableUsers = availableUsers;
	}
}
