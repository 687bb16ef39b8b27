/*
 * Stand-in for the EAS application server's Management EJB (MEJB) and its home, bound in JNDI as
 * ejb/mgmt/MEJB: hands every call on to the stand-in server's MBean server.
 */
package com.obnefen.eas.server;

import java.rmi.RemoteException;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.j2ee.ListenerRegistration;
import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;

public class ManagementEJB implements ManagementHome, Management {

	private MBeanServer server() {
		return EASServer.getMBeanServer();
	}

	public Management create() {
		return this;
	}

	public Set queryNames(ObjectName name, QueryExp query) {
		return server().queryNames(name, query);
	}

	public boolean isRegistered(ObjectName name) {
		return server().isRegistered(name);
	}

	public Integer getMBeanCount() {
		return server().getMBeanCount();
	}

	public MBeanInfo getMBeanInfo(ObjectName name) throws IntrospectionException, InstanceNotFoundException, ReflectionException {
		return server().getMBeanInfo(name);
	}

	public Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException, InstanceNotFoundException, ReflectionException {
		return server().getAttribute(name, attribute);
	}

	public AttributeList getAttributes(ObjectName name, String[] attributes) throws InstanceNotFoundException, ReflectionException {
		return server().getAttributes(name, attributes);
	}

	public void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException, AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException {
		server().setAttribute(name, attribute);
	}

	public AttributeList setAttributes(ObjectName name, AttributeList attributes) throws InstanceNotFoundException, ReflectionException {
		return server().setAttributes(name, attributes);
	}

	public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature) throws InstanceNotFoundException, MBeanException, ReflectionException {
		return server().invoke(name, operationName, params, signature);
	}

	public String getDefaultDomain() {
		return server().getDefaultDomain();
	}

	/**
	 * Throws here, where an MEJB under the J2EE Management interface returns a
	 * ListenerRegistration for adding and removing notification listeners on MBeans.
	 */
	public ListenerRegistration getListenerRegistry() throws RemoteException {
		throw new RemoteException("The stand-in server has no notification listeners");
	}

	public EJBHome getEJBHome() {
		return this;
	}

	public Object getPrimaryKey() throws RemoteException {
		throw new RemoteException("A session bean has no primary key");
	}

	public void remove() {
	}

	/**
	 * Throws here, where an EJB object under the EJB interfaces returns a Handle to itself. In the
	 * same way, remove(Handle) and getHomeHandle below throw, where an EJB home removes the object
	 * behind a handle and returns its own HomeHandle.
	 */
	public Handle getHandle() throws RemoteException {
		throw new RemoteException("The stand-in server has no handles");
	}

	public boolean isIdentical(EJBObject other) {
		return other == this;
	}

	public void remove(Handle handle) throws RemoveException {
		throw new RemoveException("The stand-in server has no handles");
	}

	public void remove(Object primaryKey) throws RemoveException {
		throw new RemoveException("A session bean has no primary key");
	}

	/**
	 * Throws here, where an EJB home returns its EJBMetaData.
	 */
	public EJBMetaData getEJBMetaData() throws RemoteException {
		throw new RemoteException("The stand-in server has no EJB meta data");
	}

	public HomeHandle getHomeHandle() throws RemoteException {
		throw new RemoteException("The stand-in server has no handles");
	}
}
