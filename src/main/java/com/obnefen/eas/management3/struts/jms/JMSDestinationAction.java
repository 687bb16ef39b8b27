/*
 * Struts dispatch handlers for a single JMS destination. init and initCreate fill a
 * JMSDestinationForm from the management facade, for editing and for creating respectively. save,
 * create and delete copy the form into a change, create or remove tool command, run it through the
 * management EJB, and forward by name. Each handler finds the server through the tree node
 * resolved for the request. An unlimited max retransmit travels as a negated count: init splits a
 * negative stored value into a positive count plus a flag, and save and create negate the count
 * again when the flag is set.
 */
package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.api.tools.JMSCreateDestinationCommand;
import com.obnefen.eas.api.tools.JMSRemoveDestinationCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.datamodel.JMSDestination;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.jms.JMSDestinationTreeNode;
import com.obnefen.eas.toolcommands.jms.JMSChangeDestinationCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSCreateDestinationCommandImpl;
import com.obnefen.eas.toolcommands.jms.JMSRemoveDestinationCommandImpl;
import com.obnefen.eas.util.Log4jManagementCommandLog;

import java.util.HashSet;
import java.util.Set;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JMSDestinationAction extends ManagementAction {

  /**
   * Shared by every command's Log4jManagementCommandLog, so command output is logged under this
   * class's category.
   */
  static final Category log = Category.getInstance(JMSDestinationAction.class);


	/**
	 * Prepares the form for a new destination. The domain comes from the session attribute
	 * "domainName", not from the tree node as in init.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    JMSDestinationForm dForm = (JMSDestinationForm) form;
    dForm.init();
    
		HttpSession session = request.getSession();
    String domainName = (String) session.getAttribute("domainName");
    	    
    ManagementTreeNode dNode = findManagementTreeNode(request);
    String serverName = dNode.getServerName();
		ManagementFacade facade = getManagementFacade();
		// The empty HashSet excludes nothing, so every destination name on the server is recorded
		// as existing.
		dForm.setExistingNames(facade.getJMSDestinationNames(domainName, serverName, new HashSet()));
		// A null exclusion set is passed here, unlike init, which excludes the form's own name.
		setData(dForm, facade, domainName, serverName, null);
    return mapping.findForward("success");
  }


  /**
   * Loads the selected destination into the form. If no tree node is found, the domain and server
   * stay null and the form keeps the values set by dForm.init().
   */
  public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    super.init(mapping, form, request, response);
    JMSDestinationForm dForm = (JMSDestinationForm) form;
    dForm.init();
    JMSDestinationTreeNode dNode = (JMSDestinationTreeNode) findManagementTreeNode(request);
		ManagementFacade facade = getManagementFacade();
    String domainName = null;
    String serverName = null;
    if (dNode!=null) {
    	JMSDestination d = facade.getJMSDestination(dNode.getDomainName(), dNode.getServerName(), dNode.getName());
	    dForm.setName(d.getName());
	    dForm.setDescription(d.getDescription());
	    dForm.setJndiName(d.getJndiName());
	    dForm.setErrorDestination(d.getErrorDestination());
	    // if maxRetransmit is negative - it means that this is unlimited.
	    if (d.getMaxRetransmit() < 0) {
	    	dForm.setMaxRetransmit(-d.getMaxRetransmit());
	    	dForm.setUnlimitedMaxRetransmit(true);
	    } else {
	    	dForm.setMaxRetransmit(d.getMaxRetransmit());
	    	dForm.setUnlimitedMaxRetransmit(false);
	    }
	    dForm.setRetransmitDelay(d.getRetransmitDelay());
	    dForm.setType(d.getType());
	    domainName = dNode.getDomainName();
	    serverName = dNode.getServerName();
    }    
    // Holds the destination's own name so it is not offered as its own error destination.
    Set doNotInclude = new HashSet();
    doNotInclude.add(dForm.getName());
    setData(dForm, facade, domainName, serverName, doNotInclude);
    return mapping.findForward("success");
  }


	/**
	 * Asks the facade for the server's destination names minus doNotInclude, and stores the result
	 * as the form's error destination choices.
	 */
	private void setData(JMSDestinationForm dForm, ManagementFacade facade, String domainName, String serverName, Set doNotInclude) {
		String[] destinations = facade.getJMSDestinationNames(domainName, serverName, doNotInclude);
		dForm.setErrorDestinations(destinations);
	}


  /**
   * Applies the edited form to an existing destination. An invalid form returns to the mapping's
   * input page before any server call. The form's type is passed to the command unchanged, unlike
   * create, which maps it to "Queue" or "Topic".
   */
  public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    JMSDestinationForm dForm = (JMSDestinationForm) form;

    if (!validate(dForm, mapping, request)) {
      return new ActionForward(mapping.getInput());
    }

    Management mejb = getManagementEJB();
    ManagementTreeNode dNode = findManagementTreeNode(request);
    JMSChangeDestinationCommandImpl cmd = new JMSChangeDestinationCommandImpl();
    cmd.setServerName(dNode.getServerName());
    cmd.setManagementEJB(mejb);

    cmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
    cmd.setDestinationName(dForm.getName());
    cmd.setDescription(dForm.getDescription());
    cmd.setErrorDestination(dForm.getErrorDestination());
    cmd.setJndiName(dForm.getJndiName());
    cmd.setKind(dForm.getType());
    // Example: a count of 3 with unlimited checked is sent as -3, which init decodes back into 3
    // plus the flag.
    if (dForm.isUnlimitedMaxRetransmit()) {
    	cmd.setMaxRetransmit(-dForm.getMaxRetransmit());
    } else {
    	cmd.setMaxRetransmit(dForm.getMaxRetransmit());
    }
    cmd.setRetransmitDelay(dForm.getRetransmitDelay());
    
    // Callers see one of two failure types: JMXCommandValidationException when the command rejects
    // its settings, or JMXCommunicationException wrapping any error thrown while it executes.
    if (cmd.validate()) {
      try {
        cmd.execute();
      } catch (Exception ex) {
        throw new JMXCommunicationException("Error while trying to save JMS Destination", ex);
      }
    } else {
      throw new JMXCommandValidationException("JMSChangeDestinationCommand not valid while trying to save JMS Destination");
    }
    return mapping.findForward("save");
  }




  /**
   * Builds and runs a create command from the form with the same steps as save, then forwards to
   * "create".
   */
  public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    JMSDestinationForm dForm = (JMSDestinationForm) form;

    if (!validate(dForm, mapping, request)) {
      return new ActionForward(mapping.getInput());
    }

    Management mejb = getManagementEJB();
    ManagementTreeNode dNode = findManagementTreeNode(request);
    JMSCreateDestinationCommand createDestCmd = new JMSCreateDestinationCommandImpl();
    createDestCmd.setServerName(dNode.getServerName());
    createDestCmd.setManagementEJB(mejb);

    createDestCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
    createDestCmd.setDestinationName(dForm.getName());
    createDestCmd.setDescription(dForm.getDescription());
    createDestCmd.setErrorDestination(dForm.getErrorDestination());
    createDestCmd.setJndiName(dForm.getJndiName());
    // Only the exact string "javax.jms.Queue" gives "Queue"; any other type, null included,
    // creates a "Topic".
    if ("javax.jms.Queue".equals(dForm.getType())) {
    	createDestCmd.setKind("Queue");
    } else {
    	createDestCmd.setKind("Topic");
    }
    if (dForm.isUnlimitedMaxRetransmit()) {
    	createDestCmd.setMaxRetransmit(-dForm.getMaxRetransmit());
    } else {
    	createDestCmd.setMaxRetransmit(dForm.getMaxRetransmit());
    }
    createDestCmd.setRetransmitDelay(dForm.getRetransmitDelay());
    if (createDestCmd.validate()) {
      try {
        createDestCmd.execute();
      } catch (Exception ex) {
        throw new JMXCommunicationException("Error while trying to create JMS Destination", ex);
      }
    } else {
      throw new JMXCommandValidationException("JMSCreateDestinationCommand not valid while trying to create JMS Destination");
    }
    return mapping.findForward("create");
  }


  /**
   * Removes the destination named in the form. Unlike save and create, the form is not validated
   * first.
   */
  public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    JMSDestinationForm dForm = (JMSDestinationForm) form;

    Management mejb = getManagementEJB();
    ManagementTreeNode dNode = findManagementTreeNode(request);
    JMSRemoveDestinationCommand removeDestCmd = new JMSRemoveDestinationCommandImpl();
    removeDestCmd.setServerName(dNode.getServerName());
    removeDestCmd.setManagementEJB(mejb);

    removeDestCmd.setManagementCommandLog(new Log4jManagementCommandLog(log));
    removeDestCmd.setDestinationName(dForm.getName());
    
    if (removeDestCmd.validate()) {
      try {
        removeDestCmd.execute();
      } catch (Exception ex) {
        throw new JMXCommunicationException("Error while trying to remove JMS Destination", ex);
      }
    } else {
      throw new JMXCommandValidationException("JMSRemoveDestinationCommand not valid while trying to remove JMS Destination");
    }
    return mapping.findForward("delete");
  }


  /**
   * Only redisplays the "success" page; nothing in the form or on the server is changed here.
   */
  public ActionForward typeChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    return mapping.findForward("success");
  }

  public ActionForward maxRetransmitChanged(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
    return mapping.findForward("success");
  }

}
