/*
 * Stand-in for the EAS server's tree library (ttl): draws the session's tree ("com.obnefen.tree",
 * open nodes in "com.obnefen.tree#nodes") as nested lists. "?toggle=<nodeId>" opens or closes a
 * folder and tells the node. The first level below the root is opened when a tree is first drawn;
 * a node whose ID is open but which was never opened itself (a rebuilt folder) is opened when drawn.
 * Node links open in the frame named by the init parameter "target".
 */
package com.obnefen.ttl.tree;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class TreeServlet extends HttpServlet {

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();
		TreeNode root = (TreeNode) session.getAttribute("com.obnefen.tree");
		Set open = (Set) session.getAttribute("com.obnefen.tree#nodes");
		if (open == null) {
			open = new HashSet();
			session.setAttribute("com.obnefen.tree#nodes", open);
		}
		String opened = "com.obnefen.tree#opened" + root.getNodeID();
		if (session.getAttribute(opened) == null) {
			session.setAttribute(opened, "true");
			for (Iterator it = root.getChildren().iterator(); it.hasNext();)
				toggle((TreeNode) it.next(), open, true);
		}
		String toggleId = request.getParameter("toggle");
		if (toggleId != null) {
			TreeNode node = find(root, toggleId);
			if (node != null)
				toggle(node, open, !open.contains(toggleId));
		}

		response.setContentType("text/html; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<html><head><title>Tree</title></head><body class=\"tree\">");
		draw(out, request.getContextPath(), root.getChildren(), open);
		out.println("</body></html>");
	}

	private void toggle(TreeNode node, Set open, boolean opening) {
		if (opening)
			open.add(node.getNodeID());
		else
			open.remove(node.getNodeID());
		node.setOpen(opening);
		node.nodeChanged(true);
	}

	private TreeNode find(TreeNode node, String id) {
		if (id.equals(node.getNodeID()))
			return node;
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			TreeNode found = find((TreeNode) it.next(), id);
			if (found != null)
				return found;
		}
		return null;
	}

	private void draw(PrintWriter out, String context, java.util.Collection nodes, Set open) {
		out.println("<ul>");
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			TreeNode node = (TreeNode) it.next();
			String id = node.getNodeID();
			boolean isOpen = !node.isLeaf() && open.contains(id);
			if (isOpen && !node.isOpen())
				toggle(node, open, true);
			out.print("<li>");
			if (!node.isLeaf())
				out.print("<a class=\"toggle\" href=\"" + context + "/tree?toggle=" + encode(id) + "\">" + (isOpen ? "[-]" : "[+]") + "</a> ");
			String link = node.getLink();
			if (link == null) {
				out.print(escape(node.getText()));
			} else {
				String target = getInitParameter("target");
				out.print("<a class=\"node\" href=\"" + context + "/" + escape(link) + (link.indexOf('?') < 0 ? "?" : "&amp;") + "nodeId=" + encode(id)
						+ "&amp;event=init\"" + (target == null ? "" : " target=\"" + target + "\"") + ">" + escape(node.getText()) + "</a>");
			}
			if (isOpen)
				draw(out, context, node.getChildren(), open);
			out.println("</li>");
		}
		out.println("</ul>");
	}

	private static String encode(String s) {
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
