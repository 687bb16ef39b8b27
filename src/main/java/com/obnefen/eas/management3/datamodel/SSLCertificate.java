/*
 * One certificate row, filled through setters and read by the store's page. The fields are
 * protected, so subclasses can read and write them directly without going through the setters.
 */
package com.obnefen.eas.management3.datamodel;

import java.io.Serializable;
import java.util.Date;

/**
 * One certificate of a key store or trust store, as a row of the store's page.
 */
public class SSLCertificate implements Serializable
{
	protected String alias;
	/**
	 * The getter returns this same Date object, and Date is mutable, so a caller that changes it
	 * changes this bean.
	 */
	protected Date expirationDate;
	protected String issuer;
	protected String signAlgorithm;
	protected String link;

	public String getAlias()
	{
		return alias;
	}

	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	public Date getExpirationDate()
	{
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate)
	{
		this.expirationDate = expirationDate;
	}

	public String getIssuer()
	{
		return issuer;
	}

	public void setIssuer(String issuer)
	{
		this.issuer = issuer;
	}

	public String getSignAlgorithm()
	{
		return signAlgorithm;
	}

	public void setSignAlgorithm(String signAlgorithm)
	{
		this.signAlgorithm = signAlgorithm;
	}

	public String getLink()
	{
		return link;
	}

	public void setLink(String link)
	{
		this.link = link;
	}
}
