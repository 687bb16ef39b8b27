package com.obnefen.eas.management3.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home of the management facade, looked up at java:comp/env/ejb/ManagementFacade.
 */
public interface ManagementFacadeHome
{
	ManagementFacade create() throws CreateException, RemoteException;
}
