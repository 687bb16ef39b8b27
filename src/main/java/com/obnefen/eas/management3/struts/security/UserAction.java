/*
 * Struts dispatch methods for one user of a security realm: initCreate and init fill a UserForm
 * for a new or an existing user, and create, save and delete apply the form to the server. Every
 * change is sent as a realm tool command built the same way, with the selected node's server, the
 * management EJB and a command log over this class's logger, then validated and executed. A failed
 * validation or execution throws and ends the request, leaving commands that already ran applied.
 * The domain name comes from the session attribute domainName, while server and realm come from
 * the selected tree node, which each method casts to SecurityRealmTreeNode.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.RealmAddmemberCommand;
import com.obnefen.eas.api.tools.RealmAdduserCommand;
import com.obnefen.eas.api.tools.RealmRemovememberCommand;
import com.obnefen.eas.api.tools.RealmRemoveprincipalCommand;
import com.obnefen.eas.api.tools.RealmUpdateuserCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.UserPrincipal;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmAddmemberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmAdduserCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemovememberCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmRemoveprincipalCommandImpl;
import com.obnefen.eas.toolcommands.realm.RealmUpdateuserCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UserAction extends ManagementAction {

    /**
     * Prepares an empty form for a new user, offering the realm's groups and setting the create
     * flag; no user is read from the server, and unlike init it does not call the inherited init.
     */
    public ActionForward initCreate(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        UserForm userForm = (UserForm) form;
        userForm.init();

        ManagementFacade facade = getManagementFacade();
        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");

        SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
        String serverName = realmNode.getServerName();

        userForm.setAvailableGroups(facade.getGroupPrincipals(domainName, serverName, realmNode.getName()));
        userForm.setCreate(true);

        return mapping.findForward("success");
    }

    public ActionForward init(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        super.init(mapping, form, request, response);
        UserForm userForm = (UserForm) form;
        userForm.init();

        ManagementFacade facade = getManagementFacade();
        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");

        // The user to show is named by the userName request parameter, but the name and groups put
        // on the form come from the server's record.
        String userName = request.getParameter("userName");

        // get user by name
        SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
        String serverName = realmNode.getServerName();
        UserPrincipal user = facade.getUser(domainName, serverName, realmNode.getName(), userName);

        userForm.setName(user.getUserName());
        userForm.setGroups(user.getGroups());

        userForm.setAvailableGroups(facade.getGroupPrincipals(domainName, serverName, realmNode.getName()));
        // create stays false here so the form marks an existing user, unlike initCreate.
        userForm.setCreate(false);


        return mapping.findForward("success");
    }

    /**
     * Applies an edited user: an optional password change, then group membership changes computed
     * as the difference between the form's selection and the groups the server holds now.
     */
    public ActionForward save(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
                              final HttpServletResponse response) throws Exception {
        UserForm userForm = (UserForm) form;

        // A failed form check returns to the input page before any command is built, so nothing is
        // changed on the server.
        if (!validate(userForm, mapping, request)) {
            return new ActionForward(mapping.getInput());
        }

        // This management EJB is shared by every command that this save sends.
        Management mejb = getManagementEJB();

        SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
        String serverName = realmNode.getServerName();
        // The realm's groups, for the page drawn again after a refusal.
        userForm.setAvailableGroups(getManagementFacade().getGroupPrincipals((String) request.getSession().getAttribute("domainName"), serverName, realmNode.getName()));


        // A null or empty password means keep the current one; only a non-empty password sends an
        // update command.
        if ((userForm.getPassword() != null) && (userForm.getPassword().length() != 0)) {
            RealmUpdateuserCommand updateUserCmd = new RealmUpdateuserCommandImpl();
            updateUserCmd.setServerName(serverName);
            updateUserCmd.setManagementEJB(mejb);
            updateUserCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

            updateUserCmd.setRealm(realmNode.getName());
            updateUserCmd.setRealmUser(userForm.getName());
            updateUserCmd.setRealmPassword(userForm.getPassword());

            if (updateUserCmd.validate()) {
                try {
                    updateUserCmd.execute();
                }
                catch (Exception e) {
                    throw new JMXCommunicationException("Error while trying to change User", e);
                }
            } else {
                throw new JMXCommandValidationException("RealmUpdateuserCommand not valid while trying to change User");
            }
        }

        // add or remove groups from user - find groups to add/remove
        // (compare selection with the initial set of groups for this user)

        String[] groups = userForm.getGroups();

        ManagementFacade facade = getManagementFacade();
        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");

        // get user by name
        UserPrincipal orgUser = facade.getUser(domainName, serverName, realmNode.getName(), userForm.getName());

        String[] orgGroups = orgUser.getGroups();

        // find groups to remove - those who are contained in orgGroups but not in groups
        Set groupsToRemove = new HashSet();

        for (int i = 0; i < orgGroups.length; i++) {
            groupsToRemove.add(orgGroups[i]);
        }

        Set groupsSet = new HashSet();

        for (int i = 0; i < groups.length; i++) {
            groupsSet.add(groups[i]);
        }

        // Example: server groups {admin, dev} and selection {dev, ops} leave groupsToRemove as
        // {admin}.
        groupsToRemove.removeAll(groupsSet);

        // find groups to add - those who are contained in groups but not in orgGroups
        Set groupsToAdd = new HashSet();

        for (int i = 0; i < groups.length; i++) {
            groupsToAdd.add(groups[i]);
        }

        Set orgGroupsSet = new HashSet();

        for (int i = 0; i < orgGroups.length; i++) {
            orgGroupsSet.add(orgGroups[i]);
        }

        // Same example: groupsToAdd ends as {ops}, and dev, being in both, gets no command;
        // duplicates in either array collapse in the sets, so each group gets at most one command.
        groupsToAdd.removeAll(orgGroupsSet);

        // Removals run before additions, each group with its own command; HashSet iteration gives
        // no fixed order within either phase.
        Iterator iter = groupsToRemove.iterator();


        while (iter.hasNext()) {
            String groupName = (String) iter.next();

            RealmRemovememberCommand removeMemberCmd = new RealmRemovememberCommandImpl();
            removeMemberCmd.setServerName(serverName);
            removeMemberCmd.setManagementEJB(mejb);
            removeMemberCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

            removeMemberCmd.setRealm(realmNode.getName());
            removeMemberCmd.setGroup(groupName);
            removeMemberCmd.setUser(userForm.getName());

            if (removeMemberCmd.validate()) {
                try {
                    removeMemberCmd.execute();
                }
                catch (Exception e) {
                    // The stack trace is printed before wrapping, unlike the password update, user
                    // creation and user removal in this class.
                    e.printStackTrace();
                    throw new JMXCommunicationException("Error while trying to remove User from Group", e);
                }
            } else {
                throw new JMXCommandValidationException("RealmRemovememberCommand not valid while trying to remove User from Group");
            }
        }

        // The iterator variable is reused for the additions, which start only once all removals
        // have succeeded.
        iter = groupsToAdd.iterator();

        while (iter.hasNext()) {
            String groupName = (String) iter.next();

            RealmAddmemberCommand addMemberCmd = new RealmAddmemberCommandImpl();
            addMemberCmd.setServerName(serverName);
            addMemberCmd.setManagementEJB(mejb);
            addMemberCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

            addMemberCmd.setRealm(realmNode.getName());
            addMemberCmd.setGroup(groupName);
            addMemberCmd.setUser(userForm.getName());

            if (addMemberCmd.validate()) {
                try {
                    addMemberCmd.execute();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    throw new JMXCommunicationException("Error while trying to add User to Group", e);
                }
            } else {
                throw new JMXCommandValidationException("RealmAddmemberCommand not valid while trying to add User to Group");
            }
        }

        return mapping.findForward("save");
    }

    /**
     * Removes the user named on the form from the selected realm with a single remove-principal
     * command; it neither checks the form nor sends any group command itself.
     */
    public ActionForward delete(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        UserForm userForm = (UserForm) form;

        Management mejb = getManagementEJB();

        SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
        String serverName = realmNode.getServerName();


        RealmRemoveprincipalCommand removePrincipalCmd = new RealmRemoveprincipalCommandImpl();
        removePrincipalCmd.setServerName(serverName);
        removePrincipalCmd.setManagementEJB(mejb);
        removePrincipalCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

        removePrincipalCmd.setRealm(realmNode.getName());
        // Only the user name comes from the form; the realm and server come from the tree node.
        removePrincipalCmd.setUser(userForm.getName());

        if (removePrincipalCmd.validate()) {
            try {
                removePrincipalCmd.execute();
            }
            catch (Exception e) {
                throw new JMXCommunicationException("Error while trying to remove User", e);
            }
        } else {
            throw new JMXCommandValidationException("RealmRemoveprincipalCommand not valid while trying to remove User");
        }

        return mapping.findForward("delete");
    }

    /**
     * Creates a user from the form, then adds it to each selected group.
     */
    public ActionForward create(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        UserForm userForm = (UserForm) form;

        // As in save, a failed check returns to the input page before any server change.
        if (!validate(userForm, mapping, request)) {
            return new ActionForward(mapping.getInput());
        }

        Management mejb = getManagementEJB();

        SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode) findManagementTreeNode(request);
        String serverName = realmNode.getServerName();
        // The realm's groups, for the page drawn again after a refusal.
        userForm.setAvailableGroups(getManagementFacade().getGroupPrincipals((String) request.getSession().getAttribute("domainName"), serverName, realmNode.getName()));


        // first create user
        RealmAdduserCommand createUserCmd = new RealmAdduserCommandImpl();
        createUserCmd.setServerName(serverName);
        createUserCmd.setManagementEJB(mejb);
        createUserCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

        createUserCmd.setRealm(realmNode.getName());
        createUserCmd.setRealmUser(userForm.getName());
        createUserCmd.setRealmPassword(userForm.getPassword());


        // The user must exist before memberships are added, so this command runs first; if it
        // fails, no group command is sent.
        if (createUserCmd.validate()) {
            try {
                createUserCmd.execute();
            }
            catch (Exception e) {
                throw new JMXCommunicationException("Error while trying to create User", e);
            }
        } else {
            throw new JMXCommandValidationException("RealmAdduserCommand not valid while trying to create User");
        }

        // add user to groups

        String[] groups = userForm.getGroups();

        // One add-member command per array entry, in array order; unlike save there is no set, so
        // a repeated entry is sent twice, and if one fails the user and the memberships added
        // before it remain.
        for (int i = 0; i < groups.length; i++) {
            RealmAddmemberCommand addMemberCmd = new RealmAddmemberCommandImpl();
            addMemberCmd.setServerName(serverName);
            addMemberCmd.setManagementEJB(mejb);
            addMemberCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

            addMemberCmd.setRealm(realmNode.getName());
            addMemberCmd.setGroup(groups[i]);
            addMemberCmd.setUser(userForm.getName());

            if (addMemberCmd.validate()) {
                try {
                    addMemberCmd.execute();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    throw new JMXCommunicationException("Error while trying to add User to Group", e);
                }
            } else {
                throw new JMXCommandValidationException("RealmAddmemberCommand not valid while trying to add User to Group");
            }
        }

        return mapping.findForward("create");
    }

    //-----------------------------------------------------
    // Log4J logging support
    //-----------------------------------------------------
    final static Category log = Category.getInstance(UserAction.class);

}
