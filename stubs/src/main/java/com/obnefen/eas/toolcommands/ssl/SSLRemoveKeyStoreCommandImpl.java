/*
 * Stand-in for the EAS server's tool commands: removes a key store or trust store from the
 * server's SSL configuration (the store's file stays).
 */
package com.obnefen.eas.toolcommands.ssl;

import com.obnefen.eas.api.tools.SSLRemoveKeyStoreCommand;
import com.obnefen.eas.server.SSL;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class SSLRemoveKeyStoreCommandImpl extends AbstractManagementCommand implements SSLRemoveKeyStoreCommand {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public boolean validate() {
		return super.validate() && isSet(name);
	}

	public void execute() throws Exception {
		invoke(SSL.class, "removeKeyStore", new Object[] { name });
	}
}
