/*
 * Carries the server-wide SSL defaults in both directions: the facade's getDefaultSSLProperties
 * returns one, and setDefaultSSLProperties takes one back. Editing a bean changes nothing on the
 * server until it is passed to setDefaultSSLProperties. A bean built fresh instead of read first
 * carries null for every name and false for every flag that was not set. The fields are protected,
 * so subclasses can change them without the setters.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * The default SSL properties of a server.
 */
public class SSLProperties implements Serializable
{
	/**
	 * These are store names, not store objects. The facade's getSSLKeyStore takes such a name, and
	 * getSSLKeyStoreNames and getSSLTrustStoreNames list the names the server has.
	 */
	protected String defaultKeystoreName;
	protected String defaultKeymanager;
	protected String defaultTruststoreName;
	protected String defaultSslProtocol;
	/**
	 * These four flags appear with the same names, without the default prefix, on HTTPEndPoint.
	 */
	protected boolean defaultRequireConfidentiality;
	protected boolean defaultRequireIntegrity;
	protected boolean defaultRequireTrustInServer;
	protected boolean defaultRequireTrustInClient;
	/**
	 * The key exchange, hash and cipher choices are held as free strings that the bean does not
	 * check.
	 */
	protected String defaultKeyExchange;
	protected String defaultHash;
	protected String defaultCrypt;

	public String getDefaultKeystoreName()
	{
		return defaultKeystoreName;
	}

	public void setDefaultKeystoreName(String defaultKeystoreName)
	{
		this.defaultKeystoreName = defaultKeystoreName;
	}

	public String getDefaultKeymanager()
	{
		return defaultKeymanager;
	}

	public void setDefaultKeymanager(String defaultKeymanager)
	{
		this.defaultKeymanager = defaultKeymanager;
	}

	public String getDefaultTruststoreName()
	{
		return defaultTruststoreName;
	}

	public void setDefaultTruststoreName(String defaultTruststoreName)
	{
		this.defaultTruststoreName = defaultTruststoreName;
	}

	public String getDefaultSslProtocol()
	{
		return defaultSslProtocol;
	}

	public void setDefaultSslProtocol(String defaultSslProtocol)
	{
		this.defaultSslProtocol = defaultSslProtocol;
	}

	public boolean isDefaultRequireConfidentiality()
	{
		return defaultRequireConfidentiality;
	}

	public void setDefaultRequireConfidentiality(boolean defaultRequireConfidentiality)
	{
		this.defaultRequireConfidentiality = defaultRequireConfidentiality;
	}

	public boolean isDefaultRequireIntegrity()
	{
		return defaultRequireIntegrity;
	}

	public void setDefaultRequireIntegrity(boolean defaultRequireIntegrity)
	{
		this.defaultRequireIntegrity = defaultRequireIntegrity;
	}

	public boolean isDefaultRequireTrustInServer()
	{
		return defaultRequireTrustInServer;
	}

	public void setDefaultRequireTrustInServer(boolean defaultRequireTrustInServer)
	{
		this.defaultRequireTrustInServer = defaultRequireTrustInServer;
	}

	public boolean isDefaultRequireTrustInClient()
	{
		return defaultRequireTrustInClient;
	}

	public void setDefaultRequireTrustInClient(boolean defaultRequireTrustInClient)
	{
		this.defaultRequireTrustInClient = defaultRequireTrustInClient;
	}

	public String getDefaultKeyExchange()
	{
		return defaultKeyExchange;
	}

	public void setDefaultKeyExchange(String defaultKeyExchange)
	{
		this.defaultKeyExchange = defaultKeyExchange;
	}

	public String getDefaultHash()
	{
		return defaultHash;
	}

	public void setDefaultHash(String defaultHash)
	{
		this.defaultHash = defaultHash;
	}

	public String getDefaultCrypt()
	{
		return defaultCrypt;
	}

	public void setDefaultCrypt(String defaultCrypt)
	{
		this.defaultCrypt = defaultCrypt;
	}
}
