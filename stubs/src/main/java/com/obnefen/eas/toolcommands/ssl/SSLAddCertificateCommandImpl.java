/*
 * Stand-in for the EAS server's tool commands: has the server create a key pair with a self-signed
 * certificate (distinguished name built from the settings) in a key store or trust store.
 */
package com.obnefen.eas.toolcommands.ssl;

import com.obnefen.eas.api.tools.SSLAddCertificateCommand;
import com.obnefen.eas.server.SSL;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public class SSLAddCertificateCommandImpl extends AbstractManagementCommand implements SSLAddCertificateCommand {

	private String name;
	private String email;
	private String organisation;
	private String department;
	private String city;
	private String zip;
	private String country;
	private String algorithm;
	private int keysize;
	private String signAlgorithm;
	private int validMonths;
	private String certPassword;
	private String keyStoreName;
	private String keyStorePassword;

	public void setName(String name) {
		this.name = name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setOrganisation(String organisation) {
		this.organisation = organisation;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setKeysize(int keysize) {
		this.keysize = keysize;
	}

	public void setSignAlgorithm(String signAlgorithm) {
		this.signAlgorithm = signAlgorithm;
	}

	public void setValidMonths(int validMonths) {
		this.validMonths = validMonths;
	}

	public void setCertPassword(String certPassword) {
		this.certPassword = certPassword;
	}

	public void setKeyStoreName(String keyStoreName) {
		this.keyStoreName = keyStoreName;
	}

	public void setKeyStorePassword(String keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public boolean validate() {
		return super.validate() && isSet(name) && isSet(keyStoreName) && isSet(algorithm) && keysize > 0 && validMonths > 0;
	}

	public void execute() throws Exception {
		StringBuffer dname = new StringBuffer("CN=").append(escape(name));
		append(dname, "OU", department);
		append(dname, "O", organisation);
		append(dname, "L", city);
		append(dname, "2.5.4.17", zip); // postalCode
		append(dname, "C", country);
		append(dname, "EMAILADDRESS", email);
		LocalDate today = LocalDate.now();
		int days = (int) ChronoUnit.DAYS.between(today, today.plusMonths(validMonths));
		invoke(SSL.class, "addCertificate", new Object[] { keyStoreName, isSet(keyStorePassword) ? keyStorePassword : null, name, dname.toString(), algorithm,
				new Integer(keysize), isSet(signAlgorithm) ? signAlgorithm : null, new Integer(days), isSet(certPassword) ? certPassword : null });
	}

	private static void append(StringBuffer dname, String key, String value) {
		if (isSet(value))
			dname.append(", ").append(key).append('=').append(escape(value.trim()));
	}

	/** Escapes the characters with a meaning in a distinguished name (RFC 2253). */
	private static String escape(String value) {
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (",+\"\\<>;=".indexOf(c) >= 0)
				escaped.append('\\');
			escaped.append(c);
		}
		return escaped.toString();
	}
}
