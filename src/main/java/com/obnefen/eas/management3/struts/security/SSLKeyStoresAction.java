/*
 * Lists the SSL key stores of a server in a table and removes the rows the user marks for
 * deletion. init resolves the key stores tree node and has it load its children. It then fetches
 * each child's SSLKeyStore through the management facade, tags it with the node's link, and puts
 * the resulting TableList into the SSLKeyStoresForm. delete later reads that same TableList from
 * the form and runs one remove command per marked row over the management EJB. It then drops those
 * rows from the list, so it needs init to have filled the form first.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.SSLRemoveKeyStoreCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoreTreeNode;
import com.obnefen.eas.management3.treemodel.security.SSLKeyStoresTreeNode;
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

public class SSLKeyStoresAction extends ManagementAction
{
	
	/** log4j category */
    final static Category log = Category.getInstance(SSLKeyStoresAction.class);


	@Override
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		super.init(mapping, form, request, response);
		
		SSLKeyStoresForm keysForm = (SSLKeyStoresForm) form;
		keysForm.init();
		
		ManagementTreeNode keyStoresNode = findManagementTreeNode(request);
		
		// When the request's node is not the key stores node itself, getSSLKeyStoresNode supplies
		// it, so the table is still built from the key stores node.
		if (!(keyStoresNode instanceof SSLKeyStoresTreeNode)) {
			keyStoresNode = getSSLKeyStoresNode(request);	
		}
		
		// Children are loaded before getChildren is read below, so the table reflects what
		// addChildren just produced.
		keyStoresNode.addChildren();
		
		ManagementFacade facade = getManagementFacade();
		
		List dataList = new ArrayList(); 
		Collection keyStores = keyStoresNode.getChildren();
		Iterator iter = keyStores.iterator();
		while (iter.hasNext()) {
			// Every child is cast to SSLKeyStoreTreeNode, so a child of any other type ends the
			// listing with a ClassCastException.
			SSLKeyStoreTreeNode keyStoreNode = (SSLKeyStoreTreeNode) iter.next();
			SSLKeyStore keyStore = facade.getSSLKeyStore(keyStoreNode.getDomainName(), keyStoreNode.getServerName(), keyStoreNode.getName());
			// The link computed from the tree node travels with the key store, so each table row
			// can refer back to its node.
			keyStore.setLink(calculateNodeLink(keyStoreNode));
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
		
		//deleting key stores from key stores node
		ManagementTreeNode keyStoresNode = findManagementTreeNode(request);
		String serverName = keyStoresNode.getServerName();
		
		List deletedKeyStores = new ArrayList();
		// Delete flags and elements share the index i: the flag at position i decides whether
		// element i is removed.
		for(int i = 0; i < list.getDeleteElement().size(); i++)
		{
			// new Boolean(String) is true only for "true" in any letter case; null or any other
			// text such as "on" counts as false, and that row is kept.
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
				 // A failed validation throws at once. Stores removed in earlier iterations stay
				 // removed on the server while the table still lists them, because the list is
				 // trimmed only after the loop.
				 if (!removeKeyStoreCmd.validate()) {
					 throw new JMXCommandValidationException("SSLRemoveKeyStoreCommand not valid while trying to remove SSL KeyStore");
				 }
				 try {
					 removeKeyStoreCmd.execute();
				 } catch (Exception e) {
					 e.printStackTrace();
					 // The cause is printed and kept inside the JMXCommunicationException; as with
					 // validation, later marked rows are not attempted.
					 throw new JMXCommunicationException("Error while trying to remove SSL KeyStore", e);
				 }
			}
		}
		
		// Rows are removed only after all commands ran, so the list is not changed while the loop
		// still reads it by index i.
		Iterator it = deletedKeyStores.iterator();
		while(it.hasNext())
		{
			SSLKeyStore keyStore = (SSLKeyStore)it.next();
			list.remove(keyStore);
		}
		
		// Runs after the removals, so it works on the already shortened list.
		resetDeleteList(list, keyStoresForm);
		
		return mapping.findForward("delete");
	}
}
