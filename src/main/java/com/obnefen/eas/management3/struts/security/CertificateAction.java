package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.api.tools.SSLAddCertificateCommand;
import com.obnefen.eas.api.tools.SSLRemoveCertificateCommand;
import com.obnefen.eas.management3.JMXCommandValidationException;
import com.obnefen.eas.management3.JMXCommunicationException;
import com.obnefen.eas.management3.struts.ManagementAction;
import com.obnefen.eas.management3.treemodel.LeafManagementTreeNode;
import com.obnefen.eas.management3.treemodel.ManagementTreeNode;
import com.obnefen.eas.toolcommands.ssl.SSLAddCertificateCommandImpl;
import com.obnefen.eas.toolcommands.ssl.SSLRemoveCertificateCommandImpl;

import javax.management.j2ee.Management;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An ActionClass for managing SSL Certificates.
 * @see com.obnefen.eas.management3.struts.security.CertificateForm
 * @see com.obnefen.eas.management3.treemodel.LeafManagementTreeNode
 * @see com.obnefen.eas.api.tools.SSLRemoveCertificateCommand
 * @see com.obnefen.eas.toolcommands.ssl.SSLRemoveCertificateCommandImpl
 * @see com.obnefen.eas.api.tools.SSLAddCertificateCommand
 * @see com.obnefen.eas.toolcommands.ssl.SSLAddCertificateCommandImpl
 */
public class CertificateAction extends ManagementAction {

	/** Logging support */
	static final org.apache.log4j.Category log = org.apache.log4j.Category.getInstance(CertificateAction.class);

	/** 
	 * Called when user creates a new Certificate in a KeyStore.
	 * <br>Receives input from parent Node, among others the KeyStore-type.
	 * <br>Sets algorithms and signAlgoritms on the ActionForm
	 * <li>'keyStoreType','keyStoreName','primaryKey','name','email','organisation','department','city','zip','country','password','keySize','validateMonths','signAlgorithm','algorithm' 
	 * @see com.obnefen.eas.api.tools.SSLAddCertificateCommand for now to get the input parameters.
	 */
	public ActionForward initCreate(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
      CertificateForm certForm = (CertificateForm)form;

		certForm.init();
		certForm.setKeyStoreType(request.getParameter("keyStoreType"));
		LeafManagementTreeNode keyStoreNode = (LeafManagementTreeNode)findManagementTreeNode(request);
		certForm.setKeyStoreName(keyStoreNode.getName());

      certForm.setAvailableAlgorithms(new String[]{"DSA" , "RSA"});
      certForm.setAvailableSignAlgorithms(new String[]{"MD2withRSA", "MD5withRSA", "SHA1withRSA"});

      return mapping.findForward("success");
	}

	/** 
	 * Called when user has selected an existing Certificate in a KeyStore.
	 * <br>Receives input from parent Node, among others the KeyStore-type.
	 * <br>Sets the alias and the KeyStore name from the request on the ActionForm
	 * @see com.obnefen.eas.api.tools.SSLRemoveCertificateCommand for now to get the input parameters.
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
	   super.init(mapping, form, request, response);

	   CertificateForm certForm = (CertificateForm)form;

		certForm.init();
		certForm.setKeyStoreType(request.getParameter("keyStoreType"));
		LeafManagementTreeNode keyStoreNode = (LeafManagementTreeNode)findManagementTreeNode(request);
		certForm.setKeyStoreName(keyStoreNode.getName());

      certForm.setName(request.getParameter("alias"));
      certForm.setKeyStoreName(request.getParameter("keyStoreName"));

      return mapping.findForward("success");

	}

	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * Called when user deletes a Certificate in a KeyStore.
	 * <br>Delegates the action to the method <code>deleteCertificate(CertificateForm certForm, String serverName)</code>.
	 * <br>Returns 'createkeystore' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 */
	public ActionForward deleteFromKeyStore(ActionMapping mapping, ActionForm form,	HttpServletRequest request,HttpServletResponse response) throws Exception {

      CertificateForm certForm = (CertificateForm)form;

		ManagementTreeNode certNode = findManagementTreeNode(request);
		String serverName = certNode.getServerName();

		//execute delete operation with helper method
		deleteCertificate(certForm, serverName);


      //return
      return mapping.findForward("createkeystore");
	}


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * Called when user deletes a Certificate in a TrustStore.
	 * <br>Delegates the action to the method <code>deleteCertificate(CertificateForm certForm, String serverName)</code>.
	 * <br>Returns 'createtruststore' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 */
	public ActionForward deleteFromTrustStore(ActionMapping mapping, ActionForm form,	HttpServletRequest request,HttpServletResponse response) throws Exception {

      CertificateForm certForm = (CertificateForm)form;

		ManagementTreeNode certNode = findManagementTreeNode(request);
		String serverName = certNode.getServerName();

		//execute delete operation with helper method
		deleteCertificate(certForm, serverName);


      //return
      return mapping.findForward("createtruststore");
	}


