package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the page that adds a member to a cluster: the app server chosen among those that are
 * not members yet.
 */
public class ClusterMemberForm extends ManagementForm
{
    private String clusterName;
    private String appServerName;
    private String[] availableAppServerNames = new String[0];

    public void init()
    {
        super.init();
        clusterName = null;
        appServerName = null;
        availableAppServerNames = new String[0];
    }

    public String getClusterName()
    {
        return clusterName;
    }

    public void setClusterName(String clusterName)
    {
        this.clusterName = clusterName;
    }

    public String getAppServerName()
    {
        return appServerName;
    }

    public void setAppServerName(String appServerName)
    {
        this.appServerName = appServerName;
    }

    public String[] getAvailableAppServerNames()
    {
        return availableAppServerNames;
    }

    public void setAvailableAppServerNames(String[] availableAppServerNames)
    {
        this.availableAppServerNames = availableAppServerNames;
    }
}
