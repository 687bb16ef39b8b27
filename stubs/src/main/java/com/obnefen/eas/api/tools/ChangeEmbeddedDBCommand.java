/*
 * Stand-in for the EAS server's tool command API: sets a server's embedded database settings.
 */
package com.obnefen.eas.api.tools;

public interface ChangeEmbeddedDBCommand extends ManagementCommand {

	void setPort(int port);

	void setAddress(String address);

	void setEnabled(boolean enabled);
}
