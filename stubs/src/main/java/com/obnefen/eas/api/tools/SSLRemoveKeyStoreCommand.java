/*
 * Stand-in for the EAS server's tool command API: removes a key store or trust store from a server.
 */
package com.obnefen.eas.api.tools;

public interface SSLRemoveKeyStoreCommand extends ManagementCommand {

	void setName(String name);
}
