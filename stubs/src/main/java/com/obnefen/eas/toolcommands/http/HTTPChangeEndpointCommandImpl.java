/*
 * Stand-in for the EAS server's tool commands: changes the settings of an existing HTTP end point
 * of a server.
 */
package com.obnefen.eas.toolcommands.http;

import com.obnefen.eas.server.HTTPConfiguration;

public class HTTPChangeEndpointCommandImpl extends AbstractHTTPEndpointCommand {

	public void execute() throws Exception {
		invoke(HTTPConfiguration.class, "changeEndpoint", new Object[] { name, settings() });
	}
}
