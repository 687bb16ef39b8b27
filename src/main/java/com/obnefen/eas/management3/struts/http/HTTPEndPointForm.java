/*
 * Struts form bean carrying the settings of one HTTP end point between the management pages and
 * the actions: name and description, default and virtual host, HTTP and HTTPS ports and listen
 * backlogs, on/off flags for HTTP, HTTPS and ajpv13, key and trust store names, SSL protocol, four
 * SSL requirement flags, and option lists for the store and protocol choices. init sets every
 * field declared here to a default, several of them read from system properties. reset clears the
 * HTTP flag before Struts copies request parameters in. All state lives in these fields and is
 * read and written through the paired accessors.
 */
package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class HTTPEndPointForm extends UniqueNamedManagementForm
{
	protected String name;
	protected String description;
	protected String defaultHost;
	protected int httpBacklog;
	protected int httpPort;
	protected int httpsBacklog;
	protected int httpsPort;
	protected String virtualHost;
	protected boolean ajpv13Enabled;
	protected boolean httpEnabled;
	protected boolean httpsEnabled;
	protected String keyStoreName;
	protected String trustStoreName;
	
	protected String sslProtocol;

	protected boolean requireConfidentiality;
	protected boolean requireIntegrity;
	protected boolean requireTrustInServer;
	protected boolean requireTrustInClient;
	
	/**
	 * Choices offered for the key and trust store names; init leaves both null, so they stay null
	 * until setAvailableKeyStores or setAvailableTrustStores is called.
	 */
	protected String[] availableKeyStores;
	protected String[] availableTrustStores;

	/**
	 * Protocols offered for sslProtocol; init fills this list with TLS and SSL regardless of the
	 * system property that picks the selected protocol, so the selection is not checked against
	 * this list.
	 */
	protected String[] availableSslProtocols;

	/**
	 * Restores defaults: HTTP on 8080 and HTTPS on 8443, each with a backlog of 500, all three
	 * protocol flags on, and the store names defaultkeystore and defaulttruststore; super.init
	 * runs first, so these assignments come after the parent's.
	 */
	public void init()
	{
		super.init();
		this.name = null;
		this.description = null;
		this.defaultHost = null;
		this.httpBacklog = 500;
		this.httpPort = 8080;
		this.httpsBacklog = 500;
		this.httpsPort = 8443;
		this.virtualHost = null;
		this.ajpv13Enabled = true;
		this.httpEnabled = true;
		this.httpsEnabled = true;
		this.keyStoreName = "defaultkeystore";
		this.trustStoreName = "defaulttruststore";
		// Uses the system property obnefen.ssl.protocol when it is set, otherwise "TLS".
		this.sslProtocol = System.getProperty("obnefen.ssl.protocol", "TLS");
		this.availableSslProtocols = new String[] { "TLS", "SSL" };

		// Boolean.getBoolean is true only when the named system property exists and equals "true"
		// ignoring case, so each requirement flag is false when its property is unset or holds any
		// other text, such as "yes".
		this.requireConfidentiality = Boolean.getBoolean("obnefen.ssl.require_confidentiality");
		this.requireIntegrity = Boolean.getBoolean("obnefen.ssl.require_integrity");
		this.requireTrustInServer = Boolean.getBoolean("obnefen.ssl.require_trust_in_server");
		this.requireTrustInClient = Boolean.getBoolean("obnefen.ssl.require_trust_in_client");
		
		this.availableKeyStores = null;
		this.availableTrustStores = null;
	}

	public String getKeyStoreName()
	{
		return keyStoreName;
	}

	public void setKeyStoreName(String keyStoreName)
	{
		this.keyStoreName = keyStoreName;
	}

	public boolean isRequireConfidentiality()
	{
		return requireConfidentiality;
	}

	public void setRequireConfidentiality(boolean requireConfidentiality)
	{
		this.requireConfidentiality = requireConfidentiality;
	}

	public boolean isRequireIntegrity()
	{
		return requireIntegrity;
	}

	public void setRequireIntegrity(boolean requireIntegrity)
	{
		this.requireIntegrity = requireIntegrity;
	}

	public boolean isRequireTrustInClient()
	{
		return requireTrustInClient;
	}

	public void setRequireTrustInClient(boolean requireTrustInClient)
	{
		this.requireTrustInClient = requireTrustInClient;
	}

	public boolean isRequireTrustInServer()
	{
		return requireTrustInServer;
	}

	public void setRequireTrustInServer(boolean requireTrustInServer)
	{
		this.requireTrustInServer = requireTrustInServer;
	}

	public String getSslProtocol()
	{
		return sslProtocol;
	}

	public void setSslProtocol(String sslProtocol)
	{
		this.sslProtocol = sslProtocol;
	}

	public String getTrustStoreName()
	{
		return trustStoreName;
	}

	public void setTrustStoreName(String trustStoreName)
	{
		this.trustStoreName = trustStoreName;
	}

	public boolean isAjpv13Enabled()
	{
		return ajpv13Enabled;
	}

	public void setAjpv13Enabled(boolean ajpv13Enabled)
	{
		this.ajpv13Enabled = ajpv13Enabled;
	}

	public String getDefaultHost()
	{
		return defaultHost;
	}

	public void setDefaultHost(String defaultHost)
	{
		this.defaultHost = defaultHost;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public int getHttpBacklog()
	{
		return httpBacklog;
	}

	public void setHttpBacklog(int httpBacklog)
	{
		this.httpBacklog = httpBacklog;
	}

	public boolean isHttpEnabled()
	{
		return httpEnabled;
	}

	public void setHttpEnabled(boolean httpEnabled)
	{
		this.httpEnabled = httpEnabled;
	}

	public int getHttpPort()
	{
		return httpPort;
	}

	public void setHttpPort(int httpPort)
	{
		this.httpPort = httpPort;
	}

	public int getHttpsBacklog()
	{
		return httpsBacklog;
	}

	public void setHttpsBacklog(int httpsBacklog)
	{
		this.httpsBacklog = httpsBacklog;
	}

	public boolean isHttpsEnabled()
	{
		return httpsEnabled;
	}

	public void setHttpsEnabled(boolean httpsEnabled)
	{
		this.httpsEnabled = httpsEnabled;
	}

	public int getHttpsPort()
	{
		return httpsPort;
	}

	public void setHttpsPort(int httpsPort)
	{
		this.httpsPort = httpsPort;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getVirtualHost()
	{
		return virtualHost;
	}

	public void setVirtualHost(String virtualHost)
	{
		this.virtualHost = virtualHost;
	}

	/**
	 * Struts calls reset before copying request parameters into the form, and an unchecked
	 * checkbox sends no parameter; clearing httpEnabled here makes an unchecked HTTP box arrive as
	 * false instead of keeping its earlier value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
		setHttpEnabled(false);
	}

	public String[] getAvailableKeyStores()
	{
		return availableKeyStores;
	}

	public void setAvailableKeyStores(String[] availableKeyStores)
	{
		this.availableKeyStores = availableKeyStores;
	}

	public String[] getAvailableTrustStores()
	{
		return availableTrustStores;
	}

	public void setAvailableTrustStores(String[] availableTrustStores)
	{
		this.availableTrustStores = availableTrustStores;
	}

	public String[] getAvailableSslProtocols()
	{
		return availableSslProtocols;
	}

	public void setAvailableSslProtocols(String[] availableSslProtocols)
	{
		this.availableSslProtocols = availableSslProtocols;
	}
}
