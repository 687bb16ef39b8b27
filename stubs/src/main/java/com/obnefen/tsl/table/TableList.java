/*
 * Stand-in for the EAS server's Struts UI library (tsl): the rows of a list page, sorted by one
 * property, with one delete flag per row (the page binds list.deleteElement[i]).
 */
package com.obnefen.tsl.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public class TableList implements Serializable {

	private final String sortProperty;
	private List elements = new ArrayList();
	private List deleteElement = new ArrayList();

	public TableList(String sortProperty) {
		this.sortProperty = sortProperty;
	}

	public List getElements() {
		return elements;
	}

	public void setElements(List elements) {
		this.elements = new ArrayList(elements);
		Collections.sort(this.elements, new Comparator() {
			public int compare(Object a, Object b) {
				return String.valueOf(sortValue(a)).compareToIgnoreCase(String.valueOf(sortValue(b)));
			}
		});
		resetDeleteList();
	}

	private Object sortValue(Object element) {
		try {
			return PropertyUtils.getProperty(element, sortProperty);
		} catch (Exception e) {
			return element;
		}
	}

	public Object getElement(int i) {
		return elements.get(i);
	}

	public boolean remove(Object element) {
		int i = elements.indexOf(element);
		if (i < 0)
			return false;
		elements.remove(i);
		deleteElement.remove(i);
		return true;
	}

	public List getDeleteElement() {
		return deleteElement;
	}

	public void setDeleteElement(List deleteElement) {
		this.deleteElement = deleteElement;
	}

	public void resetDeleteList() {
		deleteElement = new ArrayList(Collections.nCopies(elements.size(), "false"));
	}
}
