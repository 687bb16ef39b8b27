/*
 * Stand-in for the EAS server's tool commands: creates a cluster in the domain's configuration
 * (the Clusters part). Clusters belong to the domain, so no server name is needed.
 */
package com.obnefen.eas.toolcommands.cluster;

import com.obnefen.eas.api.tools.ClusterCreateCommand;
import com.obnefen.eas.server.Clusters;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ClusterCreateCommandImpl extends AbstractManagementCommand implements ClusterCreateCommand {

	protected String clusterName;
	protected String description;
	protected String systemName;
	protected int replicationLevel;

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setReplicationLevel(int replicationLevel) {
		this.replicationLevel = replicationLevel;
	}

	/** The Management EJB, the cluster's name and its system container; no server. */
	public boolean validate() {
		return mejb != null && isSet(clusterName) && isSet(systemName) && replicationLevel >= 0;
	}

	public void execute() throws Exception {
		invoke(Clusters.class, "createCluster", new Object[] { clusterName, description, systemName, new Integer(replicationLevel) });
	}
}
