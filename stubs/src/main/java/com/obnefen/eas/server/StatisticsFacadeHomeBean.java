/*
 * Stand-in for the EAS application server: the statistics facade's home, bound in JNDI as
 * java:comp/env/ejb/StatisticsFacade.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.facade.StatisticsFacadeHome;

public class StatisticsFacadeHomeBean implements StatisticsFacadeHome {

	public StatisticsFacade create() {
		return new StatisticsFacadeBean();
	}
}
