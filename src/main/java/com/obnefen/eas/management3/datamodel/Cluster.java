package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;

/**
 * A cluster of the domain as the console shows it: its name, description, the system container
 * its members run and its replication level, with the link of its tree node.
 */
public class Cluster implements Serializable
{
    private String name;
    private String description;
    private String systemName;
    private int replicationLevel;
    private String link;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getSystemName()
    {
        return systemName;
    }

    public void setSystemName(String systemName)
    {
        this.systemName = systemName;
    }

    public int getReplicationLevel()
    {
        return replicationLevel;
    }

    public void setReplicationLevel(int replicationLevel)
    {
        this.replicationLevel = replicationLevel;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }
}
