/*
 * Stand-in for the EAS server's tool command API: changes the settings of a key store or trust store of a server.
 */
package com.obnefen.eas.api.tools;

import com.obnefen.eas.security.SSLKeyStore;

public interface SSLChangeKeystoreCommand extends ManagementCommand {

	void setSSLKeystore(SSLKeyStore keystore);
}
