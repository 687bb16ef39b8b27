/*
 * Serves the page that creates, edits and deletes a security realm and its users and groups; each
 * public method takes the Struts action arguments and returns a named forward. initCreate and init
 * fill a SecurityRealmForm from ManagementFacade, and init also loads user and group tables for
 * file-based realms. save, create and delete copy form fields into realm tool commands that run
 * through the Management EJB, while deleteUser and deleteGroup remove ticked rows and then rebuild
 * the other table. Wherever a server name is used it comes from the tree node found for the
 * request, and every command is validated before it is executed.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.RealmCreateCommand;
import com.obnefen.eas.api.tools.RealmRemoveCommand;
import com.obnefen.eas.api.tools.RealmRemoveprincipalCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.GroupPrincipal;
import com.obnefen.eas.management3.datamodel.SecurityRealm;
import com.obnefen.eas.management3.datamodel.UserPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmChangeCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmCreateCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveprincipalCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.ResponseUtils;

public class SecurityRealmAction extends ManagementAction {
	
	// Logger
	final static Category log = Category.getInstance(com.obnefen.eas.management3.struts.security.SecurityRealmAction.class);
	
	/**
	 * Prepares a blank form for a new realm: defaults come from realmForm.init(), then the list of
	 * offered realm classes is filled.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		// 0. Initialize form
		realmForm.init();
		
		// 1. Ask facade for data to display in form
		ManagementFacade facade = getManagementFacade();
		
		// 2. domain
		HttpSession session = request.getSession();
		// The domain comes from the session attribute "domainName" rather than from the tree node,
		// and the node found here supplies only the server name.
		String domainName = (String) session.getAttribute("domainName");
		
		// 3. serverName
		ManagementTreeNode realmsNode = findManagementTreeNode(request);
		String serverName = realmsNode.getServerName();
		
		// An empty set excludes no realm class; scan instead excludes the file-based class, and
		// init passes null.
		Set doNotInclude = new HashSet();
		setData(realmForm, facade, domainName, serverName, doNotInclude);
		
		return mapping.findForward("success");	
	}

	/**
	 * Loads an existing realm, chosen by the tree node of the request, into the form.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
	    super.init(mapping, form, request, response);
	    
	    SecurityRealmForm realmForm = (SecurityRealmForm)form;
		// 0. Initialize form
		realmForm.init();
		
		// 1. Ask facade for data to display in form
		SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
		
		ManagementFacade facade = getManagementFacade();
		
		// 2. domain
		String domainName = null;
		String serverName = null;
		
		// With no tree node, the form keeps its init defaults and the realm list is requested with
		// a null domain and server.
		if (realmNode != null) {
			domainName = realmNode.getDomainName();
			
			// 3. serverName
			serverName = realmNode.getServerName();
						
			// Name, description, class and prefs are replaced by the stored realm's values, so
			// editing starts from what the server holds.
			SecurityRealm realm = facade.getSecurityRealm(realmNode.getDomainName(), realmNode.getServerName(), realmNode.getName());
			realmForm.setName(realm.getName());
			realmForm.setDescription(realm.getDescription());
			realmForm.setRealmClass(realm.getRealmClass());
			realmForm.setExtraPrefsMap(realm.getExtraPrefs());
			
			// If this it a FileBasedRealm, then we need to retrieve users and groups.
			if ("com.obnefen.eas.security.FileBasedEASRealm".equals(realm.getRealmClass())) {
				
				// Retrieve users
				List usersList = getUserData(realmForm, facade, domainName, serverName, realm.getName());
				TableList usersTableList = new TableList("userName");
				usersTableList.setElements(usersList);
			    realmForm.setUserPrincipals(usersTableList);
			    
			    // Retrieve groups
			    List groupsList = getGroupData(realmForm, facade, domainName, serverName, realm.getName());
				TableList groupsTableList = new TableList("groupName");
				groupsTableList.setElements(groupsList);
			    realmForm.setGroupPrincipals(groupsTableList);
			 }
		}
			
		setData(realmForm, facade, domainName, serverName, null);
		return mapping.findForward("success");	
	}

	/**
	 * Builds one UserPrincipal per user name, asking the facade once for the names and once more
	 * per user for that user's groups, so a realm with 3 users costs 4 facade calls; the list
	 * keeps the facade's order.
	 */
	protected List getUserData(SecurityRealmForm realmForm, ManagementFacade facade, String domainName, String serverName, String realmName) {
		
		String[] users = facade.getUserPrincipals(domainName, serverName, realmName);
        List usersList = new ArrayList();
        for (int i = 0; i < users.length; i++) {	        
            UserPrincipal up = new UserPrincipal();
            up.setUserName(users[i]);
            up.setGroups(facade.getGroups(domainName, serverName, realmName, users[i])); 
            // The name is URL-encoded, for example "u 1" gives
            // "user.do?newState=edit&event=init&userName=u+1".
            up.setLink(new StringBuffer().append("user.do?newState=edit&event=init&userName=").append(ResponseUtils.encodeURL(users[i])).toString());	
            usersList.add(up);
        }
        return usersList;
	}

	/**
	 * Mirrors getUserData for groups: one facade call for the names, one per group for its users,
	 * and a "group.do?newState=edit&event=init&groupName=" link with the URL-encoded name.
	 */
	protected List getGroupData(SecurityRealmForm realmForm, ManagementFacade facade, String domainName, String serverName, String realmName) {
		
		String[] groups = facade.getGroupPrincipals(domainName, serverName, realmName);
        List groupsList = new ArrayList();
        for (int i = 0; i < groups.length; i++) {	        
            GroupPrincipal gp = new GroupPrincipal();
            gp.setGroupName(groups[i]);
            gp.setUsers(facade.getUsers(domainName, serverName, realmName, groups[i])); 
            gp.setLink(new StringBuffer().append("group.do?newState=edit&event=init&groupName=").append(ResponseUtils.encodeURL(groups[i])).toString());
            groupsList.add(gp);
        }
        return groupsList;
	}

	/*
	 * Set the available realms on the form, leaving out those given in doNotInclude.
	 */
	private void setData(SecurityRealmForm realmForm, ManagementFacade facade, String domainName, String serverName, Set doNotInclude) {

		// doNotInclude is passed to the facade unchanged, so any filtering happens there.
		String[] availableRealms = facade.getAvailableRealms(domainName, serverName, doNotInclude);
		realmForm.setAvailableRealms(availableRealms);
	}

	/**
	 * Writes the edited realm back to the server.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		// See if validation passes
		if (!validate(realmForm,mapping,request)) {
			// A failed form check returns to the input page before any pending property is merged
			// or any command is built.
			return new ActionForward(mapping.getInput());
		}
		
		// A key and value typed but not yet added are merged into the prefs map here, so they
		// reach setExtraPrefs below; the pending fields are cleared either way.
		addProperty(realmForm,realmForm.getAddedKey(), realmForm.getAddedValue());
		
		// 1. Fetch MEJB
		Management mejb = getManagementEJB();
		
		// 2. serverName
		ManagementTreeNode realmNode = findManagementTreeNode(request);
		String serverName = realmNode.getServerName();
		
		RealmChangeCommandImpl realmChange = new RealmChangeCommandImpl();
		
		realmChange.setServerName(serverName);
		realmChange.setManagementEJB(mejb);
		realmChange.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		realmChange.setRealmName(realmForm.getName());
		realmChange.setRealmClass(realmForm.getRealmClass());
		realmChange.setDescription(realmForm.getDescription());
		realmChange.setExtraPrefs(realmForm.getExtraPrefsMap());
			
		// validate() gates execute(): false throws JMXCommandValidationException, and any
		// exception from execute is rethrown as JMXCommunicationException with the original as
		// cause, so the "save" forward is reached only on success.
		if (realmChange.validate()) {
			try {
				realmChange.execute();				
			}
			catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to change Security Realm", e);
			}
		}
		else {
			throw new JMXCommandValidationException("RealmChangeCommand not valid while trying to change Security Realm");
		}
	
		
		return mapping.findForward("save");
	}

	/**
	 * Removes the realm named in the form; unlike save and create it runs no form check and uses
	 * only the name and the node's server.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		
		// 1. Fetch MEJB
		Management mejb = getManagementEJB();
		
		// 2. serverName
		ManagementTreeNode realmNode = findManagementTreeNode(request);
		String serverName = realmNode.getServerName();
		
		RealmRemoveCommand removeRealmCmd = new RealmRemoveCommandImpl();
		
		removeRealmCmd.setServerName(serverName);
		removeRealmCmd.setManagementEJB(mejb);
		removeRealmCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		removeRealmCmd.setRealmName(realmForm.getName());
			
		if (removeRealmCmd.validate()) {
			try {
				removeRealmCmd.execute();				
			}
			catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to remove Security Realm", e);
			}
		}
		else {
			throw new JMXCommandValidationException("RealmRemoveCommand not valid while trying to remove Security Realm");
		}
	
		return mapping.findForward("delete");
	}

	/**
	 * Same steps as save, but with a create command and the "create" forward; the prefs map handed
	 * over already holds any pending pair merged just before.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		// See if validation passes
		if (!validate(realmForm,mapping,request)) {
			return new ActionForward(mapping.getInput());
		}
		addProperty(realmForm,realmForm.getAddedKey(), realmForm.getAddedValue());
		
		// 1. Fetch MEJB
		Management mejb = getManagementEJB();
		
		// 2. serverName
		ManagementTreeNode realmNode = findManagementTreeNode(request);
		String serverName = realmNode.getServerName();
		
		RealmCreateCommand createRealmCmd = new RealmCreateCommandImpl();
		
		createRealmCmd.setServerName(serverName);
		createRealmCmd.setManagementEJB(mejb);
		createRealmCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		createRealmCmd.setRealmName(realmForm.getName());
		createRealmCmd.setRealmClass(realmForm.getRealmClass());
		createRealmCmd.setExtraPrefs(realmForm.getExtraPrefsMap());
		createRealmCmd.setDescription(realmForm.getDescription());
			
		if (createRealmCmd.validate()) {
			try {
				createRealmCmd.execute();				
			}
			catch (Exception e) {
				throw new JMXCommunicationException("Error while trying to create Security Realm", e);
			}
		}
		else {
			throw new JMXCommandValidationException("RealmCreateCommand not valid while trying to create Security Realm");
		}
	
		
		return mapping.findForward("create");
	}

	/**
	 * Changes nothing on the form or the server before forwarding to "success".
	 */
	public ActionForward realmClassChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		return mapping.findForward("success");
	}

	/**
	 * Scan for new realm class implementations
	 */
	public ActionForward scan(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// 0. domain
		HttpSession session = request.getSession();
		String domainName = (String) session.getAttribute("domainName");
		
		// 1. serverName
		ManagementTreeNode realmNode = findManagementTreeNode(request);
		// Scans for realm classes on the node's server, then refills the offered list.
		String serverName = realmNode.getServerName();

		// 2. scan for new realms
		getManagementFacade().scanForRealmClasses(domainName, serverName);
		
		// 3. update combo box
		Set doNotInclude = new HashSet();
		// After a scan the file-based class is left out of the list, whereas initCreate leaves
		// nothing out.
		doNotInclude.add("com.obnefen.eas.security.FileBasedEASRealm");
		setData((SecurityRealmForm)form,getManagementFacade(),domainName, serverName, doNotInclude);
		
		return mapping.findForward("success");
	}

	public ActionForward upload(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Forwards to "success" without touching the form or the server.
		return mapping.findForward("success");
	}

	public ActionForward addProperty(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {	
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		addProperty(realmForm,realmForm.getAddedKey(), realmForm.getAddedValue());	
		// This must come after the helper, because the helper always resets the flag to "false"
		// first.
		realmForm.setAttribute("addPropertyClicked", "true");
		return mapping.findForward("success");
	}

	/*
	 * Add a property
	 */
	protected void addProperty(SecurityRealmForm form, String key, String value) {
		// The flag and the pending key and value are cleared whatever the key is, so a null or
		// empty key is dropped silently; a non-empty key is stored even with a null value, and a
		// repeated key replaces its earlier value, as Map.put does.
		form.setAttribute("addPropertyClicked", "false");
		form.setAddedKey(null);
		form.setAddedValue(null);
		if (key!=null && key.length()!=0) {
			form.setExtraPrefs(key,value);
		}
	}
	
	/**
	 * Removes every user ticked for deletion in the users table, then rebuilds the groups table.
	 */
	public ActionForward deleteUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		
		TableList list = realmForm.getUserPrincipals();

		// 1. Fetch MEJB
		Management mejb = getManagementEJB();
		
		// 2. serverName
		SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
		String serverName = realmNode.getServerName();
		
		// One command instance is reused: the realm is set once and only the user name changes per
		// row.
		RealmRemoveprincipalCommand removeUserCmd = new RealmRemoveprincipalCommandImpl();
		
		removeUserCmd.setServerName(serverName);
		removeUserCmd.setManagementEJB(mejb);
		removeUserCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		removeUserCmd.setRealm(realmNode.getName());
		
		List deletedUsers = new ArrayList();
		
		// The delete list is read as strings matched by index to the table's elements; new
		// Boolean(String) is true only for "true" in any letter case, so null or any other value
		// keeps the row, and for example ["false","true"] removes only element 1.
		for (int i=0; i<list.getDeleteElement().size(); i++) {
			
			boolean deleteUser = new Boolean((String)list.getDeleteElement().get(i)).booleanValue();

			if (deleteUser) {
				// This user must go!
				UserPrincipal up = (UserPrincipal)list.getElement(i);
				// Rows are collected and taken out of the table only after the loop, so removing
				// them cannot shift the indexes still being matched against the delete list.
				deletedUsers.add(up);
				
				removeUserCmd.setUser(up.getUserName());
					
				if (removeUserCmd.validate()) {
					try {
						removeUserCmd.execute();				
					}
					catch (Exception e) {
						// A failure ends the loop with an exception: users removed earlier stay
						// removed on the server and the table is left as it was.
						throw new JMXCommunicationException("Error while trying to remove User", e);
					}
				}
				else {
					throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove User");
				}
			}
		}	
		
		// update TableList
		Iterator it = deletedUsers.iterator();
		while (it.hasNext()) {
			UserPrincipal up = (UserPrincipal)it.next();
			list.remove(up);
		}
		resetDeleteList(list, realmForm);
		
		ManagementFacade facade = getManagementFacade();
		String domainName = realmNode.getDomainName();
		
		// The groups table is rebuilt from the facade because each group lists its users, which
		// the removals may have changed.
		List groupsList = getGroupData(realmForm, facade, domainName, serverName, realmNode.getName());
		TableList groupsTableList = new TableList("groupName");
		groupsTableList.setElements(groupsList);
	    realmForm.setGroupPrincipals(groupsTableList);
		resetDeleteList(groupsTableList, realmForm);
		
		return mapping.findForward("success");
	}
	
	public ActionForward createUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		// Hands the realm name to the next page through the request attribute "realmName".
		request.setAttribute("realmName", realmForm.getName());
		return mapping.findForward("createuser");
	}
	
	public ActionForward createGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		// Hands the realm name to the next page through the request attribute "realmName".
		request.setAttribute("realmName", realmForm.getName());
		return mapping.findForward("creategroup");
	}

	/**
	 * Mirrors deleteUser for the groups table; the group name is passed through setUser, the same
	 * setter used for a user.
	 */
	public ActionForward deleteGroup(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		SecurityRealmForm realmForm = (SecurityRealmForm)form;
		
		TableList list = realmForm.getGroupPrincipals();

		// 1. Fetch MEJB
		Management mejb = getManagementEJB();
		
		// 2. serverName
		SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
		String serverName = realmNode.getServerName();
		
		RealmRemoveprincipalCommand removeGroupCmd = new RealmRemoveprincipalCommandImpl();
		
		removeGroupCmd.setServerName(serverName);
		removeGroupCmd.setManagementEJB(mejb);
		removeGroupCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
		
		removeGroupCmd.setRealm(realmNode.getName());
		
		List deletedGroups = new ArrayList();
		
		for (int i=0; i<list.getDeleteElement().size(); i++) {
			
			boolean deleteGroup = new Boolean((String)list.getDeleteElement().get(i)).booleanValue();

			if (deleteGroup) {
				// This group must go!
				GroupPrincipal gp = (GroupPrincipal)list.getElement(i);
				deletedGroups.add(gp);
				
				removeGroupCmd.setUser(gp.getGroupName());
					
				if (removeGroupCmd.validate()) {
					try {
						removeGroupCmd.execute();				
					}
					catch (Exception e) {
						throw new JMXCommunicationException("Error while trying to remove Group", e);
					}
				}
				else {
					throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove Group");
				}
			}
		}	
		
		// update TableList
		Iterator it = deletedGroups.iterator();
		while (it.hasNext()) {
			GroupPrincipal gp = (GroupPrincipal)it.next();
			list.remove(gp);
		}
		resetDeleteList(list, realmForm);
		
		ManagementFacade facade = getManagementFacade();
		String domainName = realmNode.getDomainName();
		
		// The users table is rebuilt because each user lists its groups, which the removals may
		// have changed.
		List usersList = getUserData(realmForm, facade, domainName, serverName, realmNode.getName());
		TableList usersTableList = new TableList("userName");
		usersTableList.setElements(usersList);
	    realmForm.setUserPrincipals(usersTableList);
		resetDeleteList(usersTableList, realmForm);
		
		return mapping.findForward("success");
	}
}
