/*
 * Stand-in for the EAS server's tool commands: sets a server's embedded database settings. The
 * database needs an address and a port.
 */
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.tools.ChangeEmbeddedDBCommand;
import com.obnefen.eas.server.EmbeddedDBConfiguration;

public class ChangeEmbeddedDBCommandImpl extends AbstractManagementCommand implements ChangeEmbeddedDBCommand {

	private int port;
	private String address;
	private boolean enabled;

	public void setPort(int port) {
		this.port = port;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean validate() {
		return super.validate() && isSet(address) && port > 0 && port <= 65535;
	}

	public void execute() throws Exception {
		invoke(EmbeddedDBConfiguration.class, "change", new Object[] { Integer.valueOf(port), address.trim(), Boolean.valueOf(enabled) });
	}
}
