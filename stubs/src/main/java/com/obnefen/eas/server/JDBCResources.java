/*
 * Stand-in for the EAS application server: the JDBC part of a server's configuration (data
 * sources, pooled data sources, CMP type mappings, the known JDBC drivers). Drivers are found with
 * ServiceLoader on the server's class path plus the archives uploaded into the server's folder;
 * property info and the connection test are the real driver's. The "jdbcpool" statistics sample
 * the configured pools (the stand-in opens no pooled connections, so none are used or free).
 */
package com.obnefen.eas.server;

import com.obnefen.eas.api.management.model.DriverPropertyInfo;
import com.obnefen.eas.management3.datamodel.CMPTypeMapping;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.datamodel.PooledDataSource;
import com.obnefen.eas.management3.kernlet.stats.JDBCPoolStat;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.TreeSet;

public class JDBCResources {

	static {
		Statistics.register("jdbcpool", new Statistics.Sampler() {
			public Map sample(ServerConfig server) {
				Map taken = new HashMap();
				Date now = new Date();
				for (Iterator it = server.resources("PooledDataSource").values().iterator(); it.hasNext();) {
					PooledDataSource pds = (PooledDataSource) it.next();
					taken.put(pds.getName(), new JDBCPoolStat(now, pds.getMaxPoolSize(), 0, 0));
				}
				return taken;
			}
		});
	}

	private final ServerConfig server;
	private String[] drivers = new String[0];

	public JDBCResources(ServerConfig server) {
		this.server = server;
	}

	// Data sources

	public void createDataSource(String name, String description, String jndiName, String cmpTypeMapping, Properties properties, Properties loaderProperties) {
		Map map = server.resources("DataSource");
		if (map.containsKey(name))
			throw new IllegalArgumentException("The data source " + name + " already exists");
		map.put(name, dataSource(name, description, jndiName, cmpTypeMapping, properties, loaderProperties, null));
	}

	public void changeDataSource(String name, String description, String jndiName, String cmpTypeMapping, Properties properties, Properties loaderProperties) {
		DataSource old = (DataSource) existing("DataSource", name);
		server.resources("DataSource").put(name, dataSource(name, description, jndiName, cmpTypeMapping, properties, loaderProperties, old.getDriverClass()));
	}

	private static DataSource dataSource(String name, String description, String jndiName, String cmpTypeMapping, Properties properties, Properties loaderProperties, String driverClass) {
		DataSource ds = new DataSource();
		ds.setName(name);
		ds.setDescription(description);
		ds.setJndiName(jndiName);
		ds.setCmpTypeMapping(cmpTypeMapping);
		ds.setProperties(copy(properties));
		ds.setDataSourceLoaderProperties(copy(loaderProperties));
		ds.setDriverClass(ds.getProperties().getProperty("class", driverClass));
		return ds;
	}

	/** The server keeps its own copy, as it would of what came over the wire. */
	private static Properties copy(Properties properties) {
		Properties copy = new Properties();
		if (properties != null)
			copy.putAll(properties);
		return copy;
	}

	public void removeDataSource(String name) {
		existing("DataSource", name);
		server.resources("DataSource").remove(name);
	}

	// Pooled data sources

	public void createPooledDataSource(String name, String description, String jndiName, String dataSourceJndiName, int maxPoolSize, int connectionTestInterval, String connectionTestStatement) {
		Map map = server.resources("PooledDataSource");
		if (map.containsKey(name))
			throw new IllegalArgumentException("The pooled data source " + name + " already exists");
		map.put(name, pool(name, description, jndiName, dataSourceJndiName, maxPoolSize, connectionTestInterval, connectionTestStatement));
	}

	public void changePooledDataSource(String name, String description, String jndiName, String dataSourceJndiName, int maxPoolSize, int connectionTestInterval, String connectionTestStatement) {
		existing("PooledDataSource", name);
		server.resources("PooledDataSource").put(name, pool(name, description, jndiName, dataSourceJndiName, maxPoolSize, connectionTestInterval, connectionTestStatement));
	}

	private static PooledDataSource pool(String name, String description, String jndiName, String dataSourceJndiName, int maxPoolSize, int connectionTestInterval, String connectionTestStatement) {
		PooledDataSource pds = new PooledDataSource();
		pds.setName(name);
		pds.setDescription(description);
		pds.setJndiName(jndiName);
		pds.setDataSourceJndiName(dataSourceJndiName);
		pds.setMaxPoolSize(maxPoolSize);
		pds.setConnectionTestInterval(connectionTestInterval);
		pds.setConnectionTestStatement(connectionTestStatement);
		return pds;
	}

	public void removePooledDataSource(String name) {
		existing("PooledDataSource", name);
		server.resources("PooledDataSource").remove(name);
	}

	// CMP type mappings

	public void createCMPTypeMapping(String name, String description, Properties typeMap) {
		Map map = server.resources("CMPTypeMapping");
		if (map.containsKey(name))
			throw new IllegalArgumentException("The CMP type mapping " + name + " already exists");
		map.put(name, mapping(name, description, typeMap));
	}

	public void changeCMPTypeMapping(String name, String description, Properties typeMap) {
		existing("CMPTypeMapping", name);
		server.resources("CMPTypeMapping").put(name, mapping(name, description, typeMap));
	}

