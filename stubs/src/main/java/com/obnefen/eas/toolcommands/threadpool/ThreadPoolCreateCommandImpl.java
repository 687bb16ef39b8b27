/*
 * Stand-in for the EAS server's tool commands: creates a thread pool (name, description, most
 * threads) through the server's ThreadPools MBean.
 */
package com.obnefen.eas.toolcommands.threadpool;

import com.obnefen.eas.api.tools.ThreadPoolCreateCommand;
import com.obnefen.eas.server.ThreadPools;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ThreadPoolCreateCommandImpl extends AbstractManagementCommand implements ThreadPoolCreateCommand {

	private String name;
	private String description;
	private int maxThreadCount;

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setMaxThreadCount(int maxThreadCount) {
		this.maxThreadCount = maxThreadCount;
	}

	public boolean validate() {
		return super.validate() && isSet(name) && maxThreadCount > 0;
	}

	public void execute() throws Exception {
		invoke(ThreadPools.class, "createThreadPool", new Object[] { name, description, new Integer(maxThreadCount) });
	}
}
