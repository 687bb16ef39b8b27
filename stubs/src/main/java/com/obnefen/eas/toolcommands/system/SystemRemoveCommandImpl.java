/*
 * Stand-in for the EAS server's tool command that removes a system container of a server.
 */
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.tools.SystemRemoveCommand;
import com.obnefen.eas.server.SystemContainers;

public class SystemRemoveCommandImpl extends AbstractSystemCommand implements SystemRemoveCommand {

	public void execute() throws Exception {
		invoke(SystemContainers.class, "removeSystem", new Object[] { systemName });
	}
}
