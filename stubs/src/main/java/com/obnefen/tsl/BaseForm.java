/*
 * Stand-in for the EAS server's Struts UI library (tsl): the base form. The page posts the form's
 * state ("create" or "edit") as the request parameter newState.
 */
package com.obnefen.tsl;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForm;

public class BaseForm extends ActionForm {

	protected String state;
	protected Map checkboxMap = new HashMap();
	protected boolean dirty;

	public void init() {
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getNewState() {
		return state;
	}

	public void setNewState(String newState) {
		this.state = newState;
	}

	/** Marks whether the form holds changes not yet saved. */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public Map getCheckboxMap() {
		return checkboxMap;
	}

	public void resetCheckboxMap() {
		checkboxMap.clear();
	}
}
