package com.obnefen.eas.management3.struts;

import com.obnefen.tsl.BaseForm;
import com.obnefen.tsl.table.TableList;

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
}
