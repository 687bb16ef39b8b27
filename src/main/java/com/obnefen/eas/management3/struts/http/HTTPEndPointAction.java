/*
 * Handles the form for a single HTTP endpoint. init copies an existing endpoint's settings into
 * the form, and initCreate prepares an empty form together with the endpoint names already in use.
 * save, create and delete turn form fields into change, create or remove tool commands run against
 * the management EJB. Each command is given its server, EJB and log first, then its parameters,
 * and is then validated and executed. A validation failure throws JMXCommandValidationException,
 * and an execution failure is wrapped in JMXCommunicationException. setData fills the key store
 * and trust store choice lists for both init paths.
 */
package com.obnefen.eas.management3.struts.http;

import com.obnefen.eas.api.tools.HTTPCreateEndpointCommand;
import com.obnefen.eas.api.tools.HTTPRemoveEndpointCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.HTTPEndPoint;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPEndPointTreeNode;
import com.obnefen.eas.management3.treemodel.http.HTTPTreeNode;
import com.obnefen.eas.toolcommands.http.HTTPChangeEndpointCommandImpl;
import com.obnefen.eas.toolcommands.http.HTTPCreateEndpointCommandImpl;
import com.obnefen.eas.toolcommands.http.HTTPRemoveEndpointCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action implementation for dealing with {@link HTTPEndPointForm}
 * 
 *
 */
public class HTTPEndPointAction extends ManagementAction {

	/**
	 * Passed to every command through a Log4jManagementCommandLog wrapper.
	 */
	static final Category log = Category.getInstance(HTTPEndPointAction.class);

