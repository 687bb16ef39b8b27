/*
 * Stand-in for the EAS server's utilities: writes what a tool command reports to a log4j category.
 */
package com.obnefen.eas.util;

import com.obnefen.eas.api.tools.ManagementCommandLog;

import org.apache.log4j.Category;

public class Log4jManagementCommandLog implements ManagementCommandLog {

	private final Category category;

	public Log4jManagementCommandLog(Category category) {
		this.category = category;
	}

	public void info(String message) {
		category.info(message);
	}

	public void error(String message) {
		category.error(message);
	}
}
