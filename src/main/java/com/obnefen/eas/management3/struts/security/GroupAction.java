package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.RealmAddgroupCommand;
import com.obnefen.eas.api.tools.RealmAddmemberCommand;
import com.obnefen.eas.api.tools.RealmRemovememberCommand;
import com.obnefen.eas.api.tools.RealmRemoveprincipalCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.GroupPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmAddgroupCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmAddmemberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemovememberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveprincipalCommandImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An ActionClass for managing the management of Groups.
 * @see com.obnefen.eas.management3.struts.security.GroupForm
 * @see com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode
 * @see com.obnefen.eas.api.tools.RealmAddgroupCommand
 * @see com.obnefen.eas.api.tools.RealmRemovememberCommand
 * @see com.obnefen.eas.api.tools.RealmAddmemberCommand
 * @see com.obnefen.eas.api.tools.RealmRemoveprincipalCommand
 */
public class GroupAction extends ManagementAction {

	/** Logging support */
	static final org.apache.log4j.Category log = org.apache.log4j.Category.getInstance(GroupAction.class);


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * Called when user has selected create a new Group.
	 * <br> 1. get parent node (RealmNode) from the request 
	 * <br> 2. get available userId's for this group from ManagementFacade from domainName and serverName and realm
	 * <br> 3. get domainName from the session
	 * <li>'domainName','realmName'
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * @see com.obnefen.eas.api.tools.RealmAddgroupCommand for now to get the input parameters.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
      GroupForm groupForm = (GroupForm)form;
      groupForm.init();

      // get ManagementFacade instance for reuse purpose
      ManagementFacade facade = getManagementFacade();

      // get domainName from session
      HttpSession session = request.getSession();
      String domainName = (String) session.getAttribute("domainName");

      // retrieve RealmNode to look up available users
      SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
      String serverName = realmNode.getServerName();

      // reset list of available userId's
      groupForm.setAvailableUsers(facade.getUserPrincipals(domainName, serverName, realmNode.getName()));

