/*
 * Stand-in for the EAS server's tool commands: sets a server's JTA settings. The transaction
 * manager needs a name and a timeout of at least one second.
 */
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.tools.ChangeJTACommand;
import com.obnefen.eas.server.JTAConfiguration;

public class ChangeJTACommandImpl extends AbstractManagementCommand implements ChangeJTACommand {

	private String tmName;
	private boolean globalBind;
	private int defaultTransactionTimeout;

	public void setTmName(String tmName) {
		this.tmName = tmName;
	}

	public void setGlobalBind(boolean globalBind) {
		this.globalBind = globalBind;
	}

	public void setDefaultTransactionTimeout(int seconds) {
		this.defaultTransactionTimeout = seconds;
	}

	public boolean validate() {
		return super.validate() && isSet(tmName) && defaultTransactionTimeout > 0;
	}

	public void execute() throws Exception {
		invoke(JTAConfiguration.class, "change", new Object[] { tmName, Boolean.valueOf(globalBind), Integer.valueOf(defaultTransactionTimeout) });
	}
}
