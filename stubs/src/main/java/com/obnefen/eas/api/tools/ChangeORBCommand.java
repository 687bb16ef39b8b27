/*
 * Stand-in for the EAS server's tool command API: sets the thread pools of a server's ORB.
 */
package com.obnefen.eas.api.tools;

public interface ChangeORBCommand extends ManagementCommand {

	void setThreadPoolName(String threadPoolName);

	void setAcceptorThreadPoolName(String acceptorThreadPoolName);
}