	/** 
	 * <br>Helper method that executes the <code>SSLRemoveCertificateCommand</code> command.
	 * <br>Is called from delete-methods in this class.
	 * <br>Builds <code>SSLRemoveCertificateCommand</code> command for Management and calls the execute method of this.
	 * @see com.obnefen.eas.api.tools.SSLRemoveCertificateCommand for now to get the input parameters.
	 * @param certForm - <code>CertificateForm</code> ActionForm for Struts.
	 * @param serverName <code>String</code> serverName for Management for the SSLRemoveCertificateCommand.
	 */
	protected void deleteCertificate(CertificateForm certForm, String serverName) throws Exception {

		//get MEJB
		Management mejb = getManagementEJB();

		// initiate command
		SSLRemoveCertificateCommand removeCertCmd = new SSLRemoveCertificateCommandImpl();
		removeCertCmd.setServerName(serverName);
		removeCertCmd.setManagementEJB(mejb);
		removeCertCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

		// set all variables on the command when set OK use validate to control that all is ok before execution
		removeCertCmd.setName(certForm.getName());
		removeCertCmd.setKeyStoreName(certForm.getKeyStoreName());
		removeCertCmd.setKeyStorePassword(certForm.getKeyStorePassword());
		
		if(!removeCertCmd.validate())
			throw new JMXCommandValidationException("SSLRemoveCertificateCommand not valid while trying to remove SSL Certificate");

		// execute the command
		try {
			removeCertCmd.execute();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JMXCommunicationException("Error while trying to remove SSL Certificate",e);
		}
		return;
	}


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * <br>Called when user creates a Certificate in a KeyStore.
	 * <br>Runs the form-validation. If not valid it returns to input page with errors. 
	 * <br>Delegates the action to the method <code>createCertificate(CertificateForm certForm, String serverName)</code>. 
	 * <br>Returns 'createkeystore' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 */
	public ActionForward createForKeyStore(ActionMapping mapping, ActionForm form,	HttpServletRequest request,HttpServletResponse response) throws Exception {

		//get form
      CertificateForm certForm = (CertificateForm)form;

      //validate form
		if(!validate(certForm, mapping, request))
         return new ActionForward(mapping.getInput());
	
		ManagementTreeNode certNode = findManagementTreeNode(request);
		String serverName = certNode.getServerName();

		//call helper method to create the Certificate
		createCertificate(certForm, serverName);

		//return
      return mapping.findForward("createkeystore");
	}


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * <br>Called when user creates a Certificate in a TrustStore.
	 * <br>Runs the form-validation. If not valid it returns to input page with errors. 
	 * <br>Delegates the action to the method <code>createCertificate(CertificateForm certForm, String serverName)</code>. 
	 * <br>Returns 'createtruststore' ActionForward.
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 */
	public ActionForward createForTrustStore(ActionMapping mapping, ActionForm form,	HttpServletRequest request,HttpServletResponse response) throws Exception {

		//get form
      CertificateForm certForm = (CertificateForm)form;

      //validate form
		if(!validate(certForm, mapping, request))
         return new ActionForward(mapping.getInput());
	
		ManagementTreeNode certNode = findManagementTreeNode(request);
		String serverName = certNode.getServerName();

		//call helper method to create the Certificate
		createCertificate(certForm, serverName);

		//return
      return mapping.findForward("createtruststore");
	}

