/*
 * Stand-in for the EAS server's tool commands: deletes the entry of an alias from a key store or
 * trust store file of the server.
 */
package com.obnefen.eas.toolcommands.ssl;

import com.obnefen.eas.api.tools.SSLRemoveCertificateCommand;
import com.obnefen.eas.server.SSL;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class SSLRemoveCertificateCommandImpl extends AbstractManagementCommand implements SSLRemoveCertificateCommand {

	private String name;
	private String keyStoreName;
	private String keyStorePassword;

	public void setName(String name) {
		this.name = name;
	}

	public void setKeyStoreName(String keyStoreName) {
		this.keyStoreName = keyStoreName;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public boolean validate() {
		return super.validate() && isSet(name) && isSet(keyStoreName);
	}

	public void execute() throws Exception {
		invoke(SSL.class, "removeCertificate", new Object[] { keyStoreName, isSet(keyStorePassword) ? keyStorePassword : null, name });
	}
}
