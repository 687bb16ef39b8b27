/*
 * Stand-in for the EAS server's tool command API: adds a key store or trust store (a new, empty file, or an existing one) to a server.
 */
package com.obnefen.eas.api.tools;

public interface SSLCreateKeyStoreCommand extends ManagementCommand {

	void setName(String name);

	void setPassword(String password);

	void setType(String type);

	void setPath(String path);

	void setLocal(boolean local);

	void setTrustStore(boolean trustStore);
}
