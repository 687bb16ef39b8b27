/*
 * Drives the create/edit page for a JDBC data source, filling the form from the management facade
 * and sending changes through management EJB commands. `init` loads an existing source and masks
 * its password before it reaches the form. `save` and `test` turn a still-masked password back
 * into the stored one via `unmaskPassword` before use, then mask it again. `setData` refreshes the
 * driver and type-mapping choice lists after `initCreate`, `init` and `scan`. `driverClassChanged`
 * recomputes driver-specific settings when another driver class is picked.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.api.tools.JDBCChangeDataSourceCommand;
import com.obnefen.eas.api.tools.JDBCRemoveDataSourceCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.DataSource;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jdbc.JDBCDataSourceTreeNode;
import com.obnefen.eas.toolcommands.jdbc.JDBCChangeDataSourceCommandImpl;
import com.obnefen.eas.toolcommands.jdbc.JDBCRemoveDataSourceCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.eas.util.PasswordUtil;

import java.util.Properties;

import javax.management.MBeanException;
import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JDBCDataSourceAction extends AbstractJDBCDataSourceAction {

	static final Category log = Category.getInstance(JDBCDataSourceAction.class);

	/**
	 * Unlike `init`, this does not call `super.init`. The domain comes from the session attribute
	 * "domainName", not from the tree node. The names already in use on that server are handed to
	 * the form.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;
		dsForm.init();

		// Get the ManagementTreeNode from the request
		ManagementTreeNode dsNode = findManagementTreeNode(request);

		// Get a list of currently used DataSource names
		ManagementFacade facade = getManagementFacade();
		HttpSession session = request.getSession();
		String domainName = (String)session.getAttribute("domainName");
		dsForm.setExistingNames(facade.getDataSourceNames(domainName, dsNode
				.getServerName()));

		setData(dsForm, facade, domainName, dsNode.getServerName());

		return mapping.findForward("success");
	}

	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		super.init(mapping, form, request, response);
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;
		dsForm.init();

		// Get the ManagementTreeNode from the request
		JDBCDataSourceTreeNode dsNode = (JDBCDataSourceTreeNode)findManagementTreeNode(request);

		// Get the DataSource
		ManagementFacade facade = getManagementFacade();

		String domainName = null;
		String serverName = null;

		// With no node, domain and server stay null and only `setData` runs, with those nulls.
		if (dsNode != null) {
			domainName = dsNode.getDomainName();
			serverName = dsNode.getServerName();

			DataSource ds = facade.getDataSource(domainName, serverName, dsNode
					.getName());
			dsForm.setName(ds.getName());
			dsForm.setDescription(ds.getDescription());
			dsForm.setDriverClass(ds.getDriverClass());
			dsForm.setJndiName(ds.getJndiName());
			dsForm.setCmpTypeMapping(ds.getCmpTypeMapping());

			Properties props = ds.getProperties();

			// Mask password if present
			String password = props.getProperty("password");
			// The real password never goes into the form; `save` and `test` detect the masked
			// value and restore the stored one.
			if (password != null) {
				props.setProperty("password", PasswordUtil
						.maskPassword(password));
			}

			dsForm.setLoadedProperties(props);
			dsForm.setDriverPropertyInfo(ds.getDriverPropertyInfo());
			dsForm.setDataSourceLoaderProperties(ds
					.getDataSourceLoaderProperties());
			dsForm.setDataSource(getManagementFacade()
					.isJDBCDriverDataSource(domainName, serverName,
							dsForm.getDriverClass()));

			// Rebuild the driver property info from the loaded properties
			Properties p = dsForm.getLoadedProperties();
			dsForm.setDriverPropertyInfo(getManagementFacade()
					.getJDBCDriverPropertyInfo(domainName, serverName,
							dsForm.getDriverClass(),
							p.getProperty("url"), p));
		}

		setData(dsForm, facade, domainName, serverName);
		return mapping.findForward("success");
	}

	/**
	 * Also clears any earlier connection-test message, so a reloaded page starts without one.
	 */
	private void setData(JDBCDataSourceForm dsForm, ManagementFacade facade,
			String domainName, String serverName) {
		// Get a list of known JDBCDrivers
		String[] jdbcDrivers = facade.getJDBCDrivers(domainName, serverName);
		dsForm.setJdbcDrivers(jdbcDrivers);

		// Get a list of known CMPTypeMappings
		String[] cmpTypeMappings = facade.getCMPTypeMappingNames(domainName,
				serverName);
		dsForm.setCmpTypeMappings(cmpTypeMappings);

		dsForm.setTestDriverMessage(null);
	}

	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;

		// Validate the input
		if (!validate(dsForm, mapping, request)) {
			// On invalid input, the input page is shown again and nothing is sent to the server.
			return new ActionForward(mapping.getInput());
		}

		// Get the ManagementTreeNode from the request
		JDBCDataSourceTreeNode dsNode = (JDBCDataSourceTreeNode)findManagementTreeNode(request);

		// Create the command to save the DataSource
		Management mejb = getManagementEJB();
		JDBCChangeDataSourceCommand changeDSCmd = new JDBCChangeDataSourceCommandImpl();
		changeDSCmd.setServerName(dsNode.getServerName());
		changeDSCmd.setManagementEJB(mejb);
		changeDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		changeDSCmd.setResourceName(dsForm.getName());
		changeDSCmd.setCmpTypeMapping(dsForm.getCmpTypeMapping());
		changeDSCmd.setDescription(dsForm.getDescription());

		// Find out if the password is masked
		Properties props = dsForm.getDataSourcePropertiesMap();
		// `props` now holds the stored password if the submitted one was masked; `password` keeps
		// the value as submitted, for re-masking below.
		String password = unmaskPassword(dsNode, props);

		changeDSCmd.setDriverProperties(props);
		changeDSCmd.setDataSourceLoaderProperties(dsForm
				.getDataSourceLoaderProperties());
		changeDSCmd.setJndiName(dsForm.getJndiName());

		// Validate the command
		if (changeDSCmd.validate()) {
			try {
				// Execute the command
				changeDSCmd.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException(
						"Error while trying to save JDBC DataSource", e);
			}
			// Mask the password again
			// so when the page is returned for edit the password is masked
			if (password != null) {
				props.setProperty("password", PasswordUtil
						.maskPassword(password));
			}
		} else {
			throw new JMXCommandValidationException(
					"JDBCChangeDataSourceCommand not valid while trying to save JDBC DataSource");
		}

		return mapping.findForward("save");
	}

	/**
	 * Fix the password in the props to be unmasked
	 */
	private String unmaskPassword(JDBCDataSourceTreeNode dsNode,
			Properties props) throws Exception {
		String password = props.getProperty("password");
		if (password != null && PasswordUtil.isMaskedPassword(password)) {
			// Fetch the original password
			DataSource ds = getManagementFacade().getDataSource(
					dsNode.getDomainName(), dsNode.getServerName(),
					dsNode.getName());
			Properties origProps = ds.getProperties();
			String origPassword = origProps.getProperty("password");
			if (origPassword != null) {
				props.setProperty("password", origPassword);
			}
		}
		return password;
	}

	/**
	 * The resource name comes from the form and the server from the tree node; the command is
	 * validated before it runs.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;

		// Get the ManagementTreeNode from the request
		ManagementTreeNode dsNode = findManagementTreeNode(request);

		// Create the command to remove the DataSource
		Management mejb = getManagementEJB();
		JDBCRemoveDataSourceCommand removeDSCmd = new JDBCRemoveDataSourceCommandImpl();
		removeDSCmd.setServerName(dsNode.getServerName());
		removeDSCmd.setManagementEJB(mejb);
		removeDSCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		removeDSCmd.setResourceName(dsForm.getName());

		// Validate the command
		if (removeDSCmd.validate()) {
			try {
				// Execute the command
				removeDSCmd.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException(
						"Error while trying to remove JDBC DataSource", e);
			}
		} else {
			throw new JMXCommandValidationException(
					"JDBCRemoveDataSourceCommand not valid while trying to remove JDBC DataSource");
		}

		return mapping.findForward("delete");
	}

	/**
	 * The domain comes from the session, not the node. The data-source flag and driver property
	 * info are rebuilt for the newly chosen class, using the "url" from the loaded properties.
	 */
	public ActionForward driverClassChanged(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;

		HttpSession session = request.getSession();
		String domainName = (String)session.getAttribute("domainName");

		ManagementTreeNode dsNode = findManagementTreeNode(request);
		String serverName = dsNode.getServerName();

		dsForm.setDataSource(getManagementFacade().isJDBCDriverDataSource(
				domainName, serverName, dsForm.getDriverClass()));

		// Rebuild the driver property info from the loaded properties
		Properties p = dsForm.getLoadedProperties();
		dsForm.setDriverPropertyInfo(getManagementFacade()
				.getJDBCDriverPropertyInfo(domainName, serverName,
						dsForm.getDriverClass(), p.getProperty("url"),
						p));
		dsForm.setLoadedProperties(dsForm.getLoadedProperties());

		return mapping.findForward("success");
	}

	/**
	 * After the scan, `setData` reloads the driver list so newly found drivers appear in the form.
	 */
	public ActionForward scan(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();
		String domainName = (String)session.getAttribute("domainName");

		ManagementTreeNode dsNode = findManagementTreeNode(request);
		String serverName = dsNode.getServerName();

		// Scan for JDBC Drivers
		getManagementFacade().scanForJdbcDrivers(domainName, serverName);

		setData((JDBCDataSourceForm)form, getManagementFacade(), domainName,
				serverName);
		return mapping.findForward("success");
	}

	public ActionForward test(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;

		// Validate the input
		if (!validate(dsForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}

		// Get the ManagementTreeNode from the request
		HttpSession session = request.getSession();
		String domainName = (String)session.getAttribute("domainName");
		JDBCDataSourceTreeNode dsNode = (JDBCDataSourceTreeNode)findManagementTreeNode(request);
		String serverName = dsNode.getServerName();

		// Find out if the password is masked
		Properties props = dsForm.getDataSourcePropertiesMap();
		// Checked before unmasking, because afterwards the property holds the stored password and
		// would no longer look masked.
		boolean remaskPassword = PasswordUtil.isMaskedPassword(props
				.getProperty("password"));
		String password = unmaskPassword(dsNode, props);

		String message;
		try {
			getManagementFacade().testJDBCConnection(domainName, serverName,
					dsForm.getDriverClass(), props);
			message = "Testing JDBC Driver configuration was successful";
		} catch (MBeanException ex) {
			Exception targetException = ex.getTargetException();
			if (targetException != null)
				message = new StringBuffer().append(
						"Testing JDBC Driver configuration failed: ").append(
						targetException.getMessage()).toString();
			else
				message = new StringBuffer().append(
						"Testing JDBC Driver configuration failed: ").append(
						ex.getMessage()).toString();
		} catch (Exception e) {
			message = new StringBuffer().append(
					"Testing JDBC Driver configuration failed: ").append(
					e.getMessage()).toString();
		}

		// Mask the password again
		// so when the page is returned for edit the password is masked
		if (remaskPassword) {
			props.setProperty("password", PasswordUtil
					.maskPassword(password));
		}

		// The result text is put on the form for the page to show; `setData` clears it on the next
		// load.
		dsForm.setTestDriverMessage(message);
		return mapping.findForward("success");
	}

	/**
	 * Only validates the input and moves on; nothing is sent to the server here.
	 */
	public ActionForward next(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		JDBCDataSourceForm dsForm = (JDBCDataSourceForm)form;

		// Validate the input
		if (!validate(dsForm, mapping, request)) {
			return new ActionForward(mapping.getInput());
		}

		return mapping.findForward("next");
	}
}
