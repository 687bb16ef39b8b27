package com.obnefen.eas.management3.struts;

import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.NavigationBarItem;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.ManagementFacadeHome;
import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.facade.StatisticsFacadeHome;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.RootManagementTreeNode;
import com.obnefen.tsl.BaseForm;
import com.obnefen.tsl.tab.TabAction;
import com.obnefen.tsl.table.TableList;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The <code>ManagementAction</code> is the base class for the management
 * actions. It provides a number of helper methods that help the extending
 * classes with common operations, such as looking up the facades and
 * finding nodes in the session tree.
 *
 */
public class ManagementAction extends TabAction
{

	public static final String NAVIGATION_BAR_DATA_PROPERTY="navigation.bar.data";
	/**
	 * Standard method to initialize the action being executed.
	 */
	public ActionForward init(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		// Generate navigation bar data
		HttpSession session = request.getSession();

		// init needs a valid nodeId request parameter and fails with a ServletException otherwise.
		// Building the bar also stores the selected node's domainName and serverName in the
		// session, which changes the IDs that constructNodeID builds for the rest of the session.
		session.setAttribute(NAVIGATION_BAR_DATA_PROPERTY, calculateNavigationBarInfo(request));
		// No local forward.
		return null;
	}



	/**
	 * Overrides the execute method to turn JMX exceptions into
	 * error forwards back to the input page.
	 */
	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{

		// Only the two JMX exception types become error forwards back to mapping.getInput(); any
		// other exception still propagates.
		try
		{
			return super.execute(mapping, form, request, response);
		}
		catch (JMXCommunicationException e)
		{
			return JMXCommunicationError(mapping.getInput(), e.getMessage(), request);
		}
		catch (JMXCommandValidationException e)
		{
			return JMXValidationError(
				mapping.getInput(),
				e.getMessage(),
				request);
		}
	}


	/**
	 * Utility method to retrieve the management facade.
	 *
	 * @return the main facade for the entire application.
	 */
	protected ManagementFacade getManagementFacade()
		throws Exception
	{
		// The remote facade is cached in the servlet context.
		ManagementFacade facade =
			(ManagementFacade) getServletContext().getAttribute("facade");

		// If we do not have it, create it.
		if (facade == null)
		{
			// The lookup and home.create() run only on the first call per servlet context. After
			// that, every session shares the facade stored under "facade".
			javax.naming.InitialContext context = new javax.naming.InitialContext();

			Object o =
				context.lookup(
					"java:comp/env/ejb/ManagementFacade");

			// PortableRemoteObject.narrow is used instead of a plain cast because the home is a
			// remote RMI-IIOP reference.
			ManagementFacadeHome home =
				(ManagementFacadeHome) javax
					.rmi
					.PortableRemoteObject
					.narrow(
						o,
						ManagementFacadeHome.class);

			facade = home.create();

			getServletContext().setAttribute("facade", facade);
		}

		// Return the facade.
		return facade;
	}

	/**
	 * Utility method to retrieve the statistics facade.
	 *
	 * @return the statistics facade.
	 */
	protected StatisticsFacade getStatisticsFacade()
		throws Exception
	{
		// The remote facade is cached in the servlet context.
		StatisticsFacade statsFacade =
			(StatisticsFacade) getServletContext().getAttribute("statsFacade");

		// If we do not have it, create it.
		if (statsFacade == null)
		{
			javax.naming.InitialContext context = new javax.naming.InitialContext();

			Object o =
				context.lookup("java:comp/env/ejb/StatisticsFacade");

			StatisticsFacadeHome statsHome =
				(StatisticsFacadeHome) javax
					.rmi
					.PortableRemoteObject
					.narrow(
						o,
						StatisticsFacadeHome.class);

			statsFacade = statsHome.create();

			getServletContext().setAttribute("statsFacade", statsFacade);
		}

		// Return the facade.
		return statsFacade;
	}

	protected javax.management.j2ee.Management getManagementEJB()
		throws Exception
	{
		// The remote Management EJB handle is cached in the servlet context.
		javax.management.j2ee.Management mejb =
			(javax.management.j2ee.Management) getServletContext().getAttribute("mejb");

		// If we do not have it, create it.
		if (mejb == null)
		{
			javax.naming.InitialContext context = new javax.naming.InitialContext();

			// This name is looked up directly, not under java:comp/env like the two facades, so it
			// does not go through the component environment.
			Object o = context.lookup("ejb/mgmt/MEJB");

			javax.management.j2ee.ManagementHome home =
				(javax.management.j2ee.ManagementHome) javax
					.rmi
					.PortableRemoteObject
					.narrow(
						o,
						javax.management.j2ee.ManagementHome.class);

			mejb = home.create();

			getServletContext().setAttribute("mejb", mejb);
		}

		// Return the internal ManagementEJB handle.
		return mejb;
	}

