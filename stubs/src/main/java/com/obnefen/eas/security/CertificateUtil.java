/*
 * Stand-in for the EAS server's certificate utilities. init() finds the JDK's keytool, which the
 * stand-in server uses to create key pairs and certificates.
 */
package com.obnefen.eas.security;

import java.io.File;

public class CertificateUtil {

	private static File keytool;

	public static void init() {
		File bin = new File(System.getProperty("java.home"), "bin");
		File tool = new File(bin, "keytool");
		keytool = tool.exists() ? tool : new File(bin, "keytool.exe");
	}

	public static File getKeytool() {
		if (keytool == null)
			init();
		return keytool;
	}
}
