/*
 * Stand-in for the EAS server's tool command API: removes the certificate of an alias from a key store or trust store.
 */
package com.obnefen.eas.api.tools;

public interface SSLRemoveCertificateCommand extends ManagementCommand {

	/** The alias of the certificate. */
	void setName(String name);

	void setKeyStoreName(String keyStoreName);

	/** The store's password; none means the password the server keeps for the store. */
	void setKeyStorePassword(String keyStorePassword);
}
