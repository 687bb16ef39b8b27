/*
 * Stand-in for the EAS server's tool commands: removes a cluster from the domain's configuration
 * (the Clusters part). Clusters belong to the domain, so no server name is needed.
 */
package com.obnefen.eas.toolcommands.cluster;

import com.obnefen.eas.api.tools.ClusterRemoveCommand;
import com.obnefen.eas.server.Clusters;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ClusterRemoveCommandImpl extends AbstractManagementCommand implements ClusterRemoveCommand {

	private String clusterName;

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	/** The Management EJB and the cluster's name; no server. */
	public boolean validate() {
		return mejb != null && isSet(clusterName);
	}

	public void execute() throws Exception {
		invoke(Clusters.class, "removeCluster", new Object[] { clusterName });
	}
}
