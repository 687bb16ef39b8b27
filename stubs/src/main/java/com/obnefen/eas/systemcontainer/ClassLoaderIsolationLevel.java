/*
 * Stand-in for the EAS server's system container library: the class loader isolation levels of a
 * system container. A container keeps the level as a number; the console shows its name.
 */
package com.obnefen.eas.systemcontainer;

public class ClassLoaderIsolationLevel {

	private static final String[] NAMES = { "NONE", "APPLICATION", "MODULE" };

	/** All level names, in the order of their values. */
	public static String[] names() {
		return NAMES.clone();
	}

	/** The name of a level value. */
	public static String name(int level) {
		if (level < 0 || level >= NAMES.length)
			throw new IllegalArgumentException("Unknown class loader isolation level " + level);
		return NAMES[level];
	}

	/** The value of a level name. */
	public static int valueOf(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equals(name))
				return i;
		}
		throw new IllegalArgumentException("Unknown class loader isolation level " + name);
	}
}
