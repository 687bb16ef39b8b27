package com.obnefen.eas.management3;

import com.obnefen.eas.security.CertificateUtil;
import com.obnefen.ttl.tree.TreeNode;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;

/**
 * Builds the server tree and the domain tree once at startup and publishes them in the
 * ServletContext.
 */
public class InitServlet extends HttpServlet {

    /* *********** Fields *********** */
    static final Category log = Category.getInstance(InitServlet.class);

    /* ******** init ********* */
    public void init(ServletConfig config) throws ServletException {
        if ( log.isDebugEnabled() ) {
            log.debug("Inititalizing Management tool");
        }

        // Must run before getServletContext(), which reads the config stored by super.init.
        super.init(config);

        // Create the management tree for the application server
        TreeNode defaultManagementTree = DefaultTreeConfiguration.getDefaultTreeConfiguration();
        // Add the default tree structure to the ServletContext for later use
        getServletContext().setAttribute("com.obnefen.server.tree", defaultManagementTree);

        // Create the management tree for the domain
        TreeNode domainManagementTree = DefaultTreeConfiguration.getDomainTreeConfiguration();
        // Add the domain tree structure to the ServletContext for later use
        getServletContext().setAttribute("com.obnefen.domain.tree", domainManagementTree);

        // Runs after both trees are published.
        CertificateUtil.init();
    }

    public void destroy() {
        if ( log.isDebugEnabled() ) {
            log.debug("Destroying Management tool");
        }

        // Both trees are removed on shutdown so the context no longer holds them.
        getServletContext().removeAttribute("com.obnefen.server.tree");
        getServletContext().removeAttribute("com.obnefen.domain.tree");

        super.destroy();

    }

}
