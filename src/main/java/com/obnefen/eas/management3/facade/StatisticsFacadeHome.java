package com.obnefen.eas.management3.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

/**
 * Home of the statistics facade, looked up at java:comp/env/ejb/StatisticsFacade.
 */
public interface StatisticsFacadeHome
{
	StatisticsFacade create() throws CreateException, RemoteException;
}
