/*
 * Holds the fields of a Struts page that edits a JDBC driver or data source, keeping connection
 * settings in dataSourceProperties and pool settings in dataSourceLoaderProperties, both as string
 * Properties. The url, user, password and pool accessors read and write those bags by key and work
 * only while the dataSource flag is false, because checkDS throws otherwise. init resets
 * everything to defaults, and setDriverClass writes the class into both bags.
 * setDriverPropertyInfo must come before setLoadedProperties, which rebuilds dataSourceProperties
 * from the driver info and then overlays the loaded values.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.management.model.DriverPropertyInfo;
import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import java.util.Iterator;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class JDBCDataSourceForm extends UniqueNamedManagementForm  
{		
	protected String name;
	protected String description;
	protected String jndiName;
	protected String driverClass;
	protected String cmpTypeMapping;
	/**
	 * Pool settings (maxConnections, idleTime, timeToLive, preparedStatementCacheSize), the loader
	 * classname and the driver class, all stored as strings under the key constants below.
	 */
	protected Properties dataSourceLoaderProperties;
	
	protected String[] jdbcDrivers;
	protected String[] cmpTypeMappings;
	
	/**
	 * When true, every accessor that calls checkDS throws, and validate skips the url check.
	 */
	protected boolean dataSource = false;
	protected String testDriverMessage;
	
	protected Properties dataSourceProperties;   // driver properties such as url, user, password and class
	protected Properties loadedProperties;       // properties last given to setLoadedProperties
									
	/**
	 * Name and value pairs that seed dataSourceProperties in setLoadedProperties; init sets an
	 * empty array so that loop runs zero times.
	 */
	protected DriverPropertyInfo[] driverPropertyInfo;
	
	public static final String URL_PROPERTY_NAME = "url";
	public static final String USER_PROPERTY_NAME = "user";
	public static final String PASSWORD_PROPERTY_NAME = "password";
	public static final String PREPARED_STMT_CACHE_PROPERTY_NAME = "preparedStatementCacheSize";
	public static final String MAX_CONN_PROPERTY_NAME = "maxConnections";
	public static final String IDLE_TIMEOUT_PROPERTY_NAME = "idleTime";
	public static final String TTL_PROPERTY_NAME = "timeToLive";
	public static final String CLASS_PROPERTY_NAME = "class";
	public static final String OBNEFEN_LOADER_CLASS_PROPERTY_NAME = "obnefen.loaderClassname";
	
	
	public void init()
	{
		super.init();
		this.name = null;
		this.description = null;
		this.jndiName = null;
		this.driverClass = "com.obnefen.jdbc.oracle.OracleDriver"; // default
		this.cmpTypeMapping = "Oracle"; // default

		this.dataSourceLoaderProperties = new Properties();
		// The loader class is seeded so getObnefenLoaderClassname returns it after init even if
		// the page never posts it.
		this.dataSourceLoaderProperties.put(OBNEFEN_LOADER_CLASS_PROPERTY_NAME, "com.obnefen.eas.jdbcpool.GenericDataSourceLoader");
		
		this.jdbcDrivers = null;
		this.cmpTypeMappings = null;
		
		this.dataSource = false;
		
		this.driverPropertyInfo = new DriverPropertyInfo[0];
		this.testDriverMessage = null;
		
		// Fresh, empty bags drop any url, user or password left from earlier use of this form, so
		// the getters fall back to their defaults.
		this.dataSourceProperties = new Properties();
		this.loadedProperties = new Properties();
		
		resetAttributes();
	}
	
	/**
	 * Guards the driver-only accessors by throwing IllegalStateException when the form is flagged
	 * as a DataSource, so a DataSource page cannot read or write them.
	 */
	protected void checkDS()
	{
		if (isDataSource())
		{
			throw new IllegalStateException("You cannot call this method for a DataSource, only for a JDBCDriver");
		}
	}
	
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) 
	{
        ActionErrors ae = super.validate(mapping, request);
        
        // The url is required only for a driver; the check also sits inside this branch because
        // getUrl would throw through checkDS for a DataSource.
        if (!isDataSource())
        {
	        // getUrl returns "" for an absent key, so an unset url and an empty one both add the
	        // errors.required message under the url key.
	        if (getUrl() == null || getUrl().length() == 0)
	        {
	        	ae.add(URL_PROPERTY_NAME, new ActionMessage("errors.required"));
	        }
	     }
        return ae;
	}
	
	public Properties getDataSourcePropertiesMap()
	{
		return this.dataSourceProperties;
	}
	
	/**
	 * Mapped-property getter keyed by property name; it uses get, so it returns the stored object
	 * even when that object is not a String.
	 */
	public Object getDataSourceProperties(String key)
	{
        return getDataSourcePropertiesMap().get(key);
	}
	
	/**
	 * Stores any object with put; a non-String value is invisible to getProperty, so getUrl and
	 * the like would return their default instead.
	 */
	public void setDataSourceProperties(String key, Object value)
	{
         this.dataSourceProperties.put(key, value);
	}
	
	/**
	 * Pool values stay strings and are never parsed here; an absent key reads as "0".
	 */
	public String getIdleTime()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(IDLE_TIMEOUT_PROPERTY_NAME, "0");
	}


	public void setIdleTime(String idleTime)
	{
		checkDS();
		// Properties.setProperty rejects null, so passing null to this or any other bag setter
		// throws NullPointerException.
		this.dataSourceLoaderProperties.setProperty(IDLE_TIMEOUT_PROPERTY_NAME, idleTime);
	}


	public String getMaxConnections()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(MAX_CONN_PROPERTY_NAME, "0");
	}


	public void setMaxConnections(String maxConnections)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(MAX_CONN_PROPERTY_NAME, maxConnections);
	}


	public String getPassword()
	{
		checkDS();
		return this.dataSourceProperties.getProperty(PASSWORD_PROPERTY_NAME, "");
	}


	public void setPassword(String password)
	{
		checkDS();
		this.dataSourceProperties.setProperty(PASSWORD_PROPERTY_NAME, password);
	}


	public String getPreparedStatementCacheSize()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(PREPARED_STMT_CACHE_PROPERTY_NAME, "0");
	}


	public void setPreparedStatementCacheSize(String preparedStatementCacheSize)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(PREPARED_STMT_CACHE_PROPERTY_NAME, preparedStatementCacheSize);
	}


	public String getTimeToLive()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(TTL_PROPERTY_NAME, "0");
	}


	public void setTimeToLive(String timeToLive)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(TTL_PROPERTY_NAME, timeToLive);
	}


	public String getObnefenLoaderClassname()
	{
		checkDS();
		return this.dataSourceLoaderProperties.getProperty(OBNEFEN_LOADER_CLASS_PROPERTY_NAME, "");
	}


	public void setObnefenLoaderClassname(String triforlLoaderClassname)
	{
		checkDS();
		this.dataSourceLoaderProperties.setProperty(OBNEFEN_LOADER_CLASS_PROPERTY_NAME, triforlLoaderClassname);
	}


	public String getUrl()
	{
		checkDS();
		return this.dataSourceProperties.getProperty(URL_PROPERTY_NAME,  "");
	}


	public void setUrl(String url)
	{
		checkDS();
		this.dataSourceProperties.setProperty(URL_PROPERTY_NAME, url);
	}


	public String getUsername()
	{
		checkDS();
		return this.dataSourceProperties.getProperty(USER_PROPERTY_NAME, "");
	}


	public void setUsername(String username)
	{
		checkDS();
		this.dataSourceProperties.setProperty(USER_PROPERTY_NAME, username);
	}


	public String[] getCmpTypeMappings()
	{
		return cmpTypeMappings;
	}

	public void setCmpTypeMappings(String[] cmpTypeMappings)
	{
		this.cmpTypeMappings = cmpTypeMappings;
	}

	public String[] getJdbcDrivers()
	{
		return jdbcDrivers;
	}

	public void setJdbcDrivers(String[] jdbcDrivers)
	{
		this.jdbcDrivers = jdbcDrivers;
	}
	
	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDriverClass()
	{
		return driverClass;
	}

	/**
	 * Keeps the field and the class entry of both bags in step; a later setLoadedProperties
	 * rebuilds dataSourceProperties and keeps class only if the driver info or loaded properties
	 * carry it.
	 */
	public void setDriverClass(String driverClass)
	{
		this.driverClass = driverClass;
		this.dataSourceProperties.setProperty(CLASS_PROPERTY_NAME, driverClass);
		this.dataSourceLoaderProperties.setProperty(CLASS_PROPERTY_NAME, driverClass);
	}

	public String getJndiName()
	{
		return jndiName;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCmpTypeMapping()
	{
		return cmpTypeMapping;
	}

	public void setCmpTypeMapping(String cmpTypeMapping)
	{
		this.cmpTypeMapping = cmpTypeMapping;
	}

	public boolean isDataSource()
	{
		return dataSource;
	}

	public void setDataSource(boolean dataSource)
	{
		this.dataSource = dataSource;
	}


	public Properties getDataSourceLoaderProperties()
	{
		return dataSourceLoaderProperties;
	}


	/**
	 * Replaces the whole bag, so the loader classname seeded by init is lost unless the new bag
	 * contains it.
	 */
	public void setDataSourceLoaderProperties(Properties dataSourceLoaderProperties)
	{
		this.dataSourceLoaderProperties = dataSourceLoaderProperties;
	}
	
	public void setDriverPropertyInfo(DriverPropertyInfo[] driverPropertyInfo)
	{
		this.driverPropertyInfo = driverPropertyInfo;
	}


	public String getTestDriverMessage()
	{
		return testDriverMessage;
	}


	public void setTestDriverMessage(String testDriverMessage)
	{
		this.testDriverMessage = testDriverMessage;
	}
	
	
	/**
	 * Stores the loaded properties and rebuilds dataSourceProperties
	 * from the driver property info, with the loaded properties
	 * taking precedence.
	 */
	public void setLoadedProperties(Properties loadedProperties)
	{
		this.loadedProperties = loadedProperties;
		// A new bag discards every value put in before, including those from setUrl, setUsername,
		// setPassword and setDriverClass.
		this.dataSourceProperties = new Properties();
		
		// Driver defaults go in first; Hashtable.put throws NullPointerException if a name or
		// value is null.
		for (int i = 0; i < driverPropertyInfo.length; i++)
		{
			String key = driverPropertyInfo[i].getName();
			String value = driverPropertyInfo[i].getValue();
			dataSourceProperties.put(key, value);
		}
		

		// Loaded values then overwrite matching keys, e.g. driver info url=jdbc:a, user="" with
		// loaded user=admin gives url=jdbc:a, user=admin.
		Iterator iter = loadedProperties.keySet().iterator();
		while(iter.hasNext())
		{
			String key = (String) iter.next();
			dataSourceProperties.setProperty(key, loadedProperties.getProperty(key));
		}
	}
	
	/**
	 * Returns the properties last given to setLoadedProperties.
	 */
	public Properties getLoadedProperties()
	{
		return this.loadedProperties;
	}

}
