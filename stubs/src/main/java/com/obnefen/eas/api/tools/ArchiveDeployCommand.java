/*
 * Stand-in for the EAS server's tool command API: deploys an archive as a version of an
 * application into a system container of a server.
 */
package com.obnefen.eas.api.tools;

import java.io.File;
import java.util.Properties;

public interface ArchiveDeployCommand extends ManagementCommand {

	void setAppName(String appName);

	void setSystemName(String systemName);

	void setVersion(String version);

	void setInputArchive(File inputArchive);

	void setActivation(boolean activation);

	void setRestart(boolean restart);

	void setXmlValidation(boolean xmlValidation);

	void setJspCompilation(boolean jspCompilation);

	void setProperties(Properties properties);
}
