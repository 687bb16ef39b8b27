/*
 * Stand-in for the EAS server's tool commands: changes a connection pool over a data source (named by
 * its JNDI name) on the command's server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.server.JDBCResources;

public class JDBCChangePooledDataSourceCommandImpl extends JDBCCreatePooledDataSourceCommandImpl {

	public void execute() throws Exception {
		invoke(JDBCResources.class, "changePooledDataSource", new Object[] { resourceName, description, jndiName, dataSourceJndiName, new Integer(maxPoolSize),
				new Integer(connectionTestInterval), connectionTestStatement });
	}
}
