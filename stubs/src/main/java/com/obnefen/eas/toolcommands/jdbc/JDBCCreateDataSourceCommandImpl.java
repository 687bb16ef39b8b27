/*
 * Stand-in for the EAS server's tool commands: creates a JDBC data source on the command's server.
 * A data source class is configured by its driver properties; a driver by URL, credentials and the
 * loader's pool settings, which this command gathers into the driver and loader properties.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCCreateDataSourceCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.util.Properties;

public class JDBCCreateDataSourceCommandImpl extends AbstractManagementCommand implements JDBCCreateDataSourceCommand {

	private String resourceName;
	private String description;
	private String cmpTypeMapping;
	private String driverClassname;
	private String jndiName;
	private Properties driverProperties;
	private String connectUrl;
	private String databaseUsername;
	private String databasePassword;
	private String idleTime;
	private String maxConnections;
	private String preparedStatementCacheSize;
	private String timeToLive;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCmpTypeMapping(String cmpTypeMapping) {
		this.cmpTypeMapping = cmpTypeMapping;
	}

	public void setDriverClassname(String driverClassname) {
		this.driverClassname = driverClassname;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public void setDriverProperties(Properties driverProperties) {
		this.driverProperties = driverProperties;
	}

	public void setConnectUrl(String connectUrl) {
		this.connectUrl = connectUrl;
	}

	public void setDatabaseUsername(String databaseUsername) {
		this.databaseUsername = databaseUsername;
	}

	public void setDatabasePassword(String databasePassword) {
		this.databasePassword = databasePassword;
	}

	public void setIdleTime(String idleTime) {
		this.idleTime = idleTime;
	}

	public void setMaxConnections(String maxConnections) {
		this.maxConnections = maxConnections;
	}

	public void setPreparedStatementCacheSize(String preparedStatementCacheSize) {
		this.preparedStatementCacheSize = preparedStatementCacheSize;
	}

	public void setTimeToLive(String timeToLive) {
		this.timeToLive = timeToLive;
	}

	/** Name, JNDI name and driver class, and either driver properties or a URL. */
	public boolean validate() {
		return super.validate() && isSet(resourceName) && isSet(jndiName) && isSet(driverClassname) && (driverProperties != null || isSet(connectUrl));
	}

	public void execute() throws Exception {
		Properties properties = new Properties();
		Properties loaderProperties = new Properties();
		if (driverProperties != null)
			properties.putAll(driverProperties);
		else {
			put(properties, "url", connectUrl);
			put(properties, "user", databaseUsername);
			put(properties, "password", databasePassword);
			put(loaderProperties, "idleTime", idleTime);
			put(loaderProperties, "maxConnections", maxConnections);
			put(loaderProperties, "preparedStatementCacheSize", preparedStatementCacheSize);
			put(loaderProperties, "timeToLive", timeToLive);
		}
		properties.setProperty("class", driverClassname);
		loaderProperties.setProperty("class", driverClassname);
		invoke(JDBCResources.class, "createDataSource", new Object[] { resourceName, description, jndiName, cmpTypeMapping, properties, loaderProperties });
	}

	private static void put(Properties properties, String key, String value) {
		if (value != null)
			properties.setProperty(key, value);
	}
}
