/*
 * Stand-in for the EAS server's tool command API: creates a JDBC data source, configured either
 * by its driver properties (a data source class) or by URL, credentials and pool settings (a
 * driver).
 */
package com.obnefen.eas.api.tools;

import java.util.Properties;

public interface JDBCCreateDataSourceCommand extends ManagementCommand {

	void setResourceName(String resourceName);

	void setDescription(String description);

	void setCmpTypeMapping(String cmpTypeMapping);

	void setDriverClassname(String driverClassname);

	void setJndiName(String jndiName);

	void setDriverProperties(Properties driverProperties);

	void setConnectUrl(String connectUrl);

	void setDatabaseUsername(String databaseUsername);

	void setDatabasePassword(String databasePassword);

	void setIdleTime(String idleTime);

	void setMaxConnections(String maxConnections);

	void setPreparedStatementCacheSize(String preparedStatementCacheSize);

	void setTimeToLive(String timeToLive);
}
