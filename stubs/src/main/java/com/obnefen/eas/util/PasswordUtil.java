/*
 * Stand-in for the EAS server's utilities: masks a password for display, so that the real value
 * never reaches a page, and tells a mask from a password typed in.
 */
package com.obnefen.eas.util;

public class PasswordUtil {

	private static final String MASK = "********";

	public static String maskPassword(String password) {
		return MASK;
	}

	public static boolean isMaskedPassword(String password) {
		return MASK.equals(password);
	}
}
