/*
 * Stand-in for the EAS server's tool commands: removes the named HTTP end point of a server.
 */
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.api.tools.HTTPRemoveEndpointCommand;
import com.obnefen.eas.server.HTTPConfiguration;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

public class HTTPRemoveEndpointCommandImpl extends AbstractManagementCommand implements HTTPRemoveEndpointCommand {

	private String name;

	public void setName(String name) {
		this.name = name;
	}

	public boolean validate() {
		return super.validate() && isSet(name);
	}

	public void execute() throws Exception {
		invoke(HTTPConfiguration.class, "removeEndpoint", new Object[] { name });
	}
}
