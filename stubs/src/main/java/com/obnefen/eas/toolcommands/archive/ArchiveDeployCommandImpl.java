/*
 * Stand-in for the EAS server's tool command that deploys an archive into a system container.
 * Without a version the server numbers the next one.
 */
package com.obnefen.eas.toolcommands.archive;

import com.obnefen.eas.api.tools.ArchiveDeployCommand;
import com.obnefen.eas.server.Archives;
import com.obnefen.eas.toolcommands.AbstractManagementCommand;

import java.io.File;
import java.util.Properties;

public class ArchiveDeployCommandImpl extends AbstractManagementCommand implements ArchiveDeployCommand {

	protected String appName;
	protected String systemName;
	protected String version;
	protected File inputArchive;
	protected boolean activation = true;
	protected boolean restart;
	protected boolean xmlValidation;
	protected boolean jspCompilation;
	protected Properties properties;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setInputArchive(File inputArchive) {
		this.inputArchive = inputArchive;
	}

	public void setActivation(boolean activation) {
		this.activation = activation;
	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	public void setXmlValidation(boolean xmlValidation) {
		this.xmlValidation = xmlValidation;
	}

	public void setJspCompilation(boolean jspCompilation) {
		this.jspCompilation = jspCompilation;
	}

	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	/** Needs the application and system names and a readable archive file. */
	public boolean validate() {
		return super.validate() && isSet(appName) && isSet(systemName) && inputArchive != null && inputArchive.isFile();
	}

	public void execute() throws Exception {
		invokeOnTargets(Archives.class, "deploy", new Object[] { systemName, appName, version, inputArchive, Boolean.valueOf(activation),
				Boolean.valueOf(restart), Boolean.valueOf(xmlValidation), Boolean.valueOf(jspCompilation), properties });
	}
}
