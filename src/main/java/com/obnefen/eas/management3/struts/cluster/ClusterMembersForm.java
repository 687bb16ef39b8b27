package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the cluster members list page: the rows are the app servers of one cluster.
 */
public class ClusterMembersForm extends ManagementForm
{
    private String clusterName;

    public String getClusterName()
    {
        return clusterName;
    }

    public void setClusterName(String clusterName)
    {
        this.clusterName = clusterName;
    }
}
