/*
 * Stand-in for the EAS server's tool commands: changes a JDBC data source of the command's server
 * (description, JNDI name, CMP type mapping, driver and loader properties).
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCChangeDataSourceCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.util.Properties;

public class JDBCChangeDataSourceCommandImpl extends AbstractManagementCommand implements JDBCChangeDataSourceCommand {

	private String resourceName;
	private String description;
	private String cmpTypeMapping;
	private String jndiName;
	private Properties driverProperties;
	private Properties dataSourceLoaderProperties;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCmpTypeMapping(String cmpTypeMapping) {
		this.cmpTypeMapping = cmpTypeMapping;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public void setDriverProperties(Properties driverProperties) {
		this.driverProperties = driverProperties;
	}

	public void setDataSourceLoaderProperties(Properties dataSourceLoaderProperties) {
		this.dataSourceLoaderProperties = dataSourceLoaderProperties;
	}

	public boolean validate() {
		return super.validate() && isSet(resourceName) && isSet(jndiName) && driverProperties != null;
	}

	public void execute() throws Exception {
		invoke(JDBCResources.class, "changeDataSource", new Object[] { resourceName, description, jndiName, cmpTypeMapping, driverProperties, dataSourceLoaderProperties });
	}
}
