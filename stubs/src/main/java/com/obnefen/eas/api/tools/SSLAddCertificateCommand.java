/*
 * Stand-in for the EAS server's tool command API: creates a key pair with a self-signed certificate in a key store or trust store.
 */
package com.obnefen.eas.api.tools;

public interface SSLAddCertificateCommand extends ManagementCommand {

	/** The alias, also the certificate's common name. */
	void setName(String name);

	void setEmail(String email);

	void setOrganisation(String organisation);

	void setDepartment(String department);

	void setCity(String city);

	void setZip(String zip);

	void setCountry(String country);

	void setAlgorithm(String algorithm);

	void setKeysize(int keysize);

	void setSignAlgorithm(String signAlgorithm);

	void setValidMonths(int validMonths);

	/** The key's password; none means the store's. */
	void setCertPassword(String certPassword);

	void setKeyStoreName(String keyStoreName);

	/** The store's password; none means the password the server keeps for the store. */
	void setKeyStorePassword(String keyStorePassword);
}
