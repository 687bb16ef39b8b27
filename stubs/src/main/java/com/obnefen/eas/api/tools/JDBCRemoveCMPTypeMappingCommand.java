/*
 * Stand-in for the EAS server's tool command API: removes a CMP type mapping by name.
 */
package com.obnefen.eas.api.tools;

public interface JDBCRemoveCMPTypeMappingCommand extends ManagementCommand {

	void setName(String name);
}
