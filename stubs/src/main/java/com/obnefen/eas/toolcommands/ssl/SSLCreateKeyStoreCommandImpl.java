/*
 * Stand-in for the EAS server's tool commands: adds a key store or trust store to the server's SSL
 * configuration; the server writes a new, empty store file (or opens an existing one).
 */
package com.obnefen.eas.toolcommands.ssl;

import com.obnefen.eas.api.tools.SSLCreateKeyStoreCommand;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.server.SSL;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class SSLCreateKeyStoreCommandImpl extends AbstractManagementCommand implements SSLCreateKeyStoreCommand {

	private final SSLKeyStore store = new SSLKeyStore();

	public void setName(String name) {
		store.setName(name);
	}

	public void setPassword(String password) {
		store.setPassword(password);
	}

	public void setType(String type) {
		store.setType(type);
	}

	public void setPath(String path) {
		store.setPath(path);
	}

	public void setLocal(boolean local) {
		store.setLocal(local);
	}

	public void setTrustStore(boolean trustStore) {
		store.setTrustStore(trustStore);
	}

	public boolean validate() {
		return super.validate() && isSet(store.getName()) && isSet(store.getPath()) && isSet(store.getType()) && isSet(store.getPassword());
	}

	public void execute() throws Exception {
		invoke(SSL.class, "createKeyStore", new Object[] { store });
	}
}
