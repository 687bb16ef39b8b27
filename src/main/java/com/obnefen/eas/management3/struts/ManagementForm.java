package com.obnefen.eas.management3.struts;

import com.obnefen.tsl.BaseForm;
import com.obnefen.tsl.table.TableList;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Base form of the management pages. A list page keeps its rows in list.
 */
public class ManagementForm extends BaseForm
{
	protected TableList list;

	public TableList getList()
	{
		return list;
	}

	public void setList(TableList list)
	{
		this.list = list;
	}

	/**
	 * Subclasses add their errors to the (never null) result.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
	{
		return new ActionErrors();
	}

    public void setAttribute(String name, Object value)
    {
        attributes.put(name, value);
    }

    public Object getAttribute(String name)
    {
        // A null name returns null without consulting the map.
        if (name == null)
            return null;

        return attributes.get(name);
    }

    public void resetAttributes()
    {
        attributes.clear();
    }

    protected Map attributes = new HashMap();
}
