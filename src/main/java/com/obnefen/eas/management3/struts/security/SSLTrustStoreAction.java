/*
 * Backs the page for a single SSL trust store: showing it, saving changes, creating and deleting
 * it, and removing its certificates. init copies the store fetched through the management facade
 * into the SSLKeyStoreForm and masks the password. save writes the form back with a change
 * command, restoring the stored password when the form still holds the mask. create, delete and
 * deleteCertificate each build a command over the management EJB with the server name of the
 * request's tree node, validate it, and wrap execution failures in JMXCommunicationException.
 * initCreate prepares an empty form for create.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.SSLChangeKeystoreCommand;
import com.obnefen.eas.api.tools.SSLCreateKeyStoreCommand;
import com.obnefen.eas.api.tools.SSLRemoveCertificateCommand;
import com.obnefen.eas.api.tools.SSLRemoveKeyStoreCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SSLCertificate;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoreTreeNode;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.toolcommands.ssl.SSLChangeKeystoreCommandImpl;
import com.obnefen.eas.toolcommands.ssl.SSLCreateKeyStoreCommandImpl;
import com.obnefen.eas.toolcommands.ssl.SSLRemoveCertificateCommandImpl;
import com.obnefen.eas.toolcommands.ssl.SSLRemoveKeyStoreCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.eas.util.PasswordUtil;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SSLTrustStoreAction extends ManagementAction
{

	/** log4j category */
    final static Category log = Category.getInstance(SSLTrustStoreAction.class);
	
	
	public ActionForward initCreate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		SSLKeyStoreForm keystoreForm = (SSLKeyStoreForm) form;
		keystoreForm.init();
		// The form starts as non-local, which matches create, since create always sends local
		// false to the command.
		keystoreForm.setLocal(false);
		return mapping.findForward("success");
	}

	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		super.init(mapping, form, request, response);
		
		SSLKeyStoreForm keystoreForm = (SSLKeyStoreForm) form;
		keystoreForm.init();
		
		// The node is cast to SSLTrustStoreTreeNode, so a request pointing at another node type
		// throws. A null node leaves the form as init() left it and still forwards to "success".
		SSLTrustStoreTreeNode trustStoreNode = (SSLTrustStoreTreeNode) findManagementTreeNode(request);
		
		ManagementFacade facade = getManagementFacade();
		
		if(trustStoreNode != null)
		{
			SSLKeyStore keystore = facade.getSSLKeyStore(trustStoreNode.getDomainName(), trustStoreNode.getServerName(), trustStoreNode.getName());
			keystoreForm.setName(keystore.getName());
			keystoreForm.setPath(keystore.getPath());
			keystoreForm.setLocal(keystore.isLocal());
			// Only the masked password reaches the form, and save recognises that mask and fetches
			// the real password again. With a null password the field keeps whatever init() put
			// there.
			String password = keystore.getPassword(); 
			if (password != null) {
				keystoreForm.setPassword(PasswordUtil.maskPassword(password));
			}
			keystoreForm.setType(keystore.getType());
			keystoreForm.setKeyStore(keystore.getKeyStore());
			// The form is flagged as a trust store whatever the stored value says, and save passes
			// this flag on into the saved store.
			keystoreForm.setTrustStore(true);
		}
		
		return mapping.findForward("success");
	}

	public ActionForward save(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		SSLKeyStoreForm truststoreForm = (SSLKeyStoreForm) form;

		// On failed validation the input page is shown again and no command is built.
		if (!validate(truststoreForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}
		
		SSLTrustStoreTreeNode truststoreNode = (SSLTrustStoreTreeNode) findManagementTreeNode(request);
		SSLChangeKeystoreCommand cmd = new SSLChangeKeystoreCommandImpl();
		cmd.setManagementEJB(getManagementEJB());
		cmd.setDomainName(truststoreNode.getDomainName());
		cmd.setServerName(truststoreNode.getServerName());
		SSLKeyStore truststore = new SSLKeyStore();
		truststore.setName(truststoreForm.getName());
		truststore.setPath(truststoreForm.getPath());
		
		ManagementFacade facade = getManagementFacade();
		String password = truststoreForm.getPassword();
		// If the user left the masked value untouched, the password is read back from the stored
		// key store. Saving without editing therefore keeps the old password rather than storing
		// the mask text.
		if (PasswordUtil.isMaskedPassword(password)) {
			SSLKeyStore orig = facade.getSSLKeyStore(truststoreNode.getDomainName(), truststoreNode.getServerName(), truststoreNode.getName());
			password = orig.getPassword();
		}
		
		truststore.setPassword(password);
		truststore.setLocal(truststoreForm.isLocal());
		truststore.setTrustStore(truststoreForm.isTrustStore());
		truststore.setType(truststoreForm.getType());
		cmd.setSSLKeystore(truststore);
		
		// No validate call precedes this command, and any exception from execute leaves the method
		// as it is, not wrapped in JMXCommunicationException.
		cmd.execute();
		return mapping.findForward("save");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;
		
		// call management jmx facade
		Management mejb = getManagementEJB();
		
		ManagementTreeNode keyStoreNode = findManagementTreeNode(request);
		String serverName = keyStoreNode.getServerName();
		SSLRemoveKeyStoreCommand removeKeyStoreCmd = new SSLRemoveKeyStoreCommandImpl();
		removeKeyStoreCmd.setServerName(serverName);
		removeKeyStoreCmd.setManagementEJB(mejb);
		removeKeyStoreCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		// The store to remove is named by the form's name field together with the server name of
		// the request's node.
		removeKeyStoreCmd.setName(keyStoreForm.getName());
		// A failed validation throws JMXCommandValidationException and nothing executes. An
		// execute failure is printed and rethrown as JMXCommunicationException.
		if (removeKeyStoreCmd.validate()) {
			try {
				removeKeyStoreCmd.execute();
			} catch (Exception e) {
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to remove SSL KeyStore", e);
			}
		} else {
			throw new JMXCommandValidationException("SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore");
		}
		
		return mapping.findForward("delete");
	}

	public ActionForward deleteCertificate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;
		
		TableList list = keyStoreForm.getCertificateList();
		
		//deleting certificates from key store node
		ManagementTreeNode keyStoreNode = findManagementTreeNode(request);
		String serverName = keyStoreNode.getServerName();
		
		List deletedCerts = new ArrayList();
		// The flag at index i decides whether certificate i of the form's certificate list is
		// removed. The flag string counts as true only when it reads "true" ignoring case, so null
		// or other text keeps the row.
		for(int i = 0; i < list.getDeleteElement().size(); i++) {
			Boolean deleteElement = new Boolean((String)list.getDeleteElement().get(i));
			if(deleteElement.booleanValue()) {
				 SSLCertificate cert = (SSLCertificate)list.getElement(i);
				 deletedCerts.add(cert);
				 
				 // call management jmx facade
				 Management mejb = getManagementEJB();
				 SSLRemoveCertificateCommand removeCertCmd = new SSLRemoveCertificateCommandImpl();
				 removeCertCmd.setServerName(serverName);
				 removeCertCmd.setManagementEJB(mejb);
				 removeCertCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
				 // Each certificate is addressed by its alias within the store named in the form,
				 // on the server of the request's node.
				 removeCertCmd.setName(cert.getAlias());
				 removeCertCmd.setKeyStoreName(keyStoreForm.getName());
				 // A failure throws at once. Certificates removed in earlier iterations are then
				 // gone on the server but still listed, since the table is trimmed only after the
				 // loop.
				 if (!removeCertCmd.validate()) {
					 throw new JMXCommandValidationException("SSLRemoveCertificateCommand not valid while trying to remove SSL Certificate");
				 }
				 try {
					 removeCertCmd.execute();
				 } catch (Exception e) {
					 e.printStackTrace();
					 throw new JMXCommunicationException("Error while trying to remove SSL Certificate", e);
				 }
			}
		}
		
		// Trimming after the loop keeps flags and elements aligned by index while the commands
		// run.
		Iterator it = deletedCerts.iterator();
		while(it.hasNext())
		{
			SSLCertificate cert = (SSLCertificate)it.next();
			list.remove(cert);
		}
		
		resetDeleteList(list, keyStoreForm);
		
		// Forwards to "success" rather than "delete", since only certificates were removed and the
		// store itself remains.
		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;
		
		if (!validate(keyStoreForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}
		
		ManagementTreeNode keyStoreNode = findManagementTreeNode(request);
		String serverName = keyStoreNode.getServerName();
		
		// call management jmx facade
		Management mejb = getManagementEJB();
		SSLCreateKeyStoreCommand createKeyStoreCmd = new SSLCreateKeyStoreCommandImpl();
		createKeyStoreCmd.setServerName(serverName);
		createKeyStoreCmd.setManagementEJB(mejb);
		createKeyStoreCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		createKeyStoreCmd.setName(keyStoreForm.getName());
		// The password goes to the command exactly as typed; unlike save, no mask check happens
		// here.
		createKeyStoreCmd.setPassword(keyStoreForm.getPassword());
		createKeyStoreCmd.setType(keyStoreForm.getType());
		createKeyStoreCmd.setPath(keyStoreForm.getPath());
		// Local is always false and trust store always true, whatever the form holds, so this
		// action creates only non-local trust stores.
		createKeyStoreCmd.setLocal(false);
		createKeyStoreCmd.setTrustStore(true);
		if (createKeyStoreCmd.validate()) {
			try {
				createKeyStoreCmd.execute();
			} catch (Exception e) {
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create SSL KeyStore", e);
			}
		} else {
			throw new JMXCommandValidationException("SSLCreateKeyStoreCommand not valid while trying to create SSL KeyStore");
		}
		
		return mapping.findForward("create");
	}

	public ActionForward createCertificate(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		return mapping.findForward("createcertificate");
	}
}
