/*
 * Holds and checks the cluster page's input. validate stops at the first missing piece: without a
 * name it reports only that, otherwise it adds a missing system container to the inherited errors.
 * availableSystemNames feeds the container choice, and init restores it to an empty array rather
 * than null.
 */
package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of the cluster page: name, description, system container and replication level, with the
 * system containers to choose from.
 */
public class ClusterForm extends UniqueNamedManagementForm
{
    private String name;
    private String description;
    private String systemName;
    private int replicationLevel;
    /**
     * Starts as an empty array, so a page listing the choices sees no entries rather than null
     * until an action sets the names.
     */
    private String[] availableSystemNames = new String[0];

    public void init()
    {
        super.init();
        name = null;
        description = null;
        systemName = null;
        replicationLevel = 0;
        availableSystemNames = new String[0];
    }

    /**
     * The name and the system container are required; a new name must not exist yet.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Returning early skips the inherited check and the system container check, so a blank
        // name posts a single error; for example a name of three spaces trims to length 0 and
        // yields only the name error.
        if (name == null || name.trim().length() == 0)
        {
            ActionErrors ae = new ActionErrors();
            ae.add("name", new ActionMessage("errors.required"));
            return ae;
        }
        // The inherited result is reused so that its errors and the system container error reach
        // the page together.
        ActionErrors ae = super.validate(mapping, request);
        if (systemName == null || systemName.trim().length() == 0)
            ae.add("systemName", new ActionMessage("errors.required"));
        return ae;
    }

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

    public String[] getAvailableSystemNames()
    {
        return availableSystemNames;
    }

    public void setAvailableSystemNames(String[] availableSystemNames)
    {
        this.availableSystemNames = availableSystemNames;
    }
}
