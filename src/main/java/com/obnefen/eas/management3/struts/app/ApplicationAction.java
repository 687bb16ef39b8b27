package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.api.tools.ArchiveChangeCommand;
import com.obnefen.eas.api.tools.ArchiveDeployCommand;
import com.obnefen.eas.api.tools.ArchiveUndeployCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.Application;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.app.ApplicationTreeNode;
import com.obnefen.eas.toolcommands.archive.ArchiveChangeCommandImpl;
import com.obnefen.eas.toolcommands.archive.ArchiveDeployCommandImpl;
import com.obnefen.eas.toolcommands.archive.ArchiveUndeployCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Struts actions for one application: edit, deploy, undeploy and property entry. Each command is
 * filled from the form, runs only when its own validate() passes, and signals failure with a JMX
 * exception.
 */
public class ApplicationAction extends ManagementAction {
	public ActionForward initCreate(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		ApplicationForm appForm = (ApplicationForm)_form;
		appForm.init();
		ManagementFacade mf = getManagementFacade();

		// Get the session stored attributes
		HttpSession session = _request.getSession();
		// The domain comes from the session, not from the tree node. findManagementTreeNode must
		// return a node here, or getServerName throws a NullPointerException.
		String domainName = (String)session.getAttribute("domainName");

		ManagementTreeNode appNode = findManagementTreeNode(_request);
		String serverName = appNode.getServerName();
		appForm.setServerName(serverName);
		setData(appForm, mf, domainName, serverName);

		return _mapping.findForward("success");
	}

	public ActionForward init(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		super.init(_mapping, _form, _request, _response);
		ApplicationForm appForm = (ApplicationForm)_form;
		appForm.init();
		// Editing an existing application, so ApplicationForm.validate will not demand an uploaded
		// archive.
		appForm.setNewDeployment(false);

		ApplicationTreeNode appNode = (ApplicationTreeNode)findManagementTreeNode(_request);
		ManagementFacade mf = getManagementFacade();
		String domainName = null;
		String serverName = null;

		// With no node the form keeps the defaults from init(), and setData receives a null domain
		// and server.
		if (appNode != null) {
			domainName = appNode.getDomainName();
			serverName = appNode.getServerName();
			Application app = mf.getApplication(domainName, serverName, appNode.getName());
			appForm.setName(app.getDisplayName());
			appForm.setServerName(app.getServerName());
			// Properties are loaded for the active version only. versionChanged reloads them when
			// another version is picked.
			appForm.setPropertiesMap(mf.getApplicationProperties(appNode.getDomainName(), appNode.getServerName(), app.getSystemName(), app.getDisplayName(), app.getActiveVersion()));
			appForm.setSystemName(app.getSystemName());
			appForm.setVersions(app.getVersions());
			appForm.setActiveVersion(app.getActiveVersion());
		}

		setData(appForm, mf, domainName, serverName);

		return _mapping.findForward("success");
	}

	private void setData(ApplicationForm _appForm, ManagementFacade _mf, String _domainName, String _serverName) {
		String[] systems = _mf.getSystemContainerNames(_domainName, _serverName);
		_appForm.setAvailableSystemNames(systems);
	}

	public ActionForward save(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		ApplicationForm appForm = (ApplicationForm)_form;
		// Validation runs before the pending key/value pair is merged, so a rejected save returns
		// to the input page with the pair still unmerged in the add fields.
		if (!validate(appForm, _mapping, _request)) {
			return new ActionForward(_mapping.getInput());
		}

		// Make sure to add the data in the "addkey" and "addvalue" form to the map
		addProperty(appForm, appForm.getAddedKey(), appForm.getAddedValue());

		// Get the MEJB
		Management mejb = getManagementEJB();

		// First create the archive change command
		ArchiveChangeCommand archiveChangeCmd = new ArchiveChangeCommandImpl();
		archiveChangeCmd.setServerName(appForm.getServerName());
		archiveChangeCmd.setManagementEJB(mejb);
		archiveChangeCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		archiveChangeCmd.setAppName(appForm.getName());
		archiveChangeCmd.setVersion(appForm.getActiveVersion());
		archiveChangeCmd.setSystemName(appForm.getSystemName());
		archiveChangeCmd.setActivation(appForm.isActivate());
		archiveChangeCmd.setRestart(appForm.isRestart());
		archiveChangeCmd.setProperties(appForm.getPropertiesMap());

		// Now run the archive change command
		if (archiveChangeCmd.validate()) {
			try {
				archiveChangeCmd.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to change application", e);
			}
		} else {
			throw new JMXCommandValidationException("ArchiveChangeCommand not valid while trying to change application");
		}

		// Forward
		return _mapping.findForward("save");
	}

