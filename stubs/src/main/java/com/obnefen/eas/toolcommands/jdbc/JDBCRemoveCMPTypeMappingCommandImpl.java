/*
 * Stand-in for the EAS server's tool commands: removes a CMP type mapping of the command's server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCRemoveCMPTypeMappingCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class JDBCRemoveCMPTypeMappingCommandImpl extends AbstractManagementCommand implements JDBCRemoveCMPTypeMappingCommand {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public boolean validate() {
		return super.validate() && isSet(name);
	}

	public void execute() throws Exception {
		invoke(JDBCResources.class, "removeCMPTypeMapping", new Object[] { name });
	}
}