	private static CMPTypeMapping mapping(String name, String description, Properties typeMap) {
		CMPTypeMapping tm = new CMPTypeMapping();
		tm.setName(name);
		tm.setDescription(description);
		tm.setTypeMap(copy(typeMap));
		return tm;
	}

	public void removeCMPTypeMapping(String name) {
		existing("CMPTypeMapping", name);
		server.resources("CMPTypeMapping").remove(name);
	}

	private Object existing(String kind, String name) {
		Object resource = server.resources(kind).get(name);
		if (resource == null)
			throw new IllegalArgumentException("No " + kind + " " + name);
		return resource;
	}

	// Drivers

	/** The driver class names the last scan found. */
	public synchronized String[] getDrivers() {
		return drivers.clone();
	}

	/** Finds the java.sql.Driver services on the server's class path and in its folder's archives. */
	public String[] scanForDrivers() throws Exception {
		TreeSet found = new TreeSet();
		URLClassLoader loader = loader();
		try {
			for (Iterator it = ServiceLoader.load(Driver.class, loader).iterator(); it.hasNext();) {
				try {
					found.add(it.next().getClass().getName());
				} catch (ServiceConfigurationError e) {
					// a driver that cannot be loaded is not offered
				}
			}
		} finally {
			loader.close();
		}
		synchronized (this) {
			drivers = (String[]) found.toArray(new String[0]);
		}
		return getDrivers();
	}

	/** Whether the class is a javax.sql.DataSource (configured by its properties) rather than a driver. */
	public boolean isDataSourceClass(String className) throws Exception {
		URLClassLoader loader = loader();
		try {
			Class type = Class.forName(className, false, loader);
			return javax.sql.DataSource.class.isAssignableFrom(type) && !Driver.class.isAssignableFrom(type);
		} catch (ClassNotFoundException e) {
			return false;
		} finally {
			loader.close();
		}
	}

	/** The properties the driver (or data source class) accepts, with the given values; none for an unknown class. */
	public DriverPropertyInfo[] getDriverPropertyInfo(String className, String url, Properties properties) throws Exception {
		List info = new ArrayList();
		URLClassLoader loader = loader();
		try {
			Object instance = Class.forName(className, true, loader).newInstance();
			if (instance instanceof Driver) {
				java.sql.DriverPropertyInfo[] driverInfo = ((Driver) instance).getPropertyInfo(url, properties == null ? new Properties() : properties);
				for (int i = 0; i < driverInfo.length; i++)
					info.add(new DriverPropertyInfo(driverInfo[i].name, driverInfo[i].value));
			} else {
				PropertyDescriptor[] pds = Introspector.getBeanInfo(instance.getClass()).getPropertyDescriptors();
				for (int i = 0; i < pds.length; i++)
					if (pds[i].getWriteMethod() != null && pds[i].getReadMethod() != null && simple(pds[i].getPropertyType())) {
						Object value = pds[i].getReadMethod().invoke(instance, new Object[0]);
						info.add(new DriverPropertyInfo(pds[i].getName(), value == null ? "" : String.valueOf(value)));
					}
			}
		} catch (ClassNotFoundException e) {
			// an unknown class has no properties
		} finally {
			loader.close();
		}
		return (DriverPropertyInfo[]) info.toArray(new DriverPropertyInfo[0]);
	}

	/** Opens and closes one connection with the driver (url and the properties) or the data source class. */
	public void testConnection(String className, Properties properties) throws Exception {
		URLClassLoader loader = loader();
		try {
			Object instance = Class.forName(className, true, loader).newInstance();
			Connection connection;
			if (instance instanceof Driver) {
				String url = properties.getProperty("url");
				connection = ((Driver) instance).connect(url, properties);
				if (connection == null)
					throw new SQLException("The driver " + className + " does not accept the URL " + url);
			} else {
				PropertyDescriptor[] pds = Introspector.getBeanInfo(instance.getClass()).getPropertyDescriptors();
				for (int i = 0; i < pds.length; i++) {
					String value = properties.getProperty(pds[i].getName());
					if (value != null && value.length() > 0 && pds[i].getWriteMethod() != null && simple(pds[i].getPropertyType()))
						pds[i].getWriteMethod().invoke(instance, new Object[] { convert(value, pds[i].getPropertyType()) });
				}
				connection = ((javax.sql.DataSource) instance).getConnection();
			}
			connection.close();
		} finally {
			loader.close();
		}
	}

	private static boolean simple(Class type) {
		return type == String.class || type == int.class || type == boolean.class;
	}

	private static Object convert(String value, Class type) {
		if (type == int.class)
			return Integer.valueOf(value.trim());
		if (type == boolean.class)
			return Boolean.valueOf(value.trim());
		return value;
	}

	/** The server's class path plus the archives in its folder. */
	private URLClassLoader loader() throws Exception {
		List urls = new ArrayList();
		File[] files = server.getFolder().listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			if ((files[i].getName().endsWith(".jar") || files[i].getName().endsWith(".zip")) && isArchive(files[i]))
				urls.add(files[i].toURI().toURL());
		return new URLClassLoader((URL[]) urls.toArray(new URL[0]), JDBCResources.class.getClassLoader());
	}

	/** An uploaded file that is no zip archive is left out of the class path. */
	private static boolean isArchive(File file) {
		try {
			new java.util.zip.ZipFile(file).close();
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}
}
