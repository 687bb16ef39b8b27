/*
 * Stand-in for the EAS server's tool commands: changes a CMP type mapping (Java types and EJB QL
 * functions to SQL) on the command's server.
 */
package com.obnefen.eas.toolcommands.jdbc;

import com.obnefen.eas.server.JDBCResources;

public class JDBCChangeCMPTypeMappingCommandImpl extends JDBCCreateCMPTypeMappingCommandImpl {

	public void execute() throws Exception {
		invoke(JDBCResources.class, "changeCMPTypeMapping", new Object[] { name, description, typeMap });
	}
}
