/*
 * Stand-in for the EAS server's tool command that stops a system container of a server.
 */
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.tools.SystemStopCommand;
import com.obnefen.eas.server.SystemContainers;

public class SystemStopCommandImpl extends AbstractSystemCommand implements SystemStopCommand {

	public void execute() throws Exception {
		invoke(SystemContainers.class, "stopSystem", new Object[] { systemName });
	}
}
