package com.obnefen.eas.management3.facade;

import java.rmi.RemoteException;

/**
 * Reads the statistics the server samples. Each list holds the samples, oldest first.
 */
public interface StatisticsFacade
{
	// JDBC (issue 3)

	// Server, JVM and thread pools (issue 6)

}
