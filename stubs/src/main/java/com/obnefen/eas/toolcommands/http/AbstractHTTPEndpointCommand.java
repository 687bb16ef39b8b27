/*
 * Stand-in for the EAS server's tool commands: the settings of an HTTP end point that the create
 * and change commands share. An end point needs a name; an enabled protocol needs its port; every
 * backlog and port given must be a number (ports 1 to 65535, backlogs not negative).
 */
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHTTPEndpointCommand extends AbstractManagementCommand {

	protected String name;
	private final Map settings = new HashMap();

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		settings.put("description", description);
	}

	public void setDefaultHost(String defaultHost) {
		settings.put("defaultHost", defaultHost);
	}

	public void setHttpEnabled(boolean httpEnabled) {
		settings.put("httpEnabled", Boolean.valueOf(httpEnabled));
	}

	public void setHttpBacklog(String httpBacklog) {
		settings.put("httpBacklog", httpBacklog);
	}

	public void setHttpPort(String httpPort) {
		settings.put("httpPort", httpPort);
	}

	public void setHttpsEnabled(boolean httpsEnabled) {
		settings.put("httpsEnabled", Boolean.valueOf(httpsEnabled));
	}

	public void setHttpsBacklog(String httpsBacklog) {
		settings.put("httpsBacklog", httpsBacklog);
	}

	public void setHttpsPort(String httpsPort) {
		settings.put("httpsPort", httpsPort);
	}

	public void setVirtualHost(String virtualHost) {
		settings.put("virtualHost", virtualHost);
	}

	public void setAjpEnabled(boolean ajpEnabled) {
		settings.put("ajpEnabled", Boolean.valueOf(ajpEnabled));
	}

	public void setKeystoreName(String keystoreName) {
		settings.put("keystoreName", keystoreName);
	}

	public void setTruststoreName(String truststoreName) {
		settings.put("truststoreName", truststoreName);
	}

	public void setSslProtocol(String sslProtocol) {
		settings.put("sslProtocol", sslProtocol);
	}

	public void setRequireConfidentiality(boolean requireConfidentiality) {
		settings.put("requireConfidentiality", Boolean.valueOf(requireConfidentiality));
	}

	public void setRequireIntegrity(boolean requireIntegrity) {
		settings.put("requireIntegrity", Boolean.valueOf(requireIntegrity));
	}

	public void setRequireTrustInClient(boolean requireTrustInClient) {
		settings.put("requireTrustInClient", Boolean.valueOf(requireTrustInClient));
	}

	public void setRequireTrustInServer(boolean requireTrustInServer) {
		settings.put("requireTrustInServer", Boolean.valueOf(requireTrustInServer));
	}

	public boolean validate() {
		if (!super.validate() || !isSet(name))
			return false;
		if (Boolean.TRUE.equals(settings.get("httpEnabled")) && !isSet((String) settings.get("httpPort")))
			return false;
		if (Boolean.TRUE.equals(settings.get("httpsEnabled")) && !isSet((String) settings.get("httpsPort")))
			return false;
		return number("httpPort", 1, 65535) && number("httpsPort", 1, 65535)
				&& number("httpBacklog", 0, Integer.MAX_VALUE) && number("httpsBacklog", 0, Integer.MAX_VALUE);
	}

	/** Whether the setting is unset or a whole number within the bounds. */
	private boolean number(String key, int min, int max) {
		String value = (String) settings.get(key);
		if (value == null)
			return true;
		try {
			int n = Integer.parseInt(value.trim());
			return n >= min && n <= max;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** The settings as the server keeps them: backlogs and ports as numbers. */
	protected Map settings() {
		Map result = new HashMap(settings);
		String[] numbers = { "httpBacklog", "httpPort", "httpsBacklog", "httpsPort" };
		for (int i = 0; i < numbers.length; i++) {
			String value = (String) result.get(numbers[i]);
			if (value != null)
				result.put(numbers[i], Integer.valueOf(value.trim()));
		}
		return result;
	}
}
