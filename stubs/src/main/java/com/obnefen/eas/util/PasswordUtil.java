/*
 * Stand-in for the EAS server's utilities: masks passwords shown on pages.
 */
package com.obnefen.eas.util;

public class PasswordUtil {

	private static final String MASK = "********";

	public static String maskPassword(String password) {
		return password == null ? null : MASK;
	}

	public static boolean isMaskedPassword(String password) {
		return MASK.equals(password);
	}
}
