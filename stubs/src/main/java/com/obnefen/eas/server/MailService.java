/*
 * Stand-in for the EAS application server: the mail part of a server's configuration. Its
 * operations (called through the MEJB by the mail tool commands) keep the mail configurations in
 * the server's resources "MailConfiguration".
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.datamodel.MailConfiguration;

import java.util.Map;

public class MailService {

	private final ServerConfig server;

	public MailService(ServerConfig server) {
		this.server = server;
	}

	public synchronized void createConfiguration(String name, String jndiName, String mailHost, String mailFrom, String mailUser, String description) {
		Map configurations = server.resources("MailConfiguration");
		if (configurations.containsKey(name))
			throw new IllegalArgumentException("The mail configuration " + name + " exists");
		MailConfiguration mail = new MailConfiguration();
		mail.setName(name);
		set(mail, jndiName, mailHost, mailFrom, mailUser, description);
		configurations.put(name, mail);
	}

	public synchronized void changeConfiguration(String name, String jndiName, String mailHost, String mailFrom, String mailUser, String description) {
		set(configuration(name), jndiName, mailHost, mailFrom, mailUser, description);
	}

	public synchronized void removeConfiguration(String name) {
		configuration(name);
		server.resources("MailConfiguration").remove(name);
	}

	private MailConfiguration configuration(String name) {
		MailConfiguration mail = (MailConfiguration) server.resources("MailConfiguration").get(name);
		if (mail == null)
			throw new IllegalArgumentException("No mail configuration " + name);
		return mail;
	}

	private static void set(MailConfiguration mail, String jndiName, String mailHost, String mailFrom, String mailUser, String description) {
		mail.setJndiName(jndiName);
		mail.setMailHost(mailHost);
		mail.setMailFrom(mailFrom);
		mail.setMailUser(mailUser);
		mail.setDescription(description);
	}
}