	/** 
	 * <br>Helper method that executes the <code>SSLAddCertificateCommand</code> command.
	 * <br>Is called from create-methods in this class.
	 * <br>Builds <code>SSLAddCertificateCommand</code> command for Management and calls the execute method of this.
	 * @see com.obnefen.eas.api.tools.SSLAddCertificateCommand for now to get the input parameters.
	 * @param certForm - <code>CertificateForm</code> ActionForm for Struts.
	 * @param serverName <code>String</code> serverName for Management for the SSLAddCertificateCommand.
	 */
	protected void createCertificate(CertificateForm certForm, String serverName) throws Exception {

		//get MEJB
		Management mejb = getManagementEJB();

		// initiate command
		SSLAddCertificateCommand addCertCmd = new SSLAddCertificateCommandImpl();
		addCertCmd.setServerName(serverName);
		addCertCmd.setManagementEJB(mejb);
		addCertCmd.setManagementCommandLog(new com.obnefen.eas.util.Log4jManagementCommandLog(log));

		// set all variables on the command when set OK use validate to control that all is ok before execution
		addCertCmd.setAlgorithm(certForm.getAlgorithm());
      addCertCmd.setCity(certForm.getCity());
      addCertCmd.setCountry(certForm.getCountry());
      addCertCmd.setDepartment(certForm.getDepartment());
      addCertCmd.setEmail(certForm.getEmail());
      addCertCmd.setKeysize(certForm.getKeysize());
      addCertCmd.setKeyStoreName(certForm.getKeyStoreName());
      addCertCmd.setName(certForm.getName());
      addCertCmd.setOrganisation(certForm.getOrganisation());
      addCertCmd.setCertPassword(certForm.getPassword());
      addCertCmd.setSignAlgorithm(certForm.getSignAlgorithm());
      addCertCmd.setValidMonths(certForm.getValidMonths());
      addCertCmd.setZip(certForm.getZip());
      addCertCmd.setKeyStorePassword(certForm.getKeyStorePassword());

		if(!addCertCmd.validate())
			throw new JMXCommandValidationException("SSLAddCertificateCommand not valid while trying to create SSL Certificate");

		// execute the command
		try {
			addCertCmd.execute();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JMXCommunicationException("Error while trying to create SSL Certificate",e);
		}
		return;
	}


	/** 
	 * <code>ActionForward</code> instance for Struts.
	 * Called when user changes algorithm.
	 * <br>Sets available signing algorithms
	 * @param mapping - <code>ActionMapping</code> instance for Struts.
	 * @param form - <code>ActionForm</code> instance for Struts.
	 * @param request - <code>HttpServletRequest</code> instance for Struts.
	 * @return the <code>ActionForward</code> instance describing where and how control should be forwarded.
	 */
	public ActionForward algorithmChanged(ActionMapping mapping, ActionForm form,	HttpServletRequest request,HttpServletResponse response) throws Exception {

      CertificateForm certForm = (CertificateForm)form;

		if("DSA".equals(certForm.getAlgorithm()))
         certForm.setAvailableSignAlgorithms(new String[]{"SHA1withDSA"});
		else if("RSA".equals(certForm.getAlgorithm()))
         certForm.setAvailableSignAlgorithms(new String[]{"MD2withRSA", "MD5withRSA", "SHA1withRSA"});

      return mapping.findForward("success");
	}

}
