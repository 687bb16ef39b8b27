package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts.upload.FormFile;

/**
 * Form behind the data source list page: the rows are in list; the upload of a driver archive
 * to one server (or "<<All servers>>") and the message it gave.
 */
public class JDBCDataSourcesForm extends ManagementForm
{
	protected String[] serverNames;
	protected String uploadServer;
	protected FormFile uploadedArchive;
	protected String uploadMessage;
	protected Map attributes = new HashMap();

	public void init()
	{
		super.init();
		attributes.clear();
	}

	public String[] getServerNames()
	{
		return serverNames;
	}

	public void setServerNames(String[] serverNames)
	{
		this.serverNames = serverNames;
	}

	public String getUploadServer()
	{
		return uploadServer;
	}

	public void setUploadServer(String uploadServer)
	{
		this.uploadServer = uploadServer;
	}

	public FormFile getUploadedArchive()
	{
		return uploadedArchive;
	}

	public void setUploadedArchive(FormFile uploadedArchive)
	{
		this.uploadedArchive = uploadedArchive;
	}

	public String getUploadMessage()
	{
		return uploadMessage;
	}

	public void setUploadMessage(String uploadMessage)
	{
		this.uploadMessage = uploadMessage;
	}

	public void setAttribute(String name, Object value)
	{
		attributes.put(name, value);
	}

	public Object getAttribute(String name)
	{
		return attributes.get(name);
	}
}