	/**
	 * This action does nothing special, it just forwards to the
	 * success page.
	 */
	public ActionForward sort(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		// No work is done here; the forward only renders the success page again.
		return mapping.findForward("success");
	}

	//
	// Tree Helper Methods .
	//

	protected ManagementTreeNode getJDBCTreeNode(HttpServletRequest req) {
		// Node IDs are domainName + serverName + a fixed suffix, e.g. domain "d1" and server "s1"
		// give "d1s1JDBCTreeNodeJDBC".
		return findManagementTreeNode(req, constructNodeID(req,"JDBCTreeNodeJDBC"));
	}

	protected ManagementTreeNode getPooledDataSourcesNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"JDBCPooledDataSourcesTreeNodePooledDataSources"));
	}

	protected ManagementTreeNode getDataSourcesNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"JDBCDataSourcesTreeNodeDataSources"));
	}

	protected ManagementTreeNode getCMPTypeMappingsNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"JDBCCMPTypeMappingsTreeNodeCMPTypeMappings"));
	}


	protected ManagementTreeNode getJMSConnectionFactoriesNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"JMSConnectionFactoriesTreeNodeConnectionFactories"));
	}

	protected ManagementTreeNode getJMSDestinationsNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"JMSDestinationsTreeNodeDestinations"));
	}

  protected ManagementTreeNode getMailTreeNode(HttpServletRequest req) {
    return findManagementTreeNode(req, constructNodeID(req,"MailTreeNodeMail"));
  }

  protected ManagementTreeNode getHTTPTreeNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"HTTPTreeNodeHTTP"));
	}

  protected ManagementTreeNode getHTTPEndpointTreeNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"HTTPEndpointTreeNodeHTTP"));
	}

  protected ManagementTreeNode getSystemContainersTreeNode(HttpServletRequest req) {
    return findManagementTreeNode(req, constructNodeID(req,"SystemContainersTreeNodeSystemContainers"));
  }

	protected ManagementTreeNode getSecurityRealmsNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"SecurityRealmsTreeNodeRealms"));
	}

  protected ManagementTreeNode getSSLTrustStoresNode(HttpServletRequest req) {
    return findManagementTreeNode(req, constructNodeID(req,"SSLTrustStoresTreeNodeTrustStores"));
  }

	protected ManagementTreeNode getSSLKeyStoresNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"SSLKeyStoresTreeNodeKeyStores"));
	}

  protected ManagementTreeNode getApplicationsTreeNode(HttpServletRequest req) {
    return findManagementTreeNode(req, constructNodeID(req,"ApplicationsTreeNodeApplications"));
  }

  protected ManagementTreeNode getAppServerTreeNode(HttpServletRequest req) {
    return findManagementTreeNode(req, constructNodeID(req,"AppServerTreeNodeApplicationServer"));
  }

  protected ManagementTreeNode getAppServersTreeNode(HttpServletRequest req) {
    // Like the clusters node, the ID leaves out the server name: "d1AppServersTreeNode".
    String domainName = (String)req.getSession().getAttribute("domainName");
    return findManagementTreeNode(req, new StringBuffer().append(domainName).append("AppServersTreeNode").toString());
  }

	protected ManagementTreeNode getThreadPoolsTreeNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"ThreadPoolsTreeNodeThreadPools"));
	}

  protected ManagementTreeNode getSSLTreeNode(HttpServletRequest req) {
    return findManagementTreeNode(req, constructNodeID(req,"SSLTreeNodeSSL"));
  }

	protected ManagementTreeNode getClustersTreeNode(HttpServletRequest req) {
    HttpSession session = req.getSession();
	  String domainName = (String)session.getAttribute("domainName");
    // Unlike the other helpers, this ID leaves out the server name, e.g. "d1ClustersTreeNode".
    String nodeID = new StringBuffer().append(domainName).append("ClustersTreeNode").toString();
		return findManagementTreeNode(req,nodeID);
	}

  protected ManagementTreeNode getClusterMembersTreeNode(HttpServletRequest req) {
		return findManagementTreeNode(req, constructNodeID(req,"ClustersTreeNodeClusters"));
	}

  /**
   * StringBuffer.append(null) appends the text "null", so a session without domainName gives an ID
   * starting with "null" rather than failing.
   */
  protected String constructNodeID(HttpServletRequest req, String namePart) {
    HttpSession session = req.getSession();
	  String domainName = (String)session.getAttribute("domainName");
    String serverName = (String)session.getAttribute("serverName");
    return new StringBuffer().append(domainName).append(serverName).append(namePart).toString();
  }

