/*
 * Fills a JVMForm for the JVM detail, thread dump and statistics pages. init resets the form and,
 * when the request resolves to a JVM node, copies the JVM's name, vendor, version and system
 * properties from the management facade. threaddump stores the facade's thread dump for that node.
 * statistics builds a JVMDatasetProducer from the statistics facade for the chart. jvmthreaddump
 * and jvmstatistics delegate to those two methods, and jvm only forwards. Only init calls
 * super.init and jvmForm.init, so the other methods add to whatever the form already holds.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.datamodel.JavaVM;
import com.obnefen.eas.management3.facade.ManagementFacade;
import com.obnefen.eas.management3.facade.StatisticsFacade;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.management3.treemodel.appserver.JVMTreeNode;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JVMAction extends ManagementAction {
    static final Category log = Category.getInstance(JVMAction.class);

    public ActionForward init(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        super.init(mapping, form, request, response);

        JVMForm jvmForm = (JVMForm) form;
        jvmForm.init();

        // A null node leaves the form with only the values init set, and the method still forwards
        // to success.
        JVMTreeNode jvmNode = (JVMTreeNode) findManagementTreeNode(request);

        ManagementFacade facade = getManagementFacade();
        if (jvmNode != null) {
            JavaVM jvm = facade.getJavaVM(jvmNode.getDomainName(),
                    jvmNode.getServerName(), jvmNode.getName());

            jvmForm.setName(jvm.getName());
            jvmForm.setJavaVendor(jvm.getJavaVendor());
            jvmForm.setJavaVersion(jvm.getJavaVersion());

            // System properties are fetched with a separate facade call using the same domain,
            // server and JVM name as the JavaVM lookup.
            jvmForm.setSystemProperties(facade.getSystemProperties(jvmNode
                    .getDomainName(), jvmNode.getServerName(), jvmNode
                    .getName()));
        }

        return mapping.findForward("success");
    }

    public ActionForward jvm(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        return mapping.findForward("success");
    }

    public ActionForward jvmthreaddump(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
       return threaddump( mapping, form, request, response );
    }
    
    public ActionForward threaddump(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // The form is not reset here, so fields set by an earlier init on the same form instance
        // stay in place beside the thread dump.
        JVMForm jvmForm = (JVMForm) form;

        JVMTreeNode jvmNode = (JVMTreeNode) findManagementTreeNode(request);

        ManagementFacade facade = getManagementFacade();
        if (jvmNode != null) {
            List threaddump = facade.getJavaVMThreadDump(jvmNode
                    .getDomainName(), jvmNode.getServerName(), jvmNode.getName());

            jvmForm.setThreadDumpData(threaddump);
        }

        return mapping.findForward("success");
    }

    public ActionForward jvmstatistics(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        return statistics(mapping, form, request, response);
    }

    /**
     * The domain comes from the session attribute "domainName" rather than from the tree node.
     * Unlike init and threaddump, the node is used without a null check, so the request must
     * resolve to a node.
     */
    public ActionForward statistics(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        JVMForm jvmForm = (JVMForm) form;

        ManagementTreeNode jvmNode = findManagementTreeNode(request);

        HttpSession session = request.getSession();
        String domainName = (String) session.getAttribute("domainName");

        // Create the chart
        StatisticsFacade statsFacade = getStatisticsFacade();
        List stats = statsFacade.getJVMStatistics(domainName, jvmNode.getServerName());

        // A null result clears the producer, so no chart data is offered. A non-null but empty
        // list still yields a producer, whose dataset has an empty series.
        if (stats != null) {
            JVMDatasetProducer datasetProducer = new JVMDatasetProducer(stats);
            jvmForm.setJvmDatasetProducer(datasetProducer);
        } else {
            jvmForm.setJvmDatasetProducer(null);
        }

        return mapping.findForward("success");
    }
}
