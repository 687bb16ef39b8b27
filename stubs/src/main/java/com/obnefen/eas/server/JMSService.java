/*
 * Stand-in for the EAS application server: the JMS part of a server's configuration. Its
 * operations (called through the MEJB by the JMS tool commands) keep the connection factories and
 * destinations in the server's resources "JMSConnectionFactory" and "JMSDestination". A kind may be
 * given short ("Queue", "Topic") or as the JMS interface name; it is kept as the interface name.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.datamodel.JMSConnectionFactory;
import com.obnefen.eas.management3.datamodel.JMSDestination;

import java.util.Iterator;
import java.util.Map;

public class JMSService {

	private final ServerConfig server;

	public JMSService(ServerConfig server) {
		this.server = server;
	}

	private static String type(String kind, String suffix) {
		if ("Queue".equals(kind) || ("javax.jms.Queue" + suffix).equals(kind))
			return "javax.jms.Queue" + suffix;
		if ("Topic".equals(kind) || ("javax.jms.Topic" + suffix).equals(kind))
			return "javax.jms.Topic" + suffix;
		throw new IllegalArgumentException("Unknown JMS kind " + kind);
	}

	private static Object lookup(Map resources, String what, String name) {
		Object resource = resources.get(name);
		if (resource == null)
			throw new IllegalArgumentException("No " + what + " " + name);
		return resource;
	}

	public synchronized void createConnectionFactory(String name, String kind, String jndiName, String clientID, String userName, String password,
			String description) {
		Map factories = server.resources("JMSConnectionFactory");
		if (factories.containsKey(name))
			throw new IllegalArgumentException("The connection factory " + name + " exists");
		JMSConnectionFactory cf = new JMSConnectionFactory();
		cf.setName(name);
		cf.setPassword(password);
		set(cf, kind, jndiName, clientID, userName, description);
		factories.put(name, cf);
	}

	/** A null password keeps the factory's password. */
	public synchronized void changeConnectionFactory(String name, String kind, String jndiName, String clientID, String userName, String password,
			String description) {
		JMSConnectionFactory cf = (JMSConnectionFactory) lookup(server.resources("JMSConnectionFactory"), "connection factory", name);
		set(cf, kind, jndiName, clientID, userName, description);
		if (password != null)
			cf.setPassword(password);
	}

	private static void set(JMSConnectionFactory cf, String kind, String jndiName, String clientID, String userName, String description) {
		cf.setType(type(kind, "ConnectionFactory"));
		cf.setJndiName(jndiName);
		cf.setClientID(clientID);
		cf.setUserName(userName);
		cf.setDescription(description);
	}

	public synchronized void removeConnectionFactory(String name) {
		lookup(server.resources("JMSConnectionFactory"), "connection factory", name);
		server.resources("JMSConnectionFactory").remove(name);
	}

	public synchronized void createDestination(String name, String kind, String jndiName, String errorDestination, int maxRetransmit,
			int retransmitDelay, String description) {
		Map destinations = server.resources("JMSDestination");
		if (destinations.containsKey(name))
			throw new IllegalArgumentException("The destination " + name + " exists");
		JMSDestination d = new JMSDestination();
		d.setName(name);
		set(d, kind, jndiName, errorDestination, maxRetransmit, retransmitDelay, description);
		destinations.put(name, d);
	}

	public synchronized void changeDestination(String name, String kind, String jndiName, String errorDestination, int maxRetransmit,
			int retransmitDelay, String description) {
		set((JMSDestination) lookup(server.resources("JMSDestination"), "destination", name), kind, jndiName, errorDestination, maxRetransmit,
				retransmitDelay, description);
	}

	/** The error destination is empty or another destination of the server. */
	private void set(JMSDestination d, String kind, String jndiName, String errorDestination, int maxRetransmit, int retransmitDelay,
			String description) {
		if (errorDestination != null && errorDestination.length() > 0) {
			if (errorDestination.equals(d.getName()))
				throw new IllegalArgumentException("A destination cannot be its own error destination");
			lookup(server.resources("JMSDestination"), "destination", errorDestination);
		}
		d.setType(type(kind, ""));
		d.setJndiName(jndiName);
		d.setErrorDestination(errorDestination);
		d.setMaxRetransmit(maxRetransmit);
		d.setRetransmitDelay(retransmitDelay);
		d.setDescription(description);
	}

	/** Destinations whose error destination this was are left without one. */
	public synchronized void removeDestination(String name) {
		Map destinations = server.resources("JMSDestination");
		lookup(destinations, "destination", name);
		destinations.remove(name);
		for (Iterator it = destinations.values().iterator(); it.hasNext();) {
			JMSDestination d = (JMSDestination) it.next();
			if (name.equals(d.getErrorDestination()))
				d.setErrorDestination(null);
		}
	}
}
