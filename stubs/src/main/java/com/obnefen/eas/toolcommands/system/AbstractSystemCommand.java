/*
 * Stand-in for the EAS server's system container tool commands: what they share, the name of
 * the container they act on.
 */
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public abstract class AbstractSystemCommand extends AbstractManagementCommand {

	protected String systemName;

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public boolean validate() {
		return super.validate() && isSet(systemName);
	}
}
