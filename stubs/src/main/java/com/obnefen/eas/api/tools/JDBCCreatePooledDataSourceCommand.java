/*
 * Stand-in for the EAS server's tool command API: creates a connection pool over a data source
 * (named by the data source's JNDI name).
 */
package com.obnefen.eas.api.tools;

public interface JDBCCreatePooledDataSourceCommand extends ManagementCommand {

	void setResourceName(String resourceName);

	void setDescription(String description);

	void setJndiName(String jndiName);

	void setDataSourceJndiName(String dataSourceJndiName);

	void setMaxPoolSizeInt(int maxPoolSize);

	void setConnectionTestInterval(int connectionTestInterval);

	void setConnectionTestStatement(String connectionTestStatement);
}
