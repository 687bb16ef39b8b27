/*
 * Stand-in for the EAS server's tool commands: removes a thread pool through the server's
 * ThreadPools MBean.
 */
package com.obnefen.eas.toolcommands.threadpool;

import com.obnefen.eas.api.tools.ThreadPoolRemoveCommand;
import com.obnefen.eas.server.ThreadPools;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ThreadPoolRemoveCommandImpl extends AbstractManagementCommand implements ThreadPoolRemoveCommand {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public boolean validate() {
		return super.validate() && isSet(name);
	}

	public void execute() throws Exception {
		invoke(ThreadPools.class, "removeThreadPool", new Object[] { name });
	}
}