      return mapping.findForward("success");
	}

	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * Called when user has selected change an existing Group.
	 * 
	 * 1. Set groupName (coming from the request)
	 * 2. get domainName from the session
	 * 3. get available users for this server and realm
	 * 
	 * @see com.obnefen.eas.api.tools.RealmAddgroupCommand for now to get the input parameters.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
	   super.init(mapping, form, request, response);
	   
		// get form
      GroupForm groupForm = (GroupForm)form;
      groupForm.init();

      // get ManagementFacade instance for reuse purpose
      ManagementFacade facade = getManagementFacade();

      // get domainName from session
      HttpSession session = request.getSession();
      String domainName = (String) session.getAttribute("domainName");

		// 1. Set groupName from request as search param : 'groupName'
		String groupName = request.getParameter("groupName");

      // retrieve RealmNode to look up the group and available users
      SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
      String serverName = realmNode.getServerName();

      GroupPrincipal group = facade.getGroup(domainName, serverName, realmNode.getName(), groupName);
		groupForm.setName(group.getGroupName());
		groupForm.setUsers(group.getUsers());

      // reset list of available userId's
      groupForm.setAvailableUsers(facade.getUserPrincipals(domainName, serverName, realmNode.getName()));

      //return
      return mapping.findForward("success");
	}


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * <br>Called when user saves an existing Group.
	 * <br>Runs the form-validation. If not valid it returns to input page with errors. 
	 * <br>Receives input from form (users-array).
	 * <br>Changes the assigned users for a Group.
	 * <br>Returns 'save' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * @see com.obnefen.eas.api.tools.RealmAddmemberCommand for now to get the input parameters.
	 * @see com.obnefen.eas.api.tools.RealmRemovememberCommand for now to get the input parameters.
	 */
	public ActionForward save(ActionMapping mapping, ActionForm form,	HttpServletRequest request,	HttpServletResponse response) throws Exception {
      GroupForm groupForm = (GroupForm)form;

      //validate form
      if(!validate(groupForm, mapping, request))
         return new ActionForward(mapping.getInput());

      // get mejb
      Management mejb = getManagementEJB();

      String[] users = groupForm.getUsers();

      // 1. Remove the current users that are no longer selected
      // get group from managementFacade with original users
      ManagementFacade facade = getManagementFacade();
      HttpSession session = request.getSession();
      String domainName = (String) session.getAttribute("domainName");
      SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
      String serverName = realmNode.getServerName();
      // The realm's users, for the page drawn again after a refusal.
      groupForm.setAvailableUsers(facade.getUserPrincipals(domainName, serverName, realmNode.getName()));
      GroupPrincipal orgGroup = facade.getGroup(domainName, serverName, realmNode.getName(), groupForm.getName());
      String[] orgUsers = orgGroup.getUsers();

      // take only orgUsers that are NOT IN form users and remove them
      Set usersToRemove = new HashSet();
      for (int i = 0; i < orgUsers.length; i++) {
         usersToRemove.add(orgUsers[i]);
      }
      // create newUser-Set
      Set usersSet = new HashSet();
      for (int i = 0; i < users.length; i++) {
         usersSet.add(users[i]);
      }
      usersToRemove.removeAll(usersSet);

      // take only users that are NOT IN orgUsers and add them
      Set usersToAdd = new HashSet();
      for (int i = 0; i < users.length; i++) {
         usersToAdd.add(users[i]);
      }
      // create orgUsersSet
      Set orgUsersSet = new HashSet();
      for (int i = 0; i < orgUsers.length; i++) {
         orgUsersSet.add(orgUsers[i]);
      }
      usersToAdd.removeAll(orgUsersSet);

      for (Iterator iter=usersToRemove.iterator(); iter.hasNext();) {
         String userName = (String) iter.next();

         RealmRemovememberCommand removeMemberCmd = new RealmRemovememberCommandImpl();
         removeMemberCmd.setServerName(serverName);
         removeMemberCmd.setManagementEJB(mejb);
         removeMemberCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

         //set realmName
         removeMemberCmd.setRealm(realmNode.getName());

         // set groupName
         removeMemberCmd.setGroup(groupForm.getName());

         // set userName
         removeMemberCmd.setUser(userName);

         // validate the command before execute
         if (!removeMemberCmd.validate()) {
            throw new JMXCommandValidationException("RealmRemovememberCommand not valid while trying to remove User from Group");
         }

         // execute the command
         try {
            removeMemberCmd.execute();
         } catch (Exception e) {
            e.printStackTrace();
            throw new JMXCommunicationException("Error while trying to remove User from Group",e);
         }
      }

//       2. Add users from new list

      for (Iterator iter=usersToAdd.iterator(); iter.hasNext();) {
         String userName = (String) iter.next();

         RealmAddmemberCommand addMemberCmd = new RealmAddmemberCommandImpl();
         addMemberCmd.setServerName(serverName);
         addMemberCmd.setManagementEJB(mejb);
         addMemberCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

         //set realmName
         addMemberCmd.setRealm(realmNode.getName());

         // set groupName
         addMemberCmd.setGroup(groupForm.getName());

         // set userName
         addMemberCmd.setUser(userName);

         // validate the command before execute
         if (!addMemberCmd.validate()) {
            throw new JMXCommandValidationException("RealmAddmemberCommand not valid while trying to add User to Group");
         }

         // execute the command
         try {
            addMemberCmd.execute();
         } catch (Exception e) {
            e.printStackTrace();
            throw new JMXCommunicationException("Error while trying to add User to Group",e);
         }
      }

		// return - generic ActionForward instance that is used here.
		return mapping.findForward("save");
	}

	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * <br>Called when user deletes an existing Group.
	 * <br>Receives input from form (name).
	 * <br>Deletes an existing Group.
	 * <br>Returns 'delete' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * @see com.obnefen.eas.api.tools.RealmRemoveprincipalCommand for now to get the input parameters.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,	HttpServletRequest request, HttpServletResponse response) throws Exception {
      GroupForm groupForm = (GroupForm)form;

      // get mejb
      Management mejb = getManagementEJB();

      // get parent and serverName before operation
      SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
      String serverName = realmNode.getServerName();

		// initiate command
		RealmRemoveprincipalCommand removePrincipalCmd = new RealmRemoveprincipalCommandImpl();
      removePrincipalCmd.setServerName(serverName);
      removePrincipalCmd.setManagementEJB(mejb);
      removePrincipalCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

      removePrincipalCmd.setRealm(realmNode.getName());
      removePrincipalCmd.setUser(groupForm.getName());
      
		// use validate to control that all is ok before execution
		if(!removePrincipalCmd.validate())
			throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove Group");
      
		// execute the command
		try {
			removePrincipalCmd.execute();
		} catch (Exception e) {
			throw new JMXCommunicationException("Error while trying to remove Group",e);
		}

		// return - generic ActionForward instance that is used here.
		return mapping.findForward("delete");
	}


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * <br>Called when user has saved a new Group.
	 * <br>Runs the form-validation. If not valid it returns to input page with errors. 
	 * <br>Receives input from form (name,users).
	 * <br>Creates a new Group.
	 * <br>Assigns users to new Group.
	 * <br>Returns 'create' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 * @see com.obnefen.eas.api.tools.RealmAddgroupCommand for now to get the input parameters.
	 * @see com.obnefen.eas.api.tools.RealmAddmemberCommand for now to get the input parameters.
	 */
	public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		GroupForm groupForm = (GroupForm)form;

		// validate form
      if(!validate(groupForm, mapping, request))
         return new ActionForward(mapping.getInput());

		//get MEJB
		Management mejb = getManagementEJB();

      // get parent and serverName before operation
      SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode)findManagementTreeNode(request);
      String serverName = realmNode.getServerName();
      // The realm's users, for the page drawn again after a refusal.
      groupForm.setAvailableUsers(getManagementFacade().getUserPrincipals((String) request.getSession().getAttribute("domainName"), serverName, realmNode.getName()));
      
		// initiate command
		RealmAddgroupCommand createGroupCmd  = new RealmAddgroupCommandImpl();
      createGroupCmd.setServerName(serverName);
      createGroupCmd.setManagementEJB(mejb);
      createGroupCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

      createGroupCmd.setRealm(realmNode.getName());
      createGroupCmd.setGroup(groupForm.getName());

      // validate the command before execute
      if (!createGroupCmd.validate()) {
         throw new JMXCommandValidationException("RealmAdduserCommand not valid while trying to create Group");
      }

		// execute the command
		try {
			createGroupCmd.execute();
		} catch (Exception e) {
			throw new JMXCommunicationException("Error while trying to create Group",e);
		}

      // get users and assign to new group
      String[] users = groupForm.getUsers();

      // add one by one
      for (int i = 0; i < users.length; i++) {
         RealmAddmemberCommand addMemberCmd = new RealmAddmemberCommandImpl();
         addMemberCmd.setServerName(serverName);
         addMemberCmd.setManagementEJB(mejb);
         addMemberCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

         addMemberCmd.setRealm(realmNode.getName());
         addMemberCmd.setGroup(groupForm.getName());
         addMemberCmd.setUser(users[i]);
            
         // validate the command before execute
         if (!addMemberCmd.validate()) {
            throw new JMXCommandValidationException("RealmAddmemberCommand not valid while trying to add User to Group");
         }
            
         // execute the command
         try {
            addMemberCmd.execute();
         } catch (Exception e) {
            e.printStackTrace();
            throw new JMXCommunicationException("Error while trying to add User to Group",e);
         }
      }

		// return - generic ActionForward instance that is used here.
		return mapping.findForward("create");
	}
}
