/*
 * Handles the web actions on one SSL keystore: showing it, saving changes, creating it, deleting
 * it and deleting selected certificates from it. Each change builds a tool command, gives it the
 * management EJB and the server name (and, for save, the domain) from the request's tree node, and
 * runs it. Command failures are rethrown as JMXCommandValidationException or
 * JMXCommunicationException. init and save work as a pair: init puts a masked password into the
 * form, and save recognizes the masked value and fetches the stored password again instead of
 * writing the mask.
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
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoreTreeNode;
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

public class SSLKeyStoreAction extends ManagementAction
{
	static final Category log = Category.getInstance(SSLKeyStoreAction.class);

	/**
	 * Prepares an empty form for a new keystore. local is set to false after init, which would
	 * otherwise leave it true.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;
		keyStoreForm.init();
		keyStoreForm.setLocal(false);
		return mapping.findForward("success");
	}

	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		super.init(mapping, form, request, response);

		SSLKeyStoreForm keystoreForm = (SSLKeyStoreForm) form;
		keystoreForm.init();

		// The cast requires the request's node to be a keystore node; when no node is found, the
		// form stays in its cleared state.
		SSLKeyStoreTreeNode keystoreNode = (SSLKeyStoreTreeNode) findManagementTreeNode(request);

		ManagementFacade facade = getManagementFacade();

		if (keystoreNode != null)
		{
			SSLKeyStore keystore = facade.getSSLKeyStore(keystoreNode.getDomainName(), keystoreNode.getServerName(), keystoreNode.getName());
			keystoreForm.setName(keystore.getName());
			keystoreForm.setPath(keystore.getPath());
			String password = keystore.getPassword();
			if(password != null){
				// Only a masked form of the password reaches the page; a null password leaves the
				// form field null.
				keystoreForm.setPassword(PasswordUtil.maskPassword(password));
			}
			keystoreForm.setType(keystore.getType());
			keystoreForm.setLocal(keystore.isLocal());
			// Setting the KeyStore also clears the cached certificate table, so the form builds it
			// again from this store.
			keystoreForm.setKeyStore(keystore.getKeyStore());
			// Always false here, so the certificate links the form builds point at the keystore
			// editing page.
			keystoreForm.setTrustStore(false);
		}
		return mapping.findForward("success");
	}

	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SSLKeyStoreForm keystoreForm = (SSLKeyStoreForm) form;

		if (!validate(keystoreForm, mapping, request))
		{
			// On validation failure, the user is sent back to the mapping's input page and no
			// command runs.
			return new ActionForward(mapping.getInput());
		}

		SSLKeyStoreTreeNode keystoreNode = (SSLKeyStoreTreeNode) findManagementTreeNode(request);

		SSLChangeKeystoreCommand cmd = new SSLChangeKeystoreCommandImpl();
		cmd.setManagementEJB(getManagementEJB());
		cmd.setDomainName(keystoreNode.getDomainName());
		cmd.setServerName(keystoreNode.getServerName());

		SSLKeyStore keystore = new SSLKeyStore();
		keystore.setName(keystoreForm.getName());
		keystore.setPath(keystoreForm.getPath());
		
		ManagementFacade facade = getManagementFacade();

		//If we clicked to save, the password has already been masked. To set the "real" password, we need to go fetch it.
		String password = keystoreForm.getPassword();
		// Example: the user changes only the path. The password field still holds the mask from
		// init, so the stored password is read back and saved unchanged. A newly typed password is
		// used as it is.
		if(PasswordUtil.isMaskedPassword(password)){
			SSLKeyStore orig = facade.getSSLKeyStore(keystoreNode.getDomainName(), keystoreNode.getServerName(), keystoreNode.getName());
			password = orig.getPassword();
		}
		keystore.setPassword(password);
		
		keystore.setLocal(keystoreForm.isLocal());
		keystore.setTrustStore(keystoreForm.isTrustStore());
		keystore.setType(keystoreForm.getType());

		cmd.setSSLKeystore(keystore);
		try
		{
			cmd.execute();
		}
		catch (Exception e)
		{
			// Any failure of the command, of whatever type, comes out as one
			// JMXCommunicationException with the cause attached.
			throw new JMXCommunicationException("Error while trying to save SSL KeyStore", e);
		}
		

		return mapping.findForward("save");
	}

	/**
	 * The keystore to remove is named by the form, not by the tree node; only the server name
	 * comes from the node.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;

		Management mejb = getManagementEJB();

		ManagementTreeNode keyStoreNode = findManagementTreeNode(request);
		String serverName = keyStoreNode.getServerName();

		SSLRemoveKeyStoreCommand removeKeyStoreCmd = new SSLRemoveKeyStoreCommandImpl();
		removeKeyStoreCmd.setServerName(serverName);

		removeKeyStoreCmd.setManagementEJB(mejb);
		removeKeyStoreCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		removeKeyStoreCmd.setName(keyStoreForm.getName());

		// The command checks its own settings. If it rejects them, nothing is executed and a
		// validation exception is thrown.
		if (removeKeyStoreCmd.validate())
		{
			try
			{
				removeKeyStoreCmd.execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to remove SSL KeyStore", e);
			}
		}
		else
		{
			throw new JMXCommandValidationException("SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore");
		}
		return mapping.findForward("delete");
	}

	public ActionForward deleteCertificate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;
		TableList list = keyStoreForm.getCertificateList();

		ManagementTreeNode keyStoreNode = findManagementTreeNode(request);
		String serverName = keyStoreNode.getServerName();

		List deletedCerts = new ArrayList();

		// getDeleteElement holds one string per table row, in the same order as the elements. A
		// row is selected when its string equals "true", ignoring case; any other value, including
		// null, leaves the row alone.
		for (int i = 0; i < list.getDeleteElement().size(); i++)
		{
			Boolean deleteElement = new Boolean((String) list.getDeleteElement().get(i));
			if (deleteElement.booleanValue() == true)
			{
				SSLCertificate cert = (SSLCertificate) list.getElement(i);
				deletedCerts.add(cert);

				Management mejb = getManagementEJB();

				SSLRemoveCertificateCommand removeCertCmd = new SSLRemoveCertificateCommandImpl();
				removeCertCmd.setServerName(serverName);

				removeCertCmd.setManagementEJB(mejb);
				removeCertCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

				removeCertCmd.setName(cert.getAlias());
				removeCertCmd.setKeyStoreName(keyStoreForm.getName());

				if (removeCertCmd.validate())
				{
					try
					{
						removeCertCmd.execute();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						throw new JMXCommunicationException("Error while trying to remove SSL Certificate", e);
					}
				}
				else
				{
					throw new JMXCommandValidationException("SSLRemoveCertificateCommand not valid while trying to remove SSL Certificate");
				}
			}
		}

		// Rows are removed only after the loop, because removing them inside it would shift the
		// indexes that getDeleteElement and getElement both rely on. For example, with rows 0 and
		// 1 selected, removing row 0 first would move row 1 to index 0 and it would be skipped.
		// This loop is reached only when every selected removal succeeded, since any failure
		// throws out of the method earlier.
		Iterator it = deletedCerts.iterator();
		while (it.hasNext())
		{
			SSLCertificate cert = (SSLCertificate) it.next();
			list.remove(cert);
		}
		resetDeleteList(list, keyStoreForm);

		return mapping.findForward("success");
	}

	/**
	 * Creates a new keystore on the server from the form's name, password, type and path. It is
	 * always created as not local and not a truststore, whatever the form holds.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		SSLKeyStoreForm keyStoreForm = (SSLKeyStoreForm) form;

		if (!validate(keyStoreForm, mapping, request))
		{
			return new ActionForward(mapping.getInput());
		}

		Management mejb = getManagementEJB();

		ManagementTreeNode keyStoreNode = findManagementTreeNode(request);
		String serverName = keyStoreNode.getServerName();

		SSLCreateKeyStoreCommand createKeyStoreCmd = new SSLCreateKeyStoreCommandImpl();
		createKeyStoreCmd.setServerName(serverName);

		createKeyStoreCmd.setManagementEJB(mejb);
		createKeyStoreCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

		createKeyStoreCmd.setName(keyStoreForm.getName());
		createKeyStoreCmd.setPassword(keyStoreForm.getPassword());
		createKeyStoreCmd.setType(keyStoreForm.getType());
		createKeyStoreCmd.setPath(keyStoreForm.getPath());
		createKeyStoreCmd.setLocal(false);
		createKeyStoreCmd.setTrustStore(false);

		if (createKeyStoreCmd.validate())
		{
			try
			{
				createKeyStoreCmd.execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new JMXCommunicationException("Error while trying to create SSL KeyStore", e);
			}
		}
		else
		{
			throw new JMXCommandValidationException("SSLCreateKeyStoreCommand not valid while trying to create SSL KeyStore");
		}
		return mapping.findForward("create");
	}
	
	/**
	 * Only forwards to the certificate creation page; no command runs here.
	 */
	public ActionForward createCertificate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		return mapping.findForward("createcertificate");
	}	
}
