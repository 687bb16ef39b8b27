/*
 * Stand-in for the EAS application server: exposes a part of a server's configuration as an
 * MBean. Operations are the part's public methods, attributes its getters and setters.
 */
package com.obnefen.eas.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

/**
 * Exposes any object as a DynamicMBean through reflection: invoke calls a public method of the
 * matching name whose parameter types accept the arguments (null only for non-primitive
 * parameters), attributes map to getX or isX and setX, and bulk gets and sets leave out any
 * attribute that fails. getMBeanInfo lists no attributes or operations.
 */
public class PartMBean implements DynamicMBean {

	private final Object part;

	public PartMBean(Object part) {
		this.part = part;
	}

	public Object invoke(String actionName, Object[] params, String[] signature) throws MBeanException, ReflectionException {
		Object[] args = params == null ? new Object[0] : params;
		Method[] methods = part.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(actionName) && accepts(methods[i].getParameterTypes(), args))
				return call(methods[i], args);
		}
		throw new ReflectionException(new NoSuchMethodException(actionName), "No operation " + actionName);
	}

	private static boolean accepts(Class[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class type = types[i].isPrimitive() ? wrapper(types[i]) : types[i];
			if (args[i] != null ? !type.isInstance(args[i]) : types[i].isPrimitive())
				return false;
		}
		return true;
	}

	private static Class wrapper(Class primitive) {
		return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(primitive, 1), 0).getClass();
	}

	private Object call(Method method, Object[] args) throws MBeanException, ReflectionException {
		try {
			return method.invoke(part, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw new MBeanException(cause instanceof Exception ? (Exception) cause : new Exception(cause), cause.getMessage());
		} catch (IllegalAccessException e) {
			throw new ReflectionException(e);
		}
	}

	public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
		Method[] methods = part.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			String name = methods[i].getName();
			if ((name.equals("get" + attribute) || name.equals("is" + attribute)) && methods[i].getParameterTypes().length == 0)
				return call(methods[i], new Object[0]);
		}
		throw new AttributeNotFoundException(attribute);
	}

	public void setAttribute(Attribute attribute) throws AttributeNotFoundException, MBeanException, ReflectionException {
		try {
			invoke("set" + attribute.getName(), new Object[] { attribute.getValue() }, null);
		} catch (ReflectionException e) {
			throw new AttributeNotFoundException(attribute.getName());
		}
	}

	public AttributeList getAttributes(String[] attributes) {
		AttributeList list = new AttributeList();
		for (int i = 0; i < attributes.length; i++) {
			try {
				list.add(new Attribute(attributes[i], getAttribute(attributes[i])));
			} catch (Exception e) {
				// left out, as the MBean server does for attributes it cannot read
			}
		}
		return list;
	}

	public AttributeList setAttributes(AttributeList attributes) {
		AttributeList set = new AttributeList();
		for (int i = 0; i < attributes.size(); i++) {
			try {
				setAttribute((Attribute) attributes.get(i));
				set.add(attributes.get(i));
			} catch (Exception e) {
				// left out of the attributes that were set
			}
		}
		return set;
	}

	public MBeanInfo getMBeanInfo() {
		return new MBeanInfo(part.getClass().getName(), "Stand-in server configuration part", null, null, null, null);
	}
}
