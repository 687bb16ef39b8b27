/*
 * Lists the SSL trust stores of a server in a table and removes the rows the user marks for
 * deletion. init finds the trust stores tree node and loads its children. It then fetches each
 * child's SSLKeyStore through the management facade, attaches the node's link, and stores the
 * TableList in an SSLKeyStoresForm. delete works on that same list from the form: it issues one
 * remove-key-store command per marked row over the management EJB, then removes those rows. delete
 * therefore depends on init having populated the form beforehand.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.SSLRemoveKeyStoreCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoreTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLTrustStoresTreeNode;
import com.obnefen.eas.security.SSLKeyStore;
import com.obnefen.eas.toolcommands.ssl.SSLRemoveKeyStoreCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SSLTrustStoresAction extends ManagementAction
{
	
	/** log4j category */
    final static Category log = Category.getInstance(SSLTrustStoresAction.class);


	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		super.init(mapping, form, request, response);
		
		SSLKeyStoresForm keysForm = (SSLKeyStoresForm) form;
		keysForm.init();
		
		ManagementTreeNode trustStoresNode = findManagementTreeNode(request);
		
		// If the request's node is some other node, getSSLTrustStoresNode provides the trust
		// stores node, so the table is always built from it.
		if (!(trustStoresNode instanceof SSLTrustStoresTreeNode)) {
			trustStoresNode = getSSLTrustStoresNode(request);	
		}
		
		// The children must be loaded here, before getChildren is read, or the table would miss
		// stores.
		trustStoresNode.addChildren();
		
		ManagementFacade facade = getManagementFacade();
		
		List dataList = new ArrayList(); 
		Collection trustStores = trustStoresNode.getChildren();
		Iterator iter = trustStores.iterator();
		while (iter.hasNext()) {
			// Each child is cast to SSLTrustStoreTreeNode, so a child of another type aborts the
			// listing with a ClassCastException.
			SSLTrustStoreTreeNode trustStoreNode = (SSLTrustStoreTreeNode) iter.next();
			SSLKeyStore keyStore = facade.getSSLKeyStore(trustStoreNode.getDomainName(), trustStoreNode.getServerName(), trustStoreNode.getName());
			// The node link is stored on the key store so each row in the table can point back to
			// its tree node.
			keyStore.setLink(calculateNodeLink(trustStoreNode));
			dataList.add(keyStore);
		}
		
		TableList list = new TableList("name");
		list.setElements(dataList);
		
		keysForm.setList(list);
		
		return mapping.findForward("success");
	}

	public ActionForward create(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		return mapping.findForward("create");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		SSLKeyStoresForm keyStoresForm = (SSLKeyStoresForm) form;
		
		TableList list = keyStoresForm.getList();
		
		//deleting trust stores from trust stores node
		ManagementTreeNode keyStoresNode = findManagementTreeNode(request);
		String serverName = keyStoresNode.getServerName();
		
		List deletedKeyStores = new ArrayList();
		// The flag and the element at the same index i belong together: flag i decides whether
		// element i goes.
		for(int i = 0; i < list.getDeleteElement().size(); i++)
		{
			// new Boolean(String) yields true only for "true" ignoring case. A null flag or text
			// like "on" is false and keeps the row.
			Boolean deleteElement = new Boolean((String)list.getDeleteElement().get(i));
			if(deleteElement.booleanValue())
			{
				 SSLKeyStore keyStore = (SSLKeyStore)list.getElement(i);
				 deletedKeyStores.add(keyStore);
				 
				 // call management jmx facade
				 Management mejb = getManagementEJB();
				 SSLRemoveKeyStoreCommand removeKeyStoreCmd = new SSLRemoveKeyStoreCommandImpl();
				 removeKeyStoreCmd.setServerName(serverName);
				 removeKeyStoreCmd.setManagementEJB(mejb);
				 removeKeyStoreCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
				 removeKeyStoreCmd.setName(keyStore.getName());
				 // Trust stores are removed with the same remove-key-store command as key stores.
				 // A validation failure throws immediately, leaving earlier removals done on the
				 // server but still shown in the list.
				 if (!removeKeyStoreCmd.validate()) {
					 throw new JMXCommandValidationException("SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore");
				 }
				 try {
					 removeKeyStoreCmd.execute();
				 } catch (Exception e) {
					 e.printStackTrace();
					 // Execution errors are printed and wrapped with their cause; remaining marked
					 // rows are not processed.
					 throw new JMXCommunicationException("Error while trying to remove SSL KeyStore", e);
				 }
			}
		}
		
		// Removal from the list waits until every command has run, so the indexed loop above never
		// sees a changed list.
		Iterator it = deletedKeyStores.iterator();
		while(it.hasNext())
		{
			SSLKeyStore keyStore = (SSLKeyStore)it.next();
			list.remove(keyStore);
		}
		
		// Called after trimming, so it acts on the list without the deleted rows.
		resetDeleteList(list, keyStoresForm);
		
		return mapping.findForward("delete");
	}
}
