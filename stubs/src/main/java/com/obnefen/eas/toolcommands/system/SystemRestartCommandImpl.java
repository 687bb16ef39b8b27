/*
 * Stand-in for the EAS server's tool command that restarts a system container of a server.
 */
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.tools.SystemRestartCommand;
import com.obnefen.eas.server.SystemContainers;

public class SystemRestartCommandImpl extends AbstractSystemCommand implements SystemRestartCommand {

	public void execute() throws Exception {
		invoke(SystemContainers.class, "restartSystem", new Object[] { systemName });
	}
}
