/*
 * Stand-in for the EAS server's tool commands: sets the thread pools of a server's ORB. Both pools
 * must be named.
 */
package com.obnefen.eas.toolcommands;

import com.obnefen.eas.api.tools.ChangeORBCommand;
import com.obnefen.eas.server.ORBConfiguration;

public class ChangeORBCommandImpl extends AbstractManagementCommand implements ChangeORBCommand {

	private String threadPoolName;
	private String acceptorThreadPoolName;

	public void setThreadPoolName(String threadPoolName) {
		this.threadPoolName = threadPoolName;
	}

	public void setAcceptorThreadPoolName(String acceptorThreadPoolName) {
		this.acceptorThreadPoolName = acceptorThreadPoolName;
	}

	public boolean validate() {
		return super.validate() && isSet(threadPoolName) && isSet(acceptorThreadPoolName);
	}

	public void execute() throws Exception {
		invoke(ORBConfiguration.class, "change", new Object[] { threadPoolName, acceptorThreadPoolName });
	}
}
