/*
 * Turns a submitted JDBC form into a server-side create command and runs it:
 * createPooledDataSource handles pooled data sources and createDataSource handles plain ones. Each
 * method fetches the management EJB, builds a new command, passes the serverName field only when
 * it is set, copies the form values, then validates and executes. A false validation raises
 * JMXCommandValidationException without executing. Any exception from execute is printed and
 * rethrown wrapped in JMXCommunicationException with the cause kept.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCCreateDataSourceCommand;
import com.obnefen.eas.api.tools.JDBCCreatePooledDataSourceCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.toolcommands.jdbc.JDBCCreateDataSourceCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCCreatePooledDataSourceCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;

import org.apache.log4j.Category;

public class AbstractJDBCDataSourceAction extends ManagementAction
{

    /**
     * Logger shared by both methods; each command gets it wrapped in a Log4jManagementCommandLog,
     * so command output is written to this class's category.
     */
    static final Category log = Category.getInstance(AbstractJDBCDataSourceAction.class);
    /**
     * Target server for the commands; while it is null, setServerName is not called and the
     * command keeps its own server name setting.
     */
    protected String serverName;
    
    
    protected void createPooledDataSource(JDBCPooledDataSourceForm pdsForm) throws Exception
    {
    	Management mejb = getManagementEJB();

		JDBCCreatePooledDataSourceCommand createPDSCmd = new JDBCCreatePooledDataSourceCommandImpl();
		if (serverName != null)
			createPDSCmd.setServerName(serverName);
		
		createPDSCmd.setManagementEJB(mejb);
		createPDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		createPDSCmd.setDataSourceJndiName(pdsForm.getDataSourceJndiName());
		createPDSCmd.setDescription(pdsForm.getDescription());
		createPDSCmd.setJndiName(pdsForm.getPoolJndiName());
		// Pool size, connection test interval and test statement are copied as the form holds
		// them; range checks are left to the command's validate.
		createPDSCmd.setMaxPoolSizeInt(pdsForm.getMaxPoolSize());
		createPDSCmd.setResourceName(pdsForm.getName());
		createPDSCmd.setConnectionTestInterval(pdsForm.getConnectionTestInterval());			
		createPDSCmd.setConnectionTestStatement(pdsForm.getConnectionTestStatement());
		
		if (createPDSCmd.validate()) {
		    try {
		    	createPDSCmd.execute();
		    } catch (Exception e) {
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create JDBC PooledDataSource", e);
		    }

		} else {
			throw new JMXCommandValidationException("JDBCCreatePooledDataSourceCommand not valid while trying to create JDBC PooledDataSource");
		}

    }

    
    
    protected void createDataSource(JDBCDataSourceForm dsForm) throws Exception
    {
		Management mejb = getManagementEJB();
		
		JDBCCreateDataSourceCommand createDSCmd  = new JDBCCreateDataSourceCommandImpl();
		if (serverName != null)
			createDSCmd.setServerName(serverName);
		
		createDSCmd.setManagementEJB(mejb);
		createDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		createDSCmd.setResourceName(dsForm.getName());
		createDSCmd.setDescription(dsForm.getDescription());
		createDSCmd.setCmpTypeMapping(dsForm.getCmpTypeMapping());
		createDSCmd.setDriverClassname(dsForm.getDriverClass());
		createDSCmd.setJndiName(dsForm.getJndiName());
		
		//A data source is configured through its driver properties only
		if (dsForm.isDataSource())
		{
			// In the isDataSource case only the properties map is sent; URL, credentials, idle
			// time, connection limit, statement cache size and time to live are not set on the
			// command.
			createDSCmd.setDriverProperties(dsForm.getDataSourcePropertiesMap());
		}
		else
		{
			createDSCmd.setConnectUrl(dsForm.getUrl());
			createDSCmd.setDatabasePassword(dsForm.getPassword());
			createDSCmd.setDatabaseUsername(dsForm.getUsername());
			createDSCmd.setIdleTime(dsForm.getIdleTime());
			createDSCmd.setMaxConnections(dsForm.getMaxConnections());
			createDSCmd.setPreparedStatementCacheSize(dsForm.getPreparedStatementCacheSize());
			createDSCmd.setTimeToLive(dsForm.getTimeToLive());
		}		
		
		if (createDSCmd.validate())
		{
		    try
		    {
		    	createDSCmd.execute();
		    }
		    catch (Exception e)
		    {
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create JDBC DataSource", e);
		    }
		}
		else
		{
			throw new JMXCommandValidationException("JDBCCreateDataSourceCommand not valid while trying to create DataSource");
		}

    }

}
