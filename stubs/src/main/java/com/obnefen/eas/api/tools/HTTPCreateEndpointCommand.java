/*
 * Stand-in for the EAS server's tool command API: creates an HTTP end point of a server. Backlogs
 * and ports are given as text; an unset one is left out.
 */
package com.obnefen.eas.api.tools;

public interface HTTPCreateEndpointCommand extends ManagementCommand {

	void setName(String name);

	void setDescription(String description);

	void setDefaultHost(String defaultHost);

	void setHttpEnabled(boolean httpEnabled);

	void setHttpBacklog(String httpBacklog);

	void setHttpPort(String httpPort);

	void setHttpsEnabled(boolean httpsEnabled);

	void setHttpsBacklog(String httpsBacklog);

	void setHttpsPort(String httpsPort);

	void setVirtualHost(String virtualHost);

	void setAjpEnabled(boolean ajpEnabled);

	void setKeystoreName(String keystoreName);

	void setTruststoreName(String truststoreName);

	void setSslProtocol(String sslProtocol);

	void setRequireConfidentiality(boolean requireConfidentiality);

	void setRequireIntegrity(boolean requireIntegrity);

	void setRequireTrustInClient(boolean requireTrustInClient);

	void setRequireTrustInServer(boolean requireTrustInServer);
}
