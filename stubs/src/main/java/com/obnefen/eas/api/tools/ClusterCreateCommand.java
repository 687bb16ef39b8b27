/*
 * Stand-in for the EAS server's tool command API: creates a cluster of the domain with its
 * description, system container and replication level.
 */
package com.obnefen.eas.api.tools;

public interface ClusterCreateCommand extends ManagementCommand {

	void setClusterName(String clusterName);

	void setDescription(String description);

	void setSystemName(String systemName);

	void setReplicationLevel(int replicationLevel);
}
