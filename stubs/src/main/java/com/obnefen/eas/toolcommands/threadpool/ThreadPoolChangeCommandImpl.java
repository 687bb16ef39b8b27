/*
 * Stand-in for the EAS server's tool commands: changes the most threads of a thread pool through
 * the server's ThreadPools MBean.
 */
package com.obnefen.eas.toolcommands.threadpool;

import com.obnefen.eas.api.tools.ThreadPoolChangeCommand;
import com.obnefen.eas.server.ThreadPools;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ThreadPoolChangeCommandImpl extends AbstractManagementCommand implements ThreadPoolChangeCommand {

	private String name;
	private int maxThreadCount;

	public void setName(String name) {
		this.name = name;
	}

	public void setMaxThreadCount(int maxThreadCount) {
		this.maxThreadCount = maxThreadCount;
	}

	public boolean validate() {
		return super.validate() && isSet(name) && maxThreadCount > 0;
	}

	public void execute() throws Exception {
		invoke(ThreadPools.class, "changeThreadPool", new Object[] { name, new Integer(maxThreadCount) });
	}
}
