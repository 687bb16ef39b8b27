/*
 * Stand-in for the EAS server's tool commands: removes a JDBC data source of the command's server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCRemoveDataSourceCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JDBCRemoveDataSourceCommandImpl extends AbstractManagementCommand implements JDBCRemoveDataSourceCommand {

	private String resourceName;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public boolean validate() {
		return super.validate() && isSet(resourceName);
	}

	public void execute() throws Exception {
		invoke(JDBCResources.class, "removeDataSource", new Object[] { resourceName });
	}
}
