/*
 * Stand-in for the EAS server's tool command API: sets a server's JTA settings.
 */
package com.obnefen.eas.api.tools;

public interface ChangeJTACommand extends ManagementCommand {

	void setTmName(String tmName);

	void setGlobalBind(boolean globalBind);

	void setDefaultTransactionTimeout(int seconds);
}
