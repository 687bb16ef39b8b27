/*
 * Stand-in for the EAS server's tool commands: stops a server through its ServerState MBean (the
 * stand-in marks the server stopped; the console keeps running).
 */
package com.obnefen.eas.toolcommands.server;

import com.obnefen.eas.server.ServerState;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class ServerStopCommandImpl extends AbstractManagementCommand {

	public void execute() throws Exception {
		invoke(ServerState.class, "stop", new Object[0]);
	}
}
