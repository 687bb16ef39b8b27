/*
 * Stand-in for the EAS server's tool command that starts a system container of a server.
 */
package com.obnefen.eas.toolcommands.system;

import com.obnefen.eas.api.tools.SystemStartCommand;
import com.obnefen.eas.server.SystemContainers;

public class SystemStartCommandImpl extends AbstractSystemCommand implements SystemStartCommand {

	public void execute() throws Exception {
		invoke(SystemContainers.class, "startSystem", new Object[] { systemName });
	}
}
