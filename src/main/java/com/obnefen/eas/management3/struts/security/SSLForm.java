/*
 * Holds the values of the SSL defaults page between SSLAction and the view. The eleven default
 * fields match, one to one, the properties SSLAction copies to and from SSLProperties. The two
 * name arrays carry the keystore and truststore names the page offers. init must run before the
 * action fills the form, so that nothing left from an earlier request is shown.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

public class SSLForm extends ManagementForm
{
	protected String defaultKeystoreName;
	protected String defaultKeymanager;
	protected String defaultTruststoreName;
	protected String defaultSslProtocol;
	/**
	 * The four require flags are read through getX rather than isX, which is how SSLAction.save
	 * reads them.
	 */
	protected boolean defaultRequireConfidentiality;
	protected boolean defaultRequireIntegrity;
	protected boolean defaultRequireTrustInServer;
	protected boolean defaultRequireTrustInClient;
	protected String defaultKeyExchange;
	protected String defaultHash;
	protected String defaultCrypt;

	/**
	 * Filled only by SSLAction from the facade, in init and again after save; nothing in the form
	 * derives them from the other fields.
	 */
	protected String[] availableKeystores;
	protected String[] availableTruststores;

	/**
	 * Resets every field after the base class reset: strings and arrays to null, flags to false.
	 * SSLAction.init calls this before copying, so when there is no SSL node the page shows this
	 * empty state.
	 */
	public void init()
	{
		super.init();

		defaultKeystoreName = null;
		defaultKeymanager = null;
		defaultTruststoreName = null;
		defaultSslProtocol = null;
		defaultRequireConfidentiality = false;
		defaultRequireIntegrity = false;
		defaultRequireTrustInServer = false;
		defaultRequireTrustInClient = false;
		defaultKeyExchange = null;
		defaultHash = null;
		defaultCrypt = null;

		availableKeystores = null;
		availableTruststores = null;
	}

	public String getDefaultCrypt()
	{
		return defaultCrypt;
	}

	public void setDefaultCrypt(String defaultCrypt)
	{
		this.defaultCrypt = defaultCrypt;
	}

	public String getDefaultHash()
	{
		return defaultHash;
	}

	public void setDefaultHash(String defaultHash)
	{
		this.defaultHash = defaultHash;
	}

	public String getDefaultKeyExchange()
	{
		return defaultKeyExchange;
	}

	public void setDefaultKeyExchange(String defaultKeyExchange)
	{
		this.defaultKeyExchange = defaultKeyExchange;
	}

	public String getDefaultKeymanager()
	{
		return defaultKeymanager;
	}

	public void setDefaultKeymanager(String defaultKeymanager)
	{
		this.defaultKeymanager = defaultKeymanager;
	}

	public String getDefaultKeystoreName()
	{
		return defaultKeystoreName;
	}

	public void setDefaultKeystoreName(String defaultKeystoreName)
	{
		this.defaultKeystoreName = defaultKeystoreName;
	}

	/**
	 * Like the other accessors, these only read and write the field. SSLAction copies the form to
	 * SSLProperties field by field, so a new setting needs a pair here, a line in init, and lines
	 * in both action methods.
	 */
	public boolean getDefaultRequireConfidentiality()
	{
		return defaultRequireConfidentiality;
	}

	public void setDefaultRequireConfidentiality(boolean defaultRequireConfidentiality)
	{
		this.defaultRequireConfidentiality = defaultRequireConfidentiality;
	}

	public boolean getDefaultRequireIntegrity()
	{
		return defaultRequireIntegrity;
	}

	public void setDefaultRequireIntegrity(boolean defaultRequireIntegrity)
	{
		this.defaultRequireIntegrity = defaultRequireIntegrity;
	}

	public boolean getDefaultRequireTrustInClient()
	{
		return defaultRequireTrustInClient;
	}

	public void setDefaultRequireTrustInClient(boolean defaultRequireTrustInClient)
	{
		this.defaultRequireTrustInClient = defaultRequireTrustInClient;
	}

	public boolean getDefaultRequireTrustInServer()
	{
		return defaultRequireTrustInServer;
	}

	public void setDefaultRequireTrustInServer(boolean defaultRequireTrustInServer)
	{
		this.defaultRequireTrustInServer = defaultRequireTrustInServer;
	}

	public String getDefaultSslProtocol()
	{
		return defaultSslProtocol;
	}

	public void setDefaultSslProtocol(String defaultSslProtocol)
	{
		this.defaultSslProtocol = defaultSslProtocol;
	}

	public String getDefaultTruststoreName()
	{
		return defaultTruststoreName;
	}

	public void setDefaultTruststoreName(String defaultTruststoreName)
	{
		this.defaultTruststoreName = defaultTruststoreName;
	}

	/**
	 * Returns the array as it was set; null after init means no list has been loaded yet.
	 */
	public String[] getAvailableKeystores()
	{
		return availableKeystores;
	}

	public void setAvailableKeystores(String[] availableKeystores)
	{
		this.availableKeystores = availableKeystores;
	}

	public String[] getAvailableTruststores()
	{
		return availableTruststores;
	}

	public void setAvailableTruststores(String[] availableTruststores)
	{
		this.availableTruststores = availableTruststores;
	}
}
