/*
 * Stand-in for the EAS server's tool commands: changes the description, system container and
 * replication level of a cluster of the domain (the Clusters part).
 */
package com.obnefen.eas.toolcommands.cluster;

import com.obnefen.eas.server.Clusters;

public class ClusterChangeCommandImpl extends ClusterCreateCommandImpl {

	public void execute() throws Exception {
		invoke(Clusters.class, "changeCluster", new Object[] { clusterName, description, systemName, new Integer(replicationLevel) });
	}
}
