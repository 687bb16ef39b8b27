/*
 * Stand-in for the EAS server's tool command API: changes a JDBC data source; its driver class
 * travels as the "class" driver property.
 */
package com.obnefen.eas.api.tools;

import java.util.Properties;

public interface JDBCChangeDataSourceCommand extends ManagementCommand {

	void setResourceName(String resourceName);

	void setDescription(String description);

	void setCmpTypeMapping(String cmpTypeMapping);

	void setJndiName(String jndiName);

	void setDriverProperties(Properties driverProperties);

	void setDataSourceLoaderProperties(Properties dataSourceLoaderProperties);
}
