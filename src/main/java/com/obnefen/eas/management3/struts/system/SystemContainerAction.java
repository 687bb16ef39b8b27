/*
 * Struts dispatch action behind the system container pages: the init methods fill a
 * SystemContainerForm for display, and the other methods turn a submitted form into one system
 * tool command and run it against the management EJB. Both init paths reset the form first, then
 * copy in either a stored container's values or nothing, and last load the option lists through
 * setData. Each command method follows the same order: set server name, EJB, log and container
 * name (plus settings for save and create), call the command's validate, then execute. Failures
 * come back as two exception types.
 */
package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.api.tools.SystemCreateCommand;
import com.obnefen.eas.api.tools.SystemRemoveCommand;
import com.obnefen.eas.api.tools.SystemRestartCommand;
import com.obnefen.eas.api.tools.SystemStartCommand;
import com.obnefen.eas.api.tools.SystemStopCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SystemContainer;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.system.SystemContainerTreeNode;
import com.obnefen.eas.systemcontainer.ClassLoaderIsolationLevel;
import com.obnefen.eas.toolcommands.system.SystemChangeCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemCreateCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemRemoveCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemRestartCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemStartCommandImpl;
import com.obnefen.eas.toolcommands.system.SystemStopCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SystemContainerAction extends ManagementAction
{
	/**
	 * Prepares the form for a new container; domain and server come only from the session
	 * attributes, and the names of the containers already on that server are handed to the form
	 * before the option lists are loaded.
	 */
	public ActionForward initCreate(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		// reset values so they are not filled more than once.
		systemForm.init();
		
		ManagementFacade facade = getManagementFacade();
		
		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute("domainName");
		String serverName = (String) session.getAttribute("serverName");
		
		systemForm.setExistingNames(facade.getSystemContainerNames(domainName, serverName));
		
		setData(systemForm, facade, domainName, serverName);
		
		return actionMapping.findForward("success");
	}
	
	@Override
	public ActionForward init(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// The base action's init runs before the form reset below, so any form field it sets that
		// the form's init also touches ends up at the default.
		super.init(actionMapping, actionForm, request, response);
		
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		// reset values so they are not filled more than once.
		systemForm.init();
		
		// The node may be null; then no container is loaded and domain and server fall back to the
		// session attributes.
		SystemContainerTreeNode systemNode = (SystemContainerTreeNode) findManagementTreeNode(request);
		
		ManagementFacade facade = getManagementFacade();
		
		String domainName = null;
		String serverName = null;
		if (systemNode != null)
		{
			domainName = systemNode.getDomainName();
			serverName = systemNode.getServerName();
			
			// Reloads the stored container through the facade using the node's domain, server and
			// name, so the form shows current values, not earlier edits.
			SystemContainer system = facade.getSystemContainer(systemNode.getDomainName(), systemNode.getServerName(), systemNode.getName());
			
			systemForm.setName(system.getName());
			systemForm.setDescription(system.getDescription());
			systemForm.setFileMonitoringEnabled(system.isFileMonitoringEnabled());
			systemForm.setFileMonitoringInterval(system.getFileMonitoringInterval());
			systemForm.setSecurityRealm(system.getSecurityRealm());
			systemForm.setVolumeInflateStrategy(system.getVolumeInflateStrategy());
			// The container keeps the isolation level as an int but the form holds its name; save
			// and create turn the name back with valueOf.
			systemForm.setClassLoaderIsolationLevel(ClassLoaderIsolationLevel.name(system.getClassLoaderIsolationLevel()));
			systemForm.setSystemState(system.getState());
			systemForm.setContainerRunLevel(system.getContainerRunLevel());
			systemForm.setKernelContainer(system.isKernelContainer());
		}
		else
		{
			// Same session attributes initCreate reads, used when no tree node is selected.
			HttpSession session = request.getSession();
			domainName = (String) session.getAttribute("domainName");
			serverName = (String) session.getAttribute("serverName");
		}

		// Runs on both branches and after the values are copied, so the option lists are present
		// whether or not a container was loaded.
		setData(systemForm, facade, domainName, serverName);
		
		return actionMapping.findForward("success");
	}
	
	/**
	 * Fetches the realm names, volume inflate strategies and class loader isolation levels offered
	 * for this domain and server, and stores each array on the form as returned.
	 */
	private void setData(SystemContainerForm systemForm, ManagementFacade facade, String domainName, String serverName)
    {
		String[] availableRealms = facade.getSecurityRealmNames(domainName, serverName);
		systemForm.setAvailableRealms(availableRealms);
		
		String[] availableVolumeInflateStrategies = facade.getAvailableVolumeInflateStrategies(domainName, serverName);
		systemForm.setAvailableVolumeInflateStrategies(availableVolumeInflateStrategies);
		
		systemForm.setAvailableClassLoaderIsolationLevels(facade.getAvailableClassLoaderIsolationLevels(domainName, serverName));
    }
	
	/**
	 * Applies the edited form to an existing container through a SystemChangeCommandImpl, held
	 * through the SystemCreateCommand interface, so it takes the same setters as create plus the
	 * kernel container flag.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		// Validate
		if (validate(systemForm, mapping, request) == false)
		{
			return new ActionForward(mapping.getInput());
		}
		
		Management mejb = getManagementEJB();
		
		// Server name comes from the selected tree node, not from the session as in the init
		// methods.
		ManagementTreeNode systemNode = findManagementTreeNode(request);
		String serverName = systemNode.getServerName();
		
		SystemCreateCommand changeCmd = new SystemChangeCommandImpl();
		changeCmd.setServerName(serverName);
		changeCmd.setManagementEJB(mejb);
		// Each command gets its own Log4jManagementCommandLog wrapping the class-wide logger
		// declared at the end of the class.
		changeCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		changeCmd.setSystemName(systemForm.getName());
		changeCmd.setDescription(systemForm.getDescription());
		changeCmd.setAutoRestart(systemForm.isFileMonitoringEnabled());
		changeCmd.setContainerRunLevel(systemForm.getContainerRunLevel());
		// With monitoring on, the interval is sent as a decimal string, e.g. 30 becomes "30"; with
		// it off, "-1" is sent whatever interval the form still holds.
		if (systemForm.isFileMonitoringEnabled())
		{
			changeCmd.setMonitoringInterval("" + systemForm.getFileMonitoringInterval());
		}
		else
		{
			changeCmd.setMonitoringInterval("-1");
		}
		changeCmd.setSecurityRealm(systemForm.getSecurityRealm());
		changeCmd.setVolumeInflateStrategy(systemForm.getVolumeInflateStrategy());
		// Turns the isolation level name held by the form back into the value the command takes.
		changeCmd.setClassLoaderIsolationLevel(ClassLoaderIsolationLevel.valueOf(systemForm.getClassLoaderIsolationLevel()));
		changeCmd.setKernelContainer(systemForm.isKernelContainer());
		
		// If the command rejects its settings, execute is never called and a
		// JMXCommandValidationException is thrown instead.
		if (changeCmd.validate())
		{
			try
			{
				changeCmd.execute();
			}
			catch (Exception e)
            {
				// Any exception from execute is printed and rethrown as a
				// JMXCommunicationException with the original as its cause.
				e.printStackTrace();
                throw new JMXCommunicationException("Error while trying to save System Container", e);
            }
		}
		else
		{
			throw new JMXCommandValidationException("SystemChangeCommand not valid while trying to save System Container");
		}
		
		return mapping.findForward("save");
	}
	
	/**
	 * Builds a new container from the form with a SystemCreateCommandImpl; unlike save it sets no
	 * kernel container flag and sends the interval even with monitoring off, e.g. the default 10
	 * goes out as "10" while auto restart is false.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		// Validate
		if (validate(systemForm, mapping, request) == false)
		{
			return new ActionForward(mapping.getInput());
		}
		
		Management mejb = getManagementEJB();
		
		ManagementTreeNode systemNode = findManagementTreeNode(request);
		String serverName = systemNode.getServerName();
		
		SystemCreateCommand createCmd = new SystemCreateCommandImpl();
		createCmd.setServerName(serverName);
		createCmd.setManagementEJB(mejb);
		createCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		createCmd.setSystemName(systemForm.getName());
		createCmd.setDescription(systemForm.getDescription());
		createCmd.setAutoRestart(systemForm.isFileMonitoringEnabled());
		createCmd.setMonitoringInterval("" + systemForm.getFileMonitoringInterval());
		createCmd.setSecurityRealm(systemForm.getSecurityRealm());
		createCmd.setVolumeInflateStrategy(systemForm.getVolumeInflateStrategy());
		createCmd.setClassLoaderIsolationLevel(ClassLoaderIsolationLevel.valueOf(systemForm.getClassLoaderIsolationLevel()));
		createCmd.setContainerRunLevel(systemForm.getContainerRunLevel());
		
		if (createCmd.validate())
		{
			try
			{
				createCmd.execute();
			}
			catch (Exception e)
            {
				e.printStackTrace();
                throw new JMXCommunicationException("Error while trying to create System Container", e);
            }
		}
		else
		{
			// As in save, a rejected command is never executed.
			throw new JMXCommandValidationException("SystenCreateCommand not valid while trying to create System Container");
		}
		
		return mapping.findForward("create");
	}
	
	/**
	 * Removes the container named on the form; no form validation runs first and only the name
	 * identifies the container on the node's server.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		Management mejb = getManagementEJB();
		
		ManagementTreeNode systemNode = findManagementTreeNode(request);
		String serverName = systemNode.getServerName();
		
		SystemRemoveCommand removeCmd = new SystemRemoveCommandImpl();
		removeCmd.setServerName(serverName);
		removeCmd.setManagementEJB(mejb);
		removeCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		removeCmd.setSystemName(systemForm.getName());
		
		if (removeCmd.validate())
		{
			try
			{
				removeCmd.execute();
			}
			catch (Exception e)
            {
                // Unlike save and create, the failure is wrapped without printing the stack trace.
                throw new JMXCommunicationException("Error while trying to remove System Container", e);
            }
		}
		else
		{
			throw new JMXCommandValidationException("SystemRemoveCommand not valid while trying to remove System Container");
		}
		
		// Reached only after the command executes without an exception.
		return mapping.findForward("delete");
	}
	
	/**
	 * Does no work and forwards to "success", so the page is rendered again with the form as the
	 * request filled it.
	 */
	public ActionForward autoRestartChanged(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("success");
	}
	
	/**
	 * Same as autoRestartChanged: forwards to "success" with no other processing.
	 */
	public ActionForward kernelContainerChanged(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("success");
	}
	
	/**
	 * Starts the container named on the form; built and checked the same way as delete, with its
	 * own forward "start".
	 */
	public ActionForward start(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		Management mejb = getManagementEJB();
		
		ManagementTreeNode systemNode = findManagementTreeNode(request);
		String serverName = systemNode.getServerName();
		
		SystemStartCommand startCmd = new SystemStartCommandImpl();
		startCmd.setServerName(serverName);
		startCmd.setManagementEJB(mejb);
		startCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		startCmd.setSystemName(systemForm.getName());
		
		if (startCmd.validate())
		{
			try
			{
				startCmd.execute();
			}
			catch (Exception e)
            {
				throw new JMXCommunicationException("Error while trying to start System Container", e);
            }
		}
		else
		{
			throw new JMXCommandValidationException("SystemStartCommand not valid while trying to start System Container");
		}
		
		return mapping.findForward("start");
	}
	
	/**
	 * Restarts the named container; the node is read before the EJB, an order that has no effect
	 * here since neither call uses the other's result.
	 */
	public ActionForward restart(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		ManagementTreeNode systemNode = findManagementTreeNode(request);
		String serverName = systemNode.getServerName();
		
		Management mejb = getManagementEJB();

		SystemRestartCommand restartCmd = new SystemRestartCommandImpl();
		restartCmd.setServerName(serverName);
		restartCmd.setManagementEJB(mejb);
		restartCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		restartCmd.setSystemName(systemForm.getName());
		
		if (restartCmd.validate())
		{
			try
			{
				restartCmd.execute();
			}
			catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to restart System Container", e);
            }
		}
		else
		{
			throw new JMXCommandValidationException("SystemRestartCommand not valid while trying to restart System Container");
		}
		
		return mapping.findForward("restart");
	}
	
	/**
	 * Stops the named container, following the same validate then execute steps as start.
	 */
	public ActionForward stop(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SystemContainerForm systemForm = (SystemContainerForm) actionForm;
		
		Management mejb = getManagementEJB();
		
		ManagementTreeNode systemNode = findManagementTreeNode(request);
		String serverName = systemNode.getServerName();
		
		SystemStopCommand stopCmd = new SystemStopCommandImpl();
		stopCmd.setServerName(serverName);
		stopCmd.setManagementEJB(mejb);
		stopCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		stopCmd.setSystemName(systemForm.getName());
		
		if (stopCmd.validate())
		{
			try
			{
				stopCmd.execute();
			}
			catch (Exception e)
            {
                throw new JMXCommunicationException("Error while trying to stop System Container", e);
            }
		}
		else
		{
			throw new JMXCommandValidationException("SystemStopCommand not valid while trying to stop System Container");
		}
		
		return mapping.findForward("stop");
	}
	
	/**
	 * Class-wide log4j Category; the command methods pass it to the commands only through a
	 * Log4jManagementCommandLog wrapper.
	 */
	static final Category log = Category.getInstance(SystemContainerAction.class);
}
