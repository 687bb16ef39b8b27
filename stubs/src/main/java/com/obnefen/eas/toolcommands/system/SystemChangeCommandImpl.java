/*
 * Stand-in for the EAS server's tool command that changes an existing system container: the
 * settings of the create command, applied to the named container.
 */
package com.obnefen.eas.toolcommands.system;

public class SystemChangeCommandImpl extends SystemCreateCommandImpl {

	protected String operation() {
		return "changeSystem";
	}
}
