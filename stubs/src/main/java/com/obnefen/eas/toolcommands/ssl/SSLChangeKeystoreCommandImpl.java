/*
 * Stand-in for the EAS server's tool commands: replaces the settings of a key store or trust store
 * of the server. Works without a log and without validate() being called.
 */
package com.obnefen.eas.toolcommands.ssl;

import com.obnefen.eas.api.tools.SSLChangeKeystoreCommand;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.server.SSL;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class SSLChangeKeystoreCommandImpl extends AbstractManagementCommand implements SSLChangeKeystoreCommand {

	private SSLKeyStore keystore;

	public void setSSLKeystore(SSLKeyStore keystore) {
		this.keystore = keystore;
	}

	public boolean validate() {
		return super.validate() && keystore != null && isSet(keystore.getName()) && isSet(keystore.getPath()) && isSet(keystore.getType());
	}

	public void execute() throws Exception {
		invoke(SSL.class, "changeKeyStore", new Object[] { keystore });
	}
}