	public ActionForward create(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		ApplicationForm appForm = (ApplicationForm)_form;

		// Make sure to add the data in the "addkey" and "addvalue" form to the map
		addProperty(appForm, appForm.getAddedKey(), appForm.getAddedValue());

		// The pair is merged before validation here, so it is already in the map if the input page
		// is shown again.
		if (!validate(appForm, _mapping, _request)) {
			return new ActionForward(_mapping.getInput());
		}

		// Get the MEJB
		Management mejb = getManagementEJB();

		// Get the file and store a copy; only the last path element of the uploaded name is used
		FormFile ff = appForm.getArchive();
		// Each upload gets a folder of its own in the temp directory, so two uploads with the same
		// file name do not share a path. For example, "/home/u/app.ear" becomes <tmpdir>/archive123/app.ear.
		File tmpDir = Files.createTempDirectory("archive").toFile();
		File storeFile = new File(tmpDir, new File(ff.getFileName()).getName());

		// Store the file in local buffer
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			bis = new BufferedInputStream(ff.getInputStream());
			fos = new FileOutputStream(storeFile);
			bos = new BufferedOutputStream(fos);
			// Copies one byte per call. The buffered streams on both sides keep this from turning
			// into one system call per byte.
			int data = bis.read();
			while(data != -1) {
				bos.write(data);
				data = bis.read();
			}
			bos.flush();
		} catch (IOException ioe) {
			throw new JMXCommunicationException("Error while trying to store application archive", ioe);
		} finally {
			if (bis != null) bis.close();
			if (fos != null) fos.close();
			if (bos != null) bos.close();
		}

		// First create the archive deploy command
		ArchiveDeployCommand archiveDeployCmd = new ArchiveDeployCommandImpl();
		archiveDeployCmd.setServerName(appForm.getServerName());
		archiveDeployCmd.setManagementEJB(mejb);
		archiveDeployCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		archiveDeployCmd.setAppName(appForm.getName());
		archiveDeployCmd.setSystemName(appForm.getSystemName());
		archiveDeployCmd.setVersion(appForm.getActiveVersion());
		archiveDeployCmd.setInputArchive(storeFile);
		archiveDeployCmd.setActivation(appForm.isActivate());
		archiveDeployCmd.setRestart(appForm.isRestart());
		archiveDeployCmd.setXmlValidation(appForm.isValidate());
		archiveDeployCmd.setJspCompilation(appForm.isCompilejsp());
		archiveDeployCmd.setProperties(appForm.getPropertiesMap());

		// Now run the archive deploy command; the copy is deleted whether it succeeds or not.
		try {
			if (archiveDeployCmd.validate()) {
				try {
					archiveDeployCmd.execute();
				} catch (Exception e) {
					throw new JMXCommunicationException("Error while trying to deploy application", e);
				}
			} else {
				throw new JMXCommandValidationException("ArchiveDeployCommand not valid while trying to deploy application");
			}
		} finally {
			storeFile.delete();
			tmpDir.delete();
		}

		// Forward
		return _mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		ApplicationForm appForm = (ApplicationForm)_form;

		// Get the MEJB
		Management mejb = getManagementEJB();

		// First create the archive undeploy command
		ArchiveUndeployCommand archiveUndeployCmd = new ArchiveUndeployCommandImpl();
		archiveUndeployCmd.setServerName(appForm.getServerName());
		archiveUndeployCmd.setManagementEJB(mejb);
		archiveUndeployCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		archiveUndeployCmd.setAppName(appForm.getName());
		archiveUndeployCmd.setSystemName(appForm.getSystemName());
		// The undeploy command takes the version through setAppVersion, unlike setVersion on the
		// other commands.
		archiveUndeployCmd.setAppVersion(appForm.getActiveVersion());
		archiveUndeployCmd.setRestart(appForm.isRestart());

		// Now run the archive undeploy command
		if (archiveUndeployCmd.validate()) {
			try {
				archiveUndeployCmd.execute();
			} catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to undeploy application", e);
			}
		} else {
			throw new JMXCommandValidationException("ArchiveUndeployCommand not valid while trying to undeploy application");
		}

		// Forward
		return _mapping.findForward("delete");
	}

	public ActionForward versionChanged(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		ApplicationForm appForm = (ApplicationForm)_form;
		ManagementFacade mf = getManagementFacade();


		// Get the session stored attributes
		HttpSession session = _request.getSession();
		// The domain comes from the session and the server from the form, so the form must still
		// carry the server set during init.
		String domainName = (String)session.getAttribute("domainName");
		String serverName = appForm.getServerName();

		// Refresh the properties
		appForm.setPropertiesMap(mf.getApplicationProperties(domainName, serverName, appForm.getSystemName(), appForm.getName(), appForm.getActiveVersion()));


		return _mapping.findForward("success");
	}

	// Adds a property to the map that is displayed
	public ActionForward addProperty(ActionMapping _mapping, ActionForm _form, HttpServletRequest _request, HttpServletResponse _response) throws Exception {
		ApplicationForm appForm = (ApplicationForm)_form;

		// Set a 'addPropertyClicked'-value, so we know this is a re-visit and not a clean init
		addProperty(appForm, appForm.getAddedKey(), appForm.getAddedValue());
		// This must come after the helper call, because the helper always resets the flag to
		// "false".
		appForm.setAttribute("addPropertyClicked", "true");

		return _mapping.findForward("success");
	}

	// Adds 'key'-property from '_appForm' with 'value'
	protected void addProperty(ApplicationForm _appForm, String _key, String _value) {
		// Set the add property clicked to false, as this is not a re-visit
		_appForm.setAttribute("addPropertyClicked", "false");

		// Reset
		_appForm.setAddedKey(null);
		_appForm.setAddedValue(null);

		if (_key == null || _key.length() == 0) {
			return;
		}

		_appForm.setProperties(_key, _value);
	}

	// Convenience attribute to be able to print data to log
	static final Category log = Category.getInstance(ApplicationAction.class);
}
