/*
 * Stand-in for the EAS server's utilities: the names of this server and its domain, from the
 * system properties eas.domainName and eas.serverName.
 */
package com.obnefen.eas.util;

public class Util {

	public static String getDomainName() {
		return System.getProperty("eas.domainName", "EASDomain");
	}

	public static String getServerName() {
		return System.getProperty("eas.serverName", "EASServer");
	}
}
