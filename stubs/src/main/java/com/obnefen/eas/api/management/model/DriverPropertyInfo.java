/*
 * Stand-in for the EAS server's management model: one connection property a JDBC driver (or data
 * source class) accepts, with its current value, as the server's driver reports it.
 */
package com.obnefen.eas.api.management.model;

import java.io.Serializable;

public class DriverPropertyInfo implements Serializable {

	private final String name;
	private final String value;

	public DriverPropertyInfo(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
