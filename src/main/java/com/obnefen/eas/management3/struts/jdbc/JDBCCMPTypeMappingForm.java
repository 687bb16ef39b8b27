package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Form behind the CMP type mapping edit page. It holds one mapping both as the flat Properties map
 * and as two editable lists, types and functions, which getTypeMap() rebuilds into a map.
 */
public class JDBCCMPTypeMappingForm extends UniqueNamedManagementForm {
    protected String name;
    protected String description;
	protected Properties typeMap;
	/**
	 * Lists that are used to populate the forms.. We initialize these
	 * but their _OnlyList() methods are used to return them.
	 */
	protected List types;
	protected List functions;

	/**
	 * Holds the value of the serverName property.
	 */
	private String serverName;

	public JDBCCMPTypeMappingForm() {
	}

	@SuppressWarnings("unchecked")
	public void init() {
		super.init();

		name = null;
		description = null;
		// Fresh empty collections are needed because setTypeMap() appends to the lists rather than
		// replacing them.
		typeMap = new Properties();
		types = new ArrayList();
		functions = new ArrayList();
	}

	/**
	 * Fills the form with the built-in defaults. Keys without '(' become type rows and keys with
	 * '(' become function rows, as setTypeMap() splits them.
	 */
	public void addDefaultTypeMap() {
		// Default Java type mappings
		Properties p = new Properties();
		p.setProperty("java.sql.Date", "DATE");
		p.setProperty("java.sql.Timestamp", "TIMESTAMP");
		p.setProperty("java.lang.Boolean", "INTEGER");
		p.setProperty("java.lang.Double", "FLOAT");
		p.setProperty("java.lang.Byte", "INTEGER");
		p.setProperty("java.lang.Character", "CHAR");
		p.setProperty("java.lang.Short", "INTEGER");
		p.setProperty("java.lang.Float", "FLOAT");
		p.setProperty("java.lang.Long", "BIGINT");
		p.setProperty("java.io.Serializable", "IMAGE");
		p.setProperty("java.lang.String", "VARCHAR(4000)");
		p.setProperty("java.lang.Integer", "INTEGER");
		p.setProperty("java.util.Date", "DATE");

		// Default function mappings
		p.setProperty("abs(1)", "ABS (?1)");
		// In a function key, the number in parentheses is the argument count, and ?1..?n in the
		// value are the argument positions.
		p.setProperty("length(1)", "LEN (?1)");
		p.setProperty("substring(3)", "SUBSTRING (?1, ?2, ?3)");
		p.setProperty("mod(2)", "(?1 % ?2)");
		p.setProperty("concat(2)", "(?1 + ?2)");
		p.setProperty("sqrt(1)", "SQRT (?1)");
		p.setProperty("locate(2)", "CHARINDEX (?1, ?2)");
		p.setProperty("locate(3)", "CHARINDEX (?1, ?2, ?3)");

		this.setTypeMap(p);
	}

	/**
	 * Getter for property description.
	 * @return Value of property description.
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Setter for property description.
	 * @param description New value of property description.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Getter for property name.
	 * @return Value of property name.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Setter for property name.
	 * @param name New value of property name.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Built from the lists, not from the typeMap field, so edits made through the lists are what
	 * get returned. Functions are keyed name + "(" + parameters + ")", e.g. "locate" and "3" give
	 * "locate(3)".
	 */
	public Properties getTypeMap() {
		Properties p = new Properties();
		for (Iterator iter = types.iterator(); iter.hasNext();) {
			TypeDescription td = (TypeDescription)iter.next();
			p.setProperty(td.getType(), td.getValue());
		}
		for (Iterator iter = functions.iterator(); iter.hasNext();) {
			FunctionDescription fd = (FunctionDescription)iter.next();
			p.setProperty(fd.getName() + "(" + fd.getParameters() + ")",
					fd.getValue());
		}

		return p;
	}

	/**
	 * Entries are appended to the existing lists, so call this after init() or earlier rows remain
	 * and repeat.
	 */
	public void setTypeMap(Properties typeMap) {
		this.typeMap = typeMap;

		// Create the lists used to present the properties
		for (Iterator iter = typeMap.keySet().iterator(); iter.hasNext();) {
			String key = (String)iter.next();
			if (key.indexOf('(') == -1) {
				TypeDescription td = new TypeDescription();
				td.setType(key);
				td.setValue(typeMap.getProperty(key));
				types.add(td);
			} else {
				int firstIndex = key.indexOf("(");
				String functionName = key.substring(0, firstIndex);
				// A key is assumed to end with ')'. For "substring(3)", name is "substring" and
				// params is "3".
				String params = key.substring(firstIndex + 1, key.length() - 1);
				FunctionDescription fd = new FunctionDescription();
				fd.setName(functionName);
				fd.setParameters(params);
				fd.setValue(typeMap.getProperty(key));
				functions.add(fd);
			}
		}
	}

	public List getTypesOnlyList() {
		return types;
	}

	public void setTypesOnlyList(List types) {
		this.types = types;
	}

	/**
	 * @param index
	 * @return TypeDescription on the specified index
	 * @see #setType(int,java.lang.Object)
	 */
	public TypeDescription getType(int index) {
		return (TypeDescription)types.get(index);
	}

	/**
	 * @param index
	 * @param td
	 * @see #getType(int)
	 */
	public void setType(int index, Object td) {
		// Inserts at the index and shifts later rows; it does not replace the row already there.
		types.add(index, td);
	}

	public List getFunctionsOnlyList() throws RemoteException {
		return functions;
	}

	public void setFunctionsOnlyList(List functions) throws RemoteException {
		this.functions = functions;
	}

	/**
	 * @param index
	 * @return FunctionDescription on the specified index
	 * @see #setFunction(int,java.lang.Object)
	 */
	public FunctionDescription getFunction(int index) {
		return (FunctionDescription)functions.get(index);
	}

	/**
	 * @param index
	 * @param fd
	 * @see #getFunction(int)
	 */
	public void setFunction(int index, Object fd) {
		functions.add(index, fd);
	}

	/**
	 * Setter for property serverName.
	 * @param serverName New value of property serverName.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Getter for property serverName.
	 * @return Value of property serverName.
	 */
	public String getServerName() {
		return this.serverName;
	}
}
