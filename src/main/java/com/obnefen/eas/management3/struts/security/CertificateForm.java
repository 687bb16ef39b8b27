/*
 * Carries the certificate page's input between requests as plain bean properties. Each getter
 * returns the stored value or array reference as it is, and each setter stores what it receives.
 * init runs the parent's reset, then empties the store and name fields and restores the key pair
 * defaults. It leaves both lists of offered algorithms null until something sets them.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form bean behind the certificate page: the store the certificate belongs to (its kind, name and
 * password) and the settings of a new key pair with its self-signed certificate. The name is the
 * certificate's alias.
 */
public class CertificateForm extends ManagementForm
{
	/**
	 * These three identify the store, and all stay null after init until they are posted or set.
	 */
	protected String keyStoreType;
	protected String keyStoreName;
	protected String keyStorePassword;
	protected String name;
	protected String email;
	protected String organisation;
	protected String department;
	protected String city;
	protected String zip;
	protected String country;
	protected String password;
	protected String algorithm;
	/**
	 * Key length in bits. Like validMonths it is a primitive, so it is never null, and the setter
	 * takes any int without a range check.
	 */
	protected int keysize;
	protected String signAlgorithm;
	protected int validMonths;
	/**
	 * These are the choices offered for algorithm and signAlgorithm. Nothing here ties the chosen
	 * value to these arrays, so a default set by init need not appear in them.
	 */
	protected String[] availableAlgorithms;
	protected String[] availableSignAlgorithms;

	/**
	 * Clears the store and the name fields; a new key pair is RSA, 2048 bits, signed with
	 * SHA1withRSA and valid for 12 months.
	 */
	public void init()
	{
		super.init();

		keyStoreType = null;
		keyStoreName = null;
		keyStorePassword = null;
		name = null;
		email = null;
		organisation = null;
		department = null;
		city = null;
		zip = null;
		country = null;
		password = null;
		// Both defaults name RSA, so the default key fits the default signature algorithm.
		// Changing only one of them can pair a key with a signature algorithm meant for another
		// key type.
		algorithm = "RSA";
		keysize = 2048;
		signAlgorithm = "SHA1withRSA";
		validMonths = 12;
		// These are null rather than empty, so a page that iterates them before they are filled in
		// gets null, not an empty list.
		availableAlgorithms = null;
		availableSignAlgorithms = null;
	}

	public String getKeyStoreType()
	{
		return keyStoreType;
	}

	public void setKeyStoreType(String keyStoreType)
	{
		this.keyStoreType = keyStoreType;
	}

	public String getKeyStoreName()
	{
		return keyStoreName;
	}

	public void setKeyStoreName(String keyStoreName)
	{
		this.keyStoreName = keyStoreName;
	}

	public String getKeyStorePassword()
	{
		return keyStorePassword;
	}

	public void setKeyStorePassword(String keyStorePassword)
	{
		this.keyStorePassword = keyStorePassword;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getOrganisation()
	{
		return organisation;
	}

	public void setOrganisation(String organisation)
	{
		this.organisation = organisation;
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment(String department)
	{
		this.department = department;
	}

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getZip()
	{
		return zip;
	}

	public void setZip(String zip)
	{
		this.zip = zip;
	}

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getAlgorithm()
	{
		return algorithm;
	}

	public void setAlgorithm(String algorithm)
	{
		this.algorithm = algorithm;
	}

	public int getKeysize()
	{
		return keysize;
	}

	public void setKeysize(int keysize)
	{
		this.keysize = keysize;
	}

	public String getSignAlgorithm()
	{
		return signAlgorithm;
	}

	public void setSignAlgorithm(String signAlgorithm)
	{
		this.signAlgorithm = signAlgorithm;
	}

	public int getValidMonths()
	{
		return validMonths;
	}

	public void setValidMonths(int validMonths)
	{
		this.validMonths = validMonths;
	}

	/**
	 * Returns the stored array itself, so a caller that changes its elements also changes the
	 * form's list.
	 */
	public String[] getAvailableAlgorithms()
	{
		return availableAlgorithms;
	}

	public void setAvailableAlgorithms(String[] availableAlgorithms)
	{
		this.availableAlgorithms = availableAlgorithms;
	}

	public String[] getAvailableSignAlgorithms()
	{
		return availableSignAlgorithms;
	}

	public void setAvailableSignAlgorithms(String[] availableSignAlgorithms)
	{
		this.availableSignAlgorithms = availableSignAlgorithms;
	}
}
