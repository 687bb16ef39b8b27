/*
 * Stand-in for the EAS server's tool command API: removes a JDBC data source by name.
 */
package com.obnefen.eas.api.tools;

public interface JDBCRemoveDataSourceCommand extends ManagementCommand {

	void setResourceName(String resourceName);
}
