/*
 * Stand-in for the EAS server's tool command API: removes a cluster of the domain.
 */
package com.obnefen.eas.api.tools;

public interface ClusterRemoveCommand extends ManagementCommand {

	void setClusterName(String clusterName);
}
