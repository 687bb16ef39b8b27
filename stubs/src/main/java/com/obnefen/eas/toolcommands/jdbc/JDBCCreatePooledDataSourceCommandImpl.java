/*
 * Stand-in for the EAS server's tool commands: creates a connection pool over a data source (named by
 * its JNDI name) on the command's server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCCreatePooledDataSourceCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JDBCCreatePooledDataSourceCommandImpl extends AbstractManagementCommand implements JDBCCreatePooledDataSourceCommand {

	protected String resourceName;
	protected String description;
	protected String jndiName;
	protected String dataSourceJndiName;
	protected int maxPoolSize;
	protected int connectionTestInterval;
	protected String connectionTestStatement;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setJndiName(String jndiName) {
		this.jndiName = jndiName;
	}

	public void setDataSourceJndiName(String dataSourceJndiName) {
		this.dataSourceJndiName = dataSourceJndiName;
	}

	public void setMaxPoolSizeInt(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public void setConnectionTestInterval(int connectionTestInterval) {
		this.connectionTestInterval = connectionTestInterval;
	}

	public void setConnectionTestStatement(String connectionTestStatement) {
		this.connectionTestStatement = connectionTestStatement;
	}

	/**
	 * Name, JNDI names and a positive pool size; a connection test interval (seconds, 0 for none)
	 * needs the statement to test with.
	 */
	public boolean validate() {
		return super.validate() && isSet(resourceName) && isSet(jndiName) && isSet(dataSourceJndiName) && maxPoolSize > 0
				&& connectionTestInterval >= 0 && (connectionTestInterval == 0 || isSet(connectionTestStatement));
	}

	public void execute() throws Exception {
		invoke(JDBCResources.class, "createPooledDataSource", new Object[] { resourceName, description, jndiName, dataSourceJndiName, new Integer(maxPoolSize),
				new Integer(connectionTestInterval), connectionTestStatement });
	}
}
