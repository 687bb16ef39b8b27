/*
 * Stand-in for the EAS server's tool command API: creates a CMP type mapping (Java types and EJB
 * QL functions to the database's SQL).
 */
package com.obnefen.eas.api.tools;

import java.util.Properties;

public interface JDBCCreateCMPTypeMappingCommand extends ManagementCommand {

	void setName(String name);

	void setDescription(String description);

	void setTypeMap(Properties typeMap);
}
