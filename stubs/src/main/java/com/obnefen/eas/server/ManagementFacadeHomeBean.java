/*
 * Stand-in for the EAS application server: the management facade's home, bound in JNDI as
 * java:comp/env/ejb/ManagementFacade.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;

public class ManagementFacadeHomeBean implements ManagementFacadeHome {

	public ManagementFacade create() {
		return new ManagementFacadeBean();
	}
}
