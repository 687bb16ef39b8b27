/*
 * Loads and saves a server's default SSL settings through the management facade for a web form.
 * init clears the SSLForm, finds the SSL tree node for the request and, when one exists, copies
 * the default properties and the lists of keystore and truststore names into the form. save goes
 * the other way: it copies the posted form values into a new SSLProperties, stores it for the
 * domain and server of the current tree node, and refills the two name lists for the page that is
 * shown again. Both methods forward to "success".
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.datamodel.SSLProperties;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTreeNode;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SSLAction extends ManagementAction
{
	static final Category log = Category.getInstance(SSLAction.class);

	/**
	 * Prepares the page. The base class init runs first, then the form is reset so that no values
	 * from an earlier request remain before the facade values are copied in.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		super.init(mapping, form, request, response);
		SSLForm sslForm = (SSLForm) form;

		sslForm.init();

		// The node from getSSLTreeNode is cast to SSLTreeNode, so the request must point at an SSL
		// node or at none; the null case is handled below.
		SSLTreeNode sslNode = (SSLTreeNode) getSSLTreeNode(request);

		ManagementFacade facade = getManagementFacade();

		String domainName = null;
		String serverName = null;
		if (sslNode != null)
		{
			domainName = sslNode.getDomainName();
			serverName = sslNode.getServerName();
		}
		else
		{
			// With no SSL node the page is shown with the form just cleared: null strings, false
			// flags and no store lists.
			return mapping.findForward("success");
		}

		// Get the default SSL properties
		SSLProperties sslProps = facade.getDefaultSSLProperties(domainName, serverName);

		// Set default fields
		sslForm.setDefaultCrypt(sslProps.getDefaultCrypt());
		sslForm.setDefaultHash(sslProps.getDefaultHash());
		sslForm.setDefaultKeyExchange(sslProps.getDefaultKeyExchange());
		sslForm.setDefaultKeymanager(sslProps.getDefaultKeymanager());
		sslForm.setDefaultKeystoreName(sslProps.getDefaultKeystoreName());
		sslForm.setDefaultRequireConfidentiality(sslProps.isDefaultRequireConfidentiality());
		sslForm.setDefaultRequireIntegrity(sslProps.isDefaultRequireIntegrity());
		sslForm.setDefaultRequireTrustInClient(sslProps.isDefaultRequireTrustInClient());
		sslForm.setDefaultRequireTrustInServer(sslProps.isDefaultRequireTrustInServer());
		sslForm.setDefaultSslProtocol(sslProps.getDefaultSslProtocol());
		sslForm.setDefaultTruststoreName(sslProps.getDefaultTruststoreName());

		// Set available keystores

		String[] availableKeystores = facade.getSSLKeyStoreNames(domainName, serverName);
		sslForm.setAvailableKeystores(availableKeystores);

		// The truststore names are fetched separately from the keystore names, so the two
		// default-store choices on the page each get their own list.
		String[] availableTrustStores = facade.getSSLTrustStoreNames(domainName, serverName);
		sslForm.setAvailableTruststores(availableTrustStores);

		return mapping.findForward("success");
	}

	/**
	 * Each of the eleven default fields is copied from the form into a fresh SSLProperties, so
	 * every default is written on save, not only the ones that changed.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SSLForm sslForm = (SSLForm) form;
		ManagementTreeNode sslNode = findManagementTreeNode(request);

		ManagementFacade facade = getManagementFacade();

		String domainName = sslNode.getDomainName();
		String serverName = sslNode.getServerName();

		SSLProperties sslProps = new SSLProperties();
		sslProps.setDefaultCrypt(sslForm.getDefaultCrypt());
		sslProps.setDefaultHash(sslForm.getDefaultHash());
		sslProps.setDefaultKeyExchange(sslForm.getDefaultKeyExchange());
		sslProps.setDefaultKeymanager(sslForm.getDefaultKeymanager());
		sslProps.setDefaultKeystoreName(sslForm.getDefaultKeystoreName());
		sslProps.setDefaultRequireConfidentiality(sslForm.getDefaultRequireConfidentiality());
		sslProps.setDefaultRequireIntegrity(sslForm.getDefaultRequireIntegrity());
		sslProps.setDefaultRequireTrustInClient(sslForm.getDefaultRequireTrustInClient());
		sslProps.setDefaultRequireTrustInServer(sslForm.getDefaultRequireTrustInServer());
		sslProps.setDefaultSslProtocol(sslForm.getDefaultSslProtocol());
		sslProps.setDefaultTruststoreName(sslForm.getDefaultTruststoreName());

		facade.setDefaultSSLProperties(domainName, serverName, sslProps);

		// The page is drawn again with the store names to choose from, as init offers them.
		sslForm.setAvailableKeystores(facade.getSSLKeyStoreNames(domainName, serverName));
		sslForm.setAvailableTruststores(facade.getSSLTrustStoreNames(domainName, serverName));

		return mapping.findForward("success");
	}

}
