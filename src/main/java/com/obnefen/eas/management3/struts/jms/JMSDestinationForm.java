/*
 * Holds and checks the JMS destination page's input for both creating and editing. validate
 * requires a name before it delegates to the inherited unique-name checks, reset clears the
 * unlimited retransmit flag before request values are bound, and init clears everything while
 * leaving errorDestinations an empty array rather than null. The page offers errorDestinations and
 * stores the chosen one in errorDestination.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Form of a JMS destination (create and edit). The type is "javax.jms.Queue" or "javax.jms.Topic";
 * errorDestinations are the names the error destination may be chosen from.
 */
public class JMSDestinationForm extends UniqueNamedManagementForm
{
	private String name;
	private String description;
	private String jndiName;
	private String errorDestination;
	/**
	 * Initialised to an empty array here and in init, so the error destination choice has no
	 * entries rather than null until it is set.
	 */
	private String[] errorDestinations = new String[0];
	private int maxRetransmit;
	private boolean unlimitedMaxRetransmit;
	private int retransmitDelay;
	private String type;

	public void init()
	{
		super.init();
		name = null;
		description = null;
		jndiName = null;
		errorDestination = null;
		errorDestinations = new String[0];
		maxRetransmit = 0;
		unlimitedMaxRetransmit = false;
		retransmitDelay = 0;
		type = null;
	}

	/**
	 * An unticked check box is not posted, so it is cleared before the request's values are set.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Without this, a form instance reused across requests would keep true once the box was
		// ticked: if the box is then unticked, nothing is posted, and the old true would survive
		// binding.
		unlimitedMaxRetransmit = false;
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		// Same rule as the connection factory form: a blank name, such as a single space, yields
		// only the name error and skips the inherited checks.
		if (name == null || name.trim().length() == 0)
		{
			ActionErrors ae = new ActionErrors();
			ae.add("name", new ActionMessage("errors.required"));
			return ae;
		}
		return super.validate(mapping, request);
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

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public String getErrorDestination()
	{
		return errorDestination;
	}

	public void setErrorDestination(String errorDestination)
	{
		this.errorDestination = errorDestination;
	}

	public String[] getErrorDestinations()
	{
		return errorDestinations;
	}

	public void setErrorDestinations(String[] errorDestinations)
	{
		this.errorDestinations = errorDestinations;
	}

	public int getMaxRetransmit()
	{
		return maxRetransmit;
	}

	public void setMaxRetransmit(int maxRetransmit)
	{
		this.maxRetransmit = maxRetransmit;
	}

	public boolean isUnlimitedMaxRetransmit()
	{
		return unlimitedMaxRetransmit;
	}

	public void setUnlimitedMaxRetransmit(boolean unlimitedMaxRetransmit)
	{
		this.unlimitedMaxRetransmit = unlimitedMaxRetransmit;
	}

	public int getRetransmitDelay()
	{
		return retransmitDelay;
	}

	public void setRetransmitDelay(int retransmitDelay)
	{
		this.retransmitDelay = retransmitDelay;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
