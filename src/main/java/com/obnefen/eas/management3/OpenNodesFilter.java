package com.obnefen.eas.management3;

import com.obnefen.eas.management3.treemodel.ManagementTreeNode;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;

/**
 * Seeds each session with the set of tree nodes shown as open, and makes redirect URLs carry the
 * request's nodeId.
 */
public class OpenNodesFilter implements Filter {

	static final Category log = Category.getInstance(OpenNodesFilter.class);

	private FilterConfig filterConfig;

	/**
	 * Initialize this filter.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
	}

	/**
	 * Initializes the open nodes once per session and wraps the response.
	 */
	public void doFilter(final ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

		// Find out if the node list has yet been initialized
		if (request instanceof HttpServletRequest) {
			HttpServletRequest httpreq = (HttpServletRequest) request;
			HttpSession session = httpreq.getSession();

			// Initialize tree only once
			if (session.getAttribute("treeInitialized") == null) {
				initializeOpenNodes(session);
				session.setAttribute("treeInitialized", "true");
			}

		}

		// Wrap response to make sure redirect URLs always contain nodeId...
		HttpServletResponseWrapper responseWrapper = new HttpServletResponseWrapper((HttpServletResponse) response) {

			// Appends the request's nodeId unless the URL already contains "nodeId" anywhere. It
			// uses "&" if there is a query string and "?" otherwise; for example "tree.do?x=1"
			// with nodeId 7 becomes "tree.do?x=1&nodeId=7".
			public String encodeRedirectURL(String url) {
				String nodeId = request.getParameter("nodeId");
				if (nodeId != null && !url.contains("nodeId")) {
					if (url.contains("?")) {
						url = new StringBuffer(url).append("&nodeId=").append(nodeId).toString();
					} else {
						url = new StringBuffer(url).append("?nodeId=").append(nodeId).toString();
					}
				}
				return super.encodeRedirectUrl(url);
			}
		};

		// Later code that encodes redirects through this response gets the nodeId added.
		chain.doFilter(request, responseWrapper);
	}

	/**
	 * Clean up this filter.
	 */
	public void destroy() {

		this.filterConfig = null;
	}

	/**
	 * Initialize nodes keeping track of which nodes in the tree view are open. Initializing the open node in the session object (i.e. the tree's node).
	 * Needed to keep track of what's showed and not in the management tool tree view.
	 * 
	 * @param session
	 */
	private void initializeOpenNodes(HttpSession session) {
		if (log.isDebugEnabled()) {
			log.debug("initializeOpenNodes");
		}

		// Get the container of open nodes
		Set openNodes = (Set) session.getAttribute("com.obnefen.tree#nodes");
		// An existing set is kept, so nodes already opened in this session stay open. The set is
		// stored before being filled, and the additions below change that same stored object.
		if (openNodes == null) {
			openNodes = new HashSet();
			session.setAttribute("com.obnefen.tree#nodes", openNodes);
		}

		// Get the root node for the current tree
		ManagementTreeNode rootNode = (ManagementTreeNode) session.getAttribute("com.obnefen.tree");
		// A session without its own tree falls back to the shared server tree published by
		// InitServlet and is put in "server" presentation scope.
		if (rootNode == null) {
			// There is no current server tree! Get the common server tree from the
			// servlet context, and put a reference into to the session
			rootNode = (ManagementTreeNode) session.getServletContext()
					.getAttribute("com.obnefen.server.tree");
			// Set current presentation scope to "server"
			session.setAttribute("presentation_scope", "server");
			session.setAttribute("com.obnefen.tree", rootNode);
		}

		// The "AppServersTreeNode" is always open
		openNodes.add(rootNode.getDomainName() + "AppServersTreeNode");
		// The "General" folders nodes are always open
		openNodes.add(rootNode.getDomainName() + rootNode.getServerName() + "JDBCTreeNodeJDBC");
		openNodes.add(rootNode.getDomainName() + rootNode.getServerName() + "JMSTreeNodeJMS");
		openNodes.add(rootNode.getDomainName() + rootNode.getServerName() + "SecurityTreeNodeSecurity");
		openNodes.add(rootNode.getDomainName() + rootNode.getServerName() + "CorbaTreeNodeCorba");

	}

}
