/*
 * Holds one keystore's details for the keystore page and turns the loaded KeyStore into a
 * certificate table. The table is built on the first call to getCertificateList and then cached;
 * setKeyStore drops the cache so that a new store is read again. isTrustStore decides which
 * editing page each certificate row links to.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.datamodel.SSLCertificate;
import com.obnefen.eas.management3.struts.ManagementForm;
import com.obnefen.tsl.table.TableList;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class SSLKeyStoreForm extends ManagementForm
{
	protected String name;
	protected String path;
	protected boolean local;
	protected KeyStore keyStore;
	protected TableList certificateList;
	protected String password;
	protected String retypedPassword;
	protected String type;
	/**
	 * The types offered on the page; init resets type to "JKS" but leaves this array unchanged.
	 */
	protected String[] availableTypes = {"JKS", "PKCS12"};
	protected boolean trustStore;

	/**
	 * trustStore and availableTypes are not reset here, so callers set trustStore themselves after
	 * init, as SSLKeyStoreAction.init does.
	 */
	public void init()
	{
		super.init();

		name = null;
		path = null;
		local = true;
		keyStore = null;
		certificateList = null;
		password = null;
		retypedPassword = null;
		type = "JKS";
	}

	/**
	 * Gets the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the name
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public boolean isLocal()
	{
		return local;
	}

	public void setLocal(boolean local)
	{
		this.local = local;
	}

	public KeyStore getKeyStore()
	{
		return keyStore;
	}

	public void setKeyStore(KeyStore keyStore)
	{
		this.keyStore = keyStore;
		this.certificateList = null;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * Returns the name of the KeyStore's provider, or "Unknown" while no store is loaded.
	 */
	public String getProvider()
	{
		if (keyStore != null)
			return keyStore.getProvider().getName();
		return "Unknown";
	}

	public TableList getCertificateList()
	{
		// With no KeyStore the table is still created, with no rows, so callers such as
		// deleteCertificate always get a list.
		if (certificateList == null)
		{
			List certs = new ArrayList();
			if (keyStore != null)
			{
				try
				{
					Enumeration e = keyStore.aliases();
					while (e.hasMoreElements())
					{
						String alias = (String) e.nextElement();
						SSLCertificate cert = new SSLCertificate();
						cert.setAlias(alias);

						// Each entry's certificate is read as an X509Certificate to get its expiry
						// date, issuer name and signature algorithm.
						X509Certificate x509Cert = (X509Certificate) keyStore.getCertificate(alias);
						cert.setExpirationDate(x509Cert.getNotAfter());
						cert.setIssuer(x509Cert.getIssuerDN().getName());
						cert.setSignAlgorithm(x509Cert.getSigAlgName());

						if (isTrustStore())
						{
							// Example: in a truststore named main, alias server gives
							// certificate.do?newState=edit&keyStoreType=trustStore&event=init&alias=server&keyStoreName=main.
							cert.setLink(new StringBuffer("certificate.do?newState=edit&keyStoreType=trustStore&event=init&alias=").append(alias).append("&keyStoreName=").append(getName()).toString());
						}
						else
						{
							cert.setLink(new StringBuffer("certificate.do?newState=edit&keyStoreType=keyStore&event=init&alias=").append(alias).append("&keyStoreName=").append(getName()).toString());
						}

						certs.add(cert);
					}
				}
				catch (KeyStoreException e)
				{

				}
			}
			// Also reached after a KeyStoreException from aliases or getCertificate; the
			// certificates gathered before the exception are kept and become the table's rows.
			certificateList = new TableList("alias");
			certificateList.setElements(certs);
		}
		return certificateList;
	}

	public String[] getAvailableTypes()
	{
		return availableTypes;
	}

	public void setAvailableTypes(String[] availableTypes)
	{
		this.availableTypes = availableTypes;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getRetypedPassword()
	{
		return retypedPassword;
	}

	public void setRetypedPassword(String retypedPassword)
	{
		this.retypedPassword = retypedPassword;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public boolean isTrustStore()
	{
		return trustStore;
	}

	public void setTrustStore(boolean trustStore)
	{
		this.trustStore = trustStore;
	}
}
