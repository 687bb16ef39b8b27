/*
 * Stand-in for the EAS server's tool commands: creates a CMP type mapping (Java types and EJB QL
 * functions to SQL) on the command's server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.api.tools.JDBCCreateCMPTypeMappingCommand;
import com.obnefen.eas.server.JDBCResources;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.util.Properties;

public class JDBCCreateCMPTypeMappingCommandImpl extends AbstractManagementCommand implements JDBCCreateCMPTypeMappingCommand {

	protected String name;
	protected String description;
	protected Properties typeMap;

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTypeMap(Properties typeMap) {
		this.typeMap = typeMap;
	}

	public boolean validate() {
		return super.validate() && isSet(name) && typeMap != null;
	}

	public void execute() throws Exception {
		invoke(JDBCResources.class, "createCMPTypeMapping", new Object[] { name, description, typeMap });
	}
}
