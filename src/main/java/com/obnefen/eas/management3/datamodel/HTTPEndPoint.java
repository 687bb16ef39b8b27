/*
 * Carries one HTTP end point as the facade's getHTTPEndPoint returns it, with plain getters and
 * setters and no checks. The enabled flags and the ports are set separately. So the bean can hold
 * a port for a protocol whose flag is false, or a true flag with a null port. Setters change only
 * this object and write nothing back to the server.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * An HTTP end point of a server as the facade reads it. Backlogs and ports are null when the
 * server holds none for the protocol. link is the console page of the end point, set by the
 * list action.
 */
public class HTTPEndPoint implements Serializable
{
	private String name;
	private String description;
	private String defaultHost;
	private boolean httpEnabled;
	/**
	 * Boxed so that "none" can be null. Code that assigns one of these to an int unboxes it and
	 * throws NullPointerException when it is null.
	 */
	private Integer httpBacklog;
	private Integer httpPort;
	private boolean httpsEnabled;
	private Integer httpsBacklog;
	private Integer httpsPort;
	private String virtualHost;
	/**
	 * Stored per end point, apart from the facade's server-wide isAjpv13Enabled and
	 * setAjpv13Enabled; setting this field does not call them.
	 */
	private boolean ajpv13Enabled;
	/**
	 * Key store and trust store are held by name; the facade's getSSLKeyStore takes such a name to
	 * fetch the store itself.
	 */
	private String keystoreName;
	private String truststoreName;
	private String sslProtocol;
	/**
	 * These four flags share their names, apart from the default prefix, with the server defaults
	 * that SSLProperties holds; each is false until set.
	 */
	private boolean requireConfidentiality;
	private boolean requireIntegrity;
	private boolean requireTrustInServer;
	private boolean requireTrustInClient;
	private String link;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }

	public String getDefaultHost() { return defaultHost; }
	public void setDefaultHost(String defaultHost) { this.defaultHost = defaultHost; }

	public boolean isHttpEnabled() { return httpEnabled; }
	public void setHttpEnabled(boolean httpEnabled) { this.httpEnabled = httpEnabled; }

	public Integer getHttpBacklog() { return httpBacklog; }
	public void setHttpBacklog(Integer httpBacklog) { this.httpBacklog = httpBacklog; }

	public Integer getHttpPort() { return httpPort; }
	public void setHttpPort(Integer httpPort) { this.httpPort = httpPort; }

	public boolean isHttpsEnabled() { return httpsEnabled; }
	public void setHttpsEnabled(boolean httpsEnabled) { this.httpsEnabled = httpsEnabled; }

	public Integer getHttpsBacklog() { return httpsBacklog; }
	public void setHttpsBacklog(Integer httpsBacklog) { this.httpsBacklog = httpsBacklog; }

	public Integer getHttpsPort() { return httpsPort; }
	public void setHttpsPort(Integer httpsPort) { this.httpsPort = httpsPort; }

	public String getVirtualHost() { return virtualHost; }
	public void setVirtualHost(String virtualHost) { this.virtualHost = virtualHost; }

	public boolean isAjpv13Enabled() { return ajpv13Enabled; }
	public void setAjpv13Enabled(boolean ajpv13Enabled) { this.ajpv13Enabled = ajpv13Enabled; }

	public String getKeystoreName() { return keystoreName; }
	public void setKeystoreName(String keystoreName) { this.keystoreName = keystoreName; }

	public String getTruststoreName() { return truststoreName; }
	public void setTruststoreName(String truststoreName) { this.truststoreName = truststoreName; }

	public String getSslProtocol() { return sslProtocol; }
	public void setSslProtocol(String sslProtocol) { this.sslProtocol = sslProtocol; }

	public boolean isRequireConfidentiality() { return requireConfidentiality; }
	public void setRequireConfidentiality(boolean requireConfidentiality) { this.requireConfidentiality = requireConfidentiality; }

	public boolean isRequireIntegrity() { return requireIntegrity; }
	public void setRequireIntegrity(boolean requireIntegrity) { this.requireIntegrity = requireIntegrity; }

	public boolean isRequireTrustInServer() { return requireTrustInServer; }
	public void setRequireTrustInServer(boolean requireTrustInServer) { this.requireTrustInServer = requireTrustInServer; }

	public boolean isRequireTrustInClient() { return requireTrustInClient; }
	public void setRequireTrustInClient(boolean requireTrustInClient) { this.requireTrustInClient = requireTrustInClient; }

	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
}