	/**
	 * Init method used before creating a new HTTP Endpoint. Fills the form with the names
	 * of the existing endpoints and the available key and truststores.
	 */
	public ActionForward initCreate(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception{

		// Get form
		HTTPEndPointForm endpointForm = (HTTPEndPointForm) form;
		// The form is reset before any values are filled in, so nothing left from an earlier
		// endpoint remains.
		endpointForm.init();		

		// Get facade
		ManagementFacade facade = this.getManagementFacade();

		HttpSession session = request.getSession();
		// The domain comes from the session, while the server comes from the selected node, which
		// here is not cast to any particular node type.
		String domainName = (String)session.getAttribute("domainName");		

		ManagementTreeNode endpointNode = findManagementTreeNode(request);
		String serverName = endpointNode.getServerName();

		// Supplies the names already used on this server, read from the facade with the session
		// domain.
		endpointForm.setExistingNames(facade.getHTTPEndPointNames(domainName, serverName));		

		// Get available key and truststores for form for choice
		this.setData(endpointForm, facade, domainName, serverName);

		return mapping.findForward("success");

	}

	/* (non-Javadoc)
	 * @see com.obnefen.eas.management3.struts.ManagementAction#init(org.apache.struts.action.ActionMapping, 
	 * 		org.apache.struts.action.ActionForm, 
	 * 		javax.servlet.http.HttpServletRequest, 
	 * 		javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward init(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		super.init(mapping, form, request, response);

		// Get form
		HTTPEndPointForm endpointForm = (HTTPEndPointForm) form;
		endpointForm.init();

		// Get selected endpoint
		HTTPEndPointTreeNode endpointNode = (HTTPEndPointTreeNode)findManagementTreeNode(request);

		// Get facade
		ManagementFacade facade = this.getManagementFacade();		

		// These stay null when no node is selected, and setData is then called with null domain
		// and server.
		String domainName = null;
		String serverName = null;

		// With no selected node the form keeps the defaults that init left, and only the store
		// lists are filled.
		if (endpointNode != null) {
			domainName = endpointNode.getDomainName();
			serverName = endpointNode.getServerName();

			// Looked up with the node's own domain, not the session domain as in initCreate.
			HTTPEndPoint endpoint = facade.getHTTPEndPoint(endpointNode.getDomainName(), 
					endpointNode.getServerName(),
					endpointNode.getName());

			endpointForm.setName(endpoint.getName());
			endpointForm.setDescription(endpoint.getDescription());
			endpointForm.setDefaultHost(endpoint.getDefaultHost());
			endpointForm.setHttpEnabled(endpoint.isHttpEnabled());
			// Backlog and port are copied only when present; otherwise the form keeps the value
			// that init left.
			if(endpoint.getHttpBacklog() != null) endpointForm.setHttpBacklog(endpoint.getHttpBacklog());
			if(endpoint.getHttpPort() != null) endpointForm.setHttpPort(endpoint.getHttpPort());
			endpointForm.setHttpsEnabled(endpoint.isHttpsEnabled());
			if(endpoint.getHttpsBacklog() != null) endpointForm.setHttpsBacklog(endpoint.getHttpsBacklog());
			if(endpoint.getHttpsPort() != null) endpointForm.setHttpsPort(endpoint.getHttpsPort());
			endpointForm.setVirtualHost(endpoint.getVirtualHost());
			endpointForm.setAjpv13Enabled(endpoint.isAjpv13Enabled());
			endpointForm.setKeyStoreName(endpoint.getKeystoreName());
			endpointForm.setRequireConfidentiality(endpoint.isRequireConfidentiality());
			endpointForm.setRequireIntegrity(endpoint.isRequireIntegrity());
			endpointForm.setRequireTrustInClient(endpoint.isRequireTrustInClient());
			endpointForm.setRequireTrustInServer(endpoint.isRequireTrustInServer());
			endpointForm.setSslProtocol(endpoint.getSslProtocol());
			endpointForm.setTrustStoreName(endpoint.getTruststoreName());

		}	

		// Get available key and truststores for form for choice
		this.setData(endpointForm, facade, domainName, serverName);

		return mapping.findForward("success");

	}

	/**
	 * Helper method to add key and truststore usable by the HTTP Endpoint to the forms available choice list
	 * @param endpointForm  The endpoint form
	 * @param facade The management facade
	 * @param domainName The domain
	 * @param serverName The server
	 */
	private void setData(HTTPEndPointForm endpointForm, ManagementFacade facade, String domainName, String serverName){

		// Get available key and truststores for form for choice
		String[] keyStores = facade.getSSLKeyStoreNames(domainName, serverName);
		// The facade's arrays are handed to the form as they are, without filtering.
		endpointForm.setAvailableKeyStores(keyStores);
		String[] trustStores = facade.getSSLTrustStoreNames(domainName, serverName);
		endpointForm.setAvailableTrustStores(trustStores);

	}

	public ActionForward save(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Cast passed-on form to proper sub-type
		HTTPEndPointForm endpointForm = (HTTPEndPointForm) form;

		// Now do validation
		if (!validate(endpointForm, mapping, request))
			return new ActionForward(mapping.getInput());

		// Get selected endpoint
		HTTPEndPointTreeNode endpointNode = (HTTPEndPointTreeNode)findManagementTreeNode(request);

		// The cast above requires the selected node to be an endpoint node; any other node type
		// throws ClassCastException.
		String serverName = endpointNode.getServerName();

		// Get management EJB
		Management mejb = getManagementEJB();

		// The concrete type is used here, while create and delete declare the command interface.
		HTTPChangeEndpointCommandImpl endpointChangeCmd = new HTTPChangeEndpointCommandImpl();
		endpointChangeCmd.setServerName(serverName);
		endpointChangeCmd.setManagementEJB(mejb);
		endpointChangeCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		// Set command parameters
		endpointChangeCmd.setName(endpointForm.getName());
		endpointChangeCmd.setDescription(endpointForm.getDescription());
		endpointChangeCmd.setDefaultHost(endpointForm.getDefaultHost());
		endpointChangeCmd.setHttpEnabled(endpointForm.isHttpEnabled());
		// Concatenating with "" turns the form value into text, for example port 8080 becomes
		// "8080". save sends backlog and port whatever the enabled flags are, unlike create.
		endpointChangeCmd.setHttpBacklog(endpointForm.getHttpBacklog()+"");
		endpointChangeCmd.setHttpPort(endpointForm.getHttpPort()+"");
		endpointChangeCmd.setHttpsEnabled(endpointForm.isHttpsEnabled());
		endpointChangeCmd.setHttpsBacklog(endpointForm.getHttpsBacklog()+"");
		endpointChangeCmd.setHttpsPort(endpointForm.getHttpsPort()+"");
		endpointChangeCmd.setVirtualHost(endpointForm.getVirtualHost());
		endpointChangeCmd.setAjpEnabled(endpointForm.isAjpv13Enabled());
		endpointChangeCmd.setKeystoreName(endpointForm.getKeyStoreName());
		endpointChangeCmd.setTruststoreName(endpointForm.getTrustStoreName());
		endpointChangeCmd.setSslProtocol(endpointForm.getSslProtocol());
		endpointChangeCmd.setRequireConfidentiality(endpointForm.isRequireConfidentiality());
		endpointChangeCmd.setRequireIntegrity(endpointForm.isRequireIntegrity());
		endpointChangeCmd.setRequireTrustInClient(endpointForm.isRequireTrustInClient());
		endpointChangeCmd.setRequireTrustInServer(endpointForm.isRequireTrustInServer());

		// Validate command
		if(endpointChangeCmd.validate()){

			// Execute command
			try{
				// Any failure during execution is turned into the JMXCommunicationException below.
				endpointChangeCmd.execute();
			}catch (Exception e){
				// Only save prints the stack trace before wrapping the exception.
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to save HTTP Endpoint", e);	    		
			}

		}else{
			// Thrown before setDirty runs, so the form stays dirty when the command is rejected.
			throw new JMXCommandValidationException("HTTPChangeEndpointCommand not valid while trying to save HTTP Endpoint");
		}

		// Set dirty to false
		endpointForm.setDirty(false);

		// Done
		return mapping.findForward("save");

	}

	/**
	 * The selected node is expected to be the HTTP parent node, not an endpoint node, because the
	 * endpoint does not exist yet.
	 */
	public ActionForward create(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Cast passed-on form to proper sub-type
		HTTPEndPointForm endpointForm = (HTTPEndPointForm) form;

		// Now do validation
		if (!validate(endpointForm, mapping, request)) 
			return new ActionForward(mapping.getInput());

		// Any other node type throws ClassCastException.
		HTTPTreeNode httpNode = (HTTPTreeNode)findManagementTreeNode(request);

		String serverName = httpNode.getServerName();

		// Get management EJB
		Management mejb = getManagementEJB();

		HTTPCreateEndpointCommand endpointCreateCmd = new HTTPCreateEndpointCommandImpl();
		endpointCreateCmd.setServerName(serverName);
		endpointCreateCmd.setManagementEJB(mejb);
		endpointCreateCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		// Set command parameters
		endpointCreateCmd.setName(endpointForm.getName());
		endpointCreateCmd.setDescription(endpointForm.getDescription());
		endpointCreateCmd.setDefaultHost(endpointForm.getDefaultHost());
		endpointCreateCmd.setHttpEnabled(endpointForm.isHttpEnabled());
		
		// HTTP backlog and port are set only when HTTP is enabled; otherwise the command receives
		// no values for them.
		if(endpointForm.isHttpEnabled()){
			endpointCreateCmd.setHttpBacklog(endpointForm.getHttpBacklog()+"");
			endpointCreateCmd.setHttpPort(endpointForm.getHttpPort()+"");
		}
		
		endpointCreateCmd.setHttpsEnabled(endpointForm.isHttpsEnabled());
		
		// The same rule applies to HTTPS: backlog and port are passed only when HTTPS is enabled.
		if(endpointForm.isHttpsEnabled()){
			endpointCreateCmd.setHttpsBacklog(endpointForm.getHttpsBacklog()+"");
			endpointCreateCmd.setHttpsPort(endpointForm.getHttpsPort()+"");
		}
		
		endpointCreateCmd.setVirtualHost(endpointForm.getVirtualHost());
		endpointCreateCmd.setAjpEnabled(endpointForm.isAjpv13Enabled());
		
		endpointCreateCmd.setKeystoreName(endpointForm.getKeyStoreName());
		endpointCreateCmd.setTruststoreName(endpointForm.getTrustStoreName());
		endpointCreateCmd.setSslProtocol(endpointForm.getSslProtocol());
		endpointCreateCmd.setRequireConfidentiality(endpointForm.isRequireConfidentiality());
		endpointCreateCmd.setRequireIntegrity(endpointForm.isRequireIntegrity());
		endpointCreateCmd.setRequireTrustInClient(endpointForm.isRequireTrustInClient());
		endpointCreateCmd.setRequireTrustInServer(endpointForm.isRequireTrustInServer());

		// Validate command
		if(endpointCreateCmd.validate()){

			// Execute command
			try{
				
				// Any exception here is wrapped as a JMXCommunicationException; the forward to
				// "create" is reached only on success.
				endpointCreateCmd.execute();
				
			}catch (Exception e){
				throw new JMXCommunicationException("Error while trying to create HTTP Endpoint", e);	    		
			}

		}else{
			throw new JMXCommandValidationException("HTTPCreateEndpointCommand not valid while trying to create HTTP Endpoint");
		}

		// Done
		return mapping.findForward("create");
		
	}

	/**
	 * The endpoint to remove is named by the form, not by the tree node, so the form must still
	 * hold the name that init loaded. The node supplies only the server name.
	 */
	public ActionForward delete(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Get form
		HTTPEndPointForm endpointForm = (HTTPEndPointForm)form;

		// Get management EJB
		Management mejb = getManagementEJB();

		// Get selected node
		HTTPEndPointTreeNode httpNode = (HTTPEndPointTreeNode)findManagementTreeNode(request);
		String serverName = httpNode.getServerName();

		HTTPRemoveEndpointCommand endpointRemoveCmd = new HTTPRemoveEndpointCommandImpl();
		endpointRemoveCmd.setServerName(serverName);
		endpointRemoveCmd.setManagementEJB(mejb);
		endpointRemoveCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		// Set command parameters
		endpointRemoveCmd.setName(endpointForm.getName());

		// Validate command
		if(endpointRemoveCmd.validate()){

			// Execute command
			try{
				// Nothing is removed from any tree or list here; this method only forwards to
				// "delete".
				endpointRemoveCmd.execute();
			}catch (Exception e){
				throw new JMXCommunicationException("Error while trying to remove HTTP Endpoint", e);	    		
			}

		}else{
			// An invalid command throws before execute, so nothing is sent to the server.
			throw new JMXCommandValidationException("HTTPRemoveEndpointCommand not valid while trying to remove HTTP Endpoint");
		}

		return mapping.findForward("delete");

	}

	/**
	 * Event handler for when the Http Enabled checkbox is changed.
	 * The method does nothing except permitting the re-drawing of all fields
	 */
	public ActionForward httpEnabledChanged(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception { 

		// Forwards without reading or changing the form, so the page is drawn again from the form
		// values already submitted.
		return mapping.findForward("success");

	}

	/**
	 * Event handler for when the Https Enabled checkbox is changed.
	 * The method does nothing except permitting the re-drawing of all fields
	 */
	public ActionForward httpsEnabledChanged(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception { 

		// Same behaviour as httpEnabledChanged, for the HTTPS checkbox.
		return mapping.findForward("success");

	}
	
	/**
	 * Event handler for when the AJP Enabled checkbox is changed.
	 * The method does nothing except permitting the re-drawing of all fields
	 */
	public ActionForward ajpv13EnabledChanged(ActionMapping mapping, 
			ActionForm form, 
			HttpServletRequest request, 
			HttpServletResponse response) throws Exception { 

		// Same behaviour as httpEnabledChanged, for the AJPv13 checkbox.
		return mapping.findForward("success");

	}

}
