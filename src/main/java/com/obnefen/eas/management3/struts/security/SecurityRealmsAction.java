/*
 * Backs the security realms page of a web management console as Struts dispatch methods: init
 * builds a table of the realms under the selected tree node, upload sends a file to one or all
 * servers, and delete removes the realms ticked in that table. init reads each realm through the
 * management facade and stores the table and the server names on the SecurityRealmsForm. delete
 * reads the table back from the form and matches each delete flag to the row at the same position.
 * Removal goes through a realm remove command over the management EJB, with one command object
 * reused for every ticked realm.
 */
package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.RealmRemoveCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.SecurityRealm;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmTreeNode;
import com.obnefen.eas.management3.treemodel.security.SecurityRealmsTreeNode;
import com.obnefen.eas.toolcommands.realm.RealmRemoveCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;
import com.obnefen.tsl.table.TableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class SecurityRealmsAction extends ManagementAction {

    /**
     * Calls the inherited init before resetting the form with its own init, then refills the table
     * from the server.
     */
    @Override
    public ActionForward init(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        super.init(mapping, form, request, response);
        SecurityRealmsForm realmsForm = (SecurityRealmsForm) form;
        realmsForm.init();

        ManagementTreeNode realmsNode = findManagementTreeNode(request);

        // if the selected node is not the realms node itself, look up the realms node
        if (!(realmsNode instanceof SecurityRealmsTreeNode)) {
            realmsNode = getSecurityRealmsNode(request);
        }

        // Children are loaded before getChildren is read; the loop below casts every child to
        // SecurityRealmTreeNode, so a child of another type would fail with a ClassCastException.
        realmsNode.addChildren();

        ManagementFacade facade = getManagementFacade();
        List dataList = new ArrayList();

        // get child nodes
        Collection realms = realmsNode.getChildren();

        Iterator iter = realms.iterator();

        while (iter.hasNext()) {
            SecurityRealmTreeNode realmNode = (SecurityRealmTreeNode) iter.next();

            // The row data comes from the facade, keyed by the child node's domain, server and
            // realm name; the tree node supplies only these keys and the link.
            SecurityRealm realm = facade.getSecurityRealm(realmNode.getDomainName(),
                                                          realmNode.getServerName(), realmNode.getName());

            // The link computed from the tree node is stored on the row object itself.
            realm.setLink(calculateNodeLink(realmNode));

            dataList.add(realm);
        }

        TableList list = new TableList("name");
        list.setElements(dataList);
        realmsForm.setList(list);

        // Server names come from the facade for the realms node's own domain and server.
        realmsForm.setServerNames(facade.getServerNames(realmsNode.getDomainName(), realmsNode.getServerName()));

        // Clears any message left by an earlier upload, since upload stores its result on the form
        // and returns through the same success forward.
        realmsForm.setUploadMessage(null);

        return mapping.findForward("success");
    }

    public ActionForward create(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        return mapping.findForward("create");
    }

    public ActionForward upload(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        SecurityRealmsForm realmsForm = (SecurityRealmsForm) form;
        // The mark is set before anything else, so it is present even when no file name was given.
        realmsForm.setAttribute("uploadButtonClicked", "true");

        // obtain management facade to perform file upload
        ManagementFacade facade = getManagementFacade();

        // get uploaded File object from form
        FormFile formFile = realmsForm.getUploadedArchive();
        HttpSession session = request.getSession();
        // The domain is read from the session here, not from the tree node as init does.
        String domainName = (String) session.getAttribute("domainName");

        // get server name based on selected node
        ManagementTreeNode realmsNode = findManagementTreeNode(request);
        // serverName is the server of the selected node and is passed alongside the optional
        // target server.
        String serverName = realmsNode.getServerName();

        String uploadServerName = null;

        // The choice "<<All servers>>" leaves uploadServerName null; any other choice, for example
        // "srv1", is passed through as the single target.
        if (!"<<All servers>>".equals(realmsForm.getUploadServer())) {
            uploadServerName = realmsForm.getUploadServer();
        }

        String uploadMessage;

        // check file name is specified
        if ((formFile.getFileName() != null) && (formFile.getFileName().length() != 0))
            // upload file to the passed server(s)
        {
            // Whatever the facade returns becomes the message stored on the form.
            uploadMessage = facade.uploadFile(domainName, serverName, uploadServerName, formFile.getFileName(), formFile.getFileData());
        } else {
            uploadMessage = "You must specify a filename to upload";
        }

        realmsForm.setUploadMessage(uploadMessage);

        return mapping.findForward("success");
    }


    /**
     * Removes every realm whose delete flag in the table reads true, then drops those rows from
     * the table and resets the flags.
     */
    public ActionForward delete(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
        throws Exception {
        SecurityRealmsForm realmsForm = (SecurityRealmsForm) form;

        // get list from realmsForm
        TableList list = realmsForm.getList();

        Management mejb = getManagementEJB();

        ManagementTreeNode realmsNode = findManagementTreeNode(request);

        // One command is set up once for the node's server and reused, with only the realm name
        // changing for each ticked row.
        RealmRemoveCommand removeRealmCmd = new RealmRemoveCommandImpl();
        removeRealmCmd.setServerName(realmsNode.getServerName());
        removeRealmCmd.setManagementEJB(mejb);
        removeRealmCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));

        List deletedRealms = new ArrayList();

        for (int i = 0; i < list.getDeleteElement().size(); i++) {
            // Each flag is a string parsed by Boolean, so only a case-insensitive "true" counts;
            // null or any other text leaves the row in place.
            Boolean deleteElement = new Boolean((String) list.getDeleteElement().get(i));

            if (deleteElement.booleanValue()) {
                // remove each realm marked for deletion
                SecurityRealm realm = (SecurityRealm) list.getElement(i);
                // Rows are only recorded here and removed after the loop, so getElement(i) keeps
                // matching the i-th flag throughout.
                deletedRealms.add(realm);

                removeRealmCmd.setRealmName(realm.getName());

                // A failed validation or execution ends the loop with an exception: realms removed
                // earlier stay removed on the server, while the table keeps all its rows because
                // the cleanup below is never reached.
                if (removeRealmCmd.validate()) {
                    try {
                        removeRealmCmd.execute();
                    }
                    catch (Exception e) {
                        throw new JMXCommunicationException("Error while trying to remove Security Realm", e);
                    }
                } else {
                    throw new JMXCommandValidationException("RealmRemoveCommand not valid while trying to remove Security Realm");
                }
            }
        }

        Iterator it = deletedRealms.iterator();

        while (it.hasNext()) {
            SecurityRealm realm = (SecurityRealm) it.next();
            list.remove(realm);
        }

        // Resets the delete flags of the now shorter table on the form through the inherited
        // helper.
        resetDeleteList(list, realmsForm);

        return mapping.findForward("delete");
    }

    //-----------------------------------------------------
    // Log4J logging support
    //-----------------------------------------------------
    final static Category log = Category.getInstance(SecurityRealmsAction.class);

}
