/*
 * Stand-in for the EAS server's tool commands: removes a pooled data source of the command's
 * server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCRemovePooledDataSourceCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JDBCRemovePooledDataSourceCommandImpl extends AbstractManagementCommand implements JDBCRemovePooledDataSourceCommand {

	private String resourceName;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public boolean validate() {
		return super.validate() && isSet(resourceName);
	}

	public void execute() throws Exception {
		invoke(JDBCResources.class, "removePooledDataSource", new Object[] { resourceName });
	}
}
