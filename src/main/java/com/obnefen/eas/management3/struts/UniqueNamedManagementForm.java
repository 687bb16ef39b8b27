package com.obnefen.eas.management3.struts;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Base form for management objects that must have a name
 * which is unique among the existing names.
 *
 */
public abstract class UniqueNamedManagementForm extends ManagementForm
{
	public void init()
	{
		super.init();
		// With an empty array, validate finds no conflict until setExistingNames supplies the
		// current names.
		existingNames = new String[0];
	}
	
	public String[] getExistingNames()
	{
		return this.existingNames;
	}
	
	public void setExistingNames(String[] existingNames)
	{
		this.existingNames = existingNames;
	}

	/**
	 * Validate the properties that have been set from this HTTP request,
	 * and return an <code>ActionErrors</code> object that encapsulates any
	 * validation errors that have been found.
	 *
	 * @param mapping The mapping used to select this instance
	 * @param request The servlet request we are processing
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		
		ActionErrors ae = super.validate(mapping, request);
		
		// When creating, reject a name that already exists.
		if ("create".equalsIgnoreCase(this.getState()) && this.existingNames != null)
		{
			// Names are only checked in the "create" state. The comparison ignores case, so
			// "Pool1" conflicts with "pool1". The first match adds one error and stops the loop.
			// getName() must not be null here.
			for (int i = 0; i < this.existingNames.length; i++)
				if (this.getName().equalsIgnoreCase(this.existingNames[i]))
				{
					 ae.add("name", new ActionMessage("errors.exists"));
					 return ae;
				}
		}
		
		// Return the collected errors.
		return ae;
	}


	public abstract String getName();
	public abstract void setName(String name);


	protected String[] existingNames;



}
