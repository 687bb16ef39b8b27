/*
 * Stand-in for the EAS application server: the HTTP part of a server's configuration. Its HTTP
 * end points are kept under the resource kind "HTTPEndPoint", each as a map of its settings
 * (texts, Boolean flags, Integer backlogs and ports); beside them the server's AJP 1.3 connector.
 */
package com.obnefen.eas.server;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HTTPConfiguration {

	private final ServerConfig server;
	private int ajpv13Port = 8009;
	private boolean ajpv13Enabled = true;

	public HTTPConfiguration(ServerConfig server) {
		this.server = server;
	}

	public void createEndpoint(String name, Map settings) {
		Map endpoints = server.resources("HTTPEndPoint");
		synchronized (server) {
			if (endpoints.containsKey(name))
				throw new IllegalArgumentException("HTTP end point " + name + " already exists");
			Map endpoint = new TreeMap();
			change(endpoint, settings);
			endpoints.put(name, endpoint);
		}
	}

	public void changeEndpoint(String name, Map settings) {
		synchronized (server) {
			change(endpoint(name), settings);
		}
	}

	public void removeEndpoint(String name) {
		synchronized (server) {
			endpoint(name);
			server.resources("HTTPEndPoint").remove(name);
		}
	}

	/** A copy of the settings of the named end point. */
	public Map getEndpoint(String name) {
		synchronized (server) {
			return new TreeMap(endpoint(name));
		}
	}

	private Map endpoint(String name) {
		Map endpoint = (Map) server.resources("HTTPEndPoint").get(name);
		if (endpoint == null)
			throw new IllegalArgumentException("No HTTP end point " + name);
		return endpoint;
	}

	/** Sets the given settings; a null value removes the setting. */
	private static void change(Map endpoint, Map settings) {
		for (Iterator it = settings.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() == null)
				endpoint.remove(e.getKey());
			else
				endpoint.put(e.getKey(), e.getValue());
		}
	}

	public synchronized int getAjpv13Port() {
		return ajpv13Port;
	}

	public synchronized void setAjpv13Port(int ajpv13Port) {
		this.ajpv13Port = ajpv13Port;
	}

	public synchronized boolean isAjpv13Enabled() {
		return ajpv13Enabled;
	}

	public synchronized void setAjpv13Enabled(boolean ajpv13Enabled) {
		this.ajpv13Enabled = ajpv13Enabled;
	}
}
