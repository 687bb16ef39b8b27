/*
 * Stand-in for the EAS server's tool command API: removes a pooled data source by name.
 */
package com.obnefen.eas.api.tools;

public interface JDBCRemovePooledDataSourceCommand extends ManagementCommand {

	void setResourceName(String resourceName);
}
