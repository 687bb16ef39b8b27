/*
 * Stand-in for the EAS server's tool command API: where a command reports what it does.
 */
package com.obnefen.eas.api.tools;

public interface ManagementCommandLog {

	void info(String message);

	void error(String message);
}
