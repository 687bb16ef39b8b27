/*
 * Stand-in for the EAS server's tool commands: creates an HTTP end point of a server.
 */
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.api.tools.HTTPCreateEndpointCommand;
import com.obnefen.eas.server.HTTPConfiguration;

public class HTTPCreateEndpointCommandImpl extends AbstractHTTPEndpointCommand implements HTTPCreateEndpointCommand {

	public void execute() throws Exception {
		invoke(HTTPConfiguration.class, "createEndpoint", new Object[] { name, settings() });
	}
}