/**
	 * Method used to retrieve the tree node selected by the user. This method should be
	 * used when the presentation is about to switch from one object to another, from the
	 * user's perspective. This method also stores the domainName and serverName
	 * of the selected node in the session.
	 * @param req - The current request, carrying the nodeId parameter.
	 * @return the node that the user desires to switch to.
	 */
	protected ManagementTreeNode findManagementTreeNode(HttpServletRequest req)
		throws ServletException
	{
		// The session must hold the tree under "com.obnefen.tree". An unknown nodeId gives a
		// ServletException rather than null.
		String nodeID = req.getParameter("nodeId");
		HttpSession session = req.getSession();
		boolean newNode = true;

		// Retrieve the tree node with the given ID from the session tree object.
		ManagementTreeNode top = (ManagementTreeNode)session.getAttribute("com.obnefen.tree");
		ManagementTreeNode node = top.findNodeFromID(nodeID);
		if (node == null)
			throw new ServletException("Unknown tree node");

		// Typically when a node is selected, the new presentation will be rendered
		// based on this new server and domain.
		if (node != null && newNode)
		{
			// Later calls to constructNodeID in this session resolve against this node's domain
			// and server.
			session.setAttribute("domainName", node.getDomainName());
			session.setAttribute("serverName", node.getServerName());
		}

		// Return the tree node.
		return node;
	}


	protected String calculateNodeLink(ManagementTreeNode node)
	{
		String delim;
		// If the link already has a query string, the parameters are joined with "&". For node 42,
		// "list.do" becomes "list.do?nodeId=42&event=init" and "list.do?x=1" becomes
		// "list.do?x=1&nodeId=42&event=init".
		if (node.getLink().indexOf("?") != -1)
			delim = "&";
		else
			delim = "?";

		String link = node.getLink() + delim + "nodeId=" + node.getNodeID() + "&event=init";
		return link;
	}

	protected List calculateNavigationBarInfo(HttpServletRequest request)
		throws ServletException
	{
		LinkedList ll = new LinkedList();
		// The loop walks from the selected node up through its parents and stops at the root,
		// which is left out of the bar. Every node's parent chain must reach a
		// RootManagementTreeNode.
		for (ManagementTreeNode node = findManagementTreeNode(request); !(node instanceof RootManagementTreeNode); node = node.getParent())
		{
			NavigationBarItem nbi = new NavigationBarItem();
			nbi.setText(node.getText());

			String link = node.getLink();

			// A node without a link shows as a plain text item.
			if (link != null)
			{
				String delim;
				if (link.indexOf("?") != -1)
					delim = "&";
				else
					delim = "?";
		
		
				link = link + delim + "nodeId=" + node.getNodeID() + "&event=init";
				nbi.setLink(link);
			}
			else
				nbi.setLink(null);
			
			// addFirst reverses the upward walk, so the list runs from the topmost ancestor down
			// to the selected node.
			ll.addFirst(nbi);
		}


		return ll;
	}

/**
	 * Method used to retrieve the tree node with the given ID from the
	 * session tree.
	 * @param req - The current request.
	 * @param nodeID - The ID of the wanted node.
	 * @return the node, or null if no ID is given.
	 */
	protected ManagementTreeNode findManagementTreeNode(HttpServletRequest req, String nodeID)
	{

		// A null or empty ID returns null without touching the session. Unlike the one-argument
		// version, this one neither throws on an unknown ID nor updates domainName and serverName.
		if (nodeID == null || nodeID.length() == 0)
			return null;

		// Retrieve the tree node with the given ID from the session tree object.
		ManagementTreeNode top = (ManagementTreeNode) req.getSession().getAttribute("com.obnefen.tree");
		return top.findNodeFromID(nodeID);
	}

	protected void resetDeleteList(TableList list, BaseForm form)
	{
		// The table's delete list and the form's checkboxes are cleared together so that they stay
		// in step.
		list.resetDeleteList();
		form.resetCheckboxMap();
	}


	protected ActionForward JMXCommunicationError(
		String dest,
		String messageParameter,
		HttpServletRequest request)
	{
		return error(dest, "jmxcomm.exception", messageParameter, request);
	}

	protected ActionForward JMXValidationError(
			String dest,
			String messageParameter,
			HttpServletRequest request)
		{
			return error(dest, "jmxvalid.exception", messageParameter, request);
		}

		public ActionForward switchScope(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
		{
	
			// Any value other than "domain", including none at all, switches the session to domain
			// scope.
			String presentationScope = (String) req.getSession().getAttribute("presentation_scope");
	
			if ("domain".equals(presentationScope))
			{
				req.getSession().setAttribute("presentation_scope", "server");
				// The session tree is replaced with the shared tree from the servlet context, so
				// node IDs resolve against the new tree afterwards.
				req.getSession().setAttribute("com.obnefen.tree", getServletContext().getAttribute("com.obnefen.server.tree"));
			}
			else
			{
				req.getSession().setAttribute("presentation_scope", "domain");
				req.getSession().setAttribute("com.obnefen.tree", getServletContext().getAttribute("com.obnefen.domain.tree"));
			}
	
			return mapping.findForward("success");
		}

	static final org.apache.log4j.Category log = org.apache.log4j.Category.getInstance(
				ManagementAction.class);

}
