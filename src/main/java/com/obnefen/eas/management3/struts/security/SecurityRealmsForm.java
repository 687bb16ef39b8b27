package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

import org.apache.struts.upload.FormFile;

/**
 * Form of the security realms list: the realms (list), the servers a realm archive can be
 * uploaded to, the uploaded archive with its target server, and the message of the last upload.
 */
public class SecurityRealmsForm extends ManagementForm {

	protected String[] serverNames;
	protected String uploadServer;
	protected FormFile uploadedArchive;
	protected String uploadMessage;

	public String[] getServerNames() {
		return serverNames;
	}

	public void setServerNames(String[] serverNames) {
		this.serverNames = serverNames;
	}

	public String getUploadServer() {
		return uploadServer;
	}

	public void setUploadServer(String uploadServer) {
		this.uploadServer = uploadServer;
	}

	public FormFile getUploadedArchive() {
		return uploadedArchive;
	}

	public void setUploadedArchive(FormFile uploadedArchive) {
		this.uploadedArchive = uploadedArchive;
	}

	public String getUploadMessage() {
		return uploadMessage;
	}

	public void setUploadMessage(String uploadMessage) {
		this.uploadMessage = uploadMessage;
	}
}
