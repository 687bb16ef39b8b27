/*
 * Holds the three JTA settings that JTAAction.init loads from the facade and JTAAction.save copies
 * into the change command. init resets them so that a page without a JTA node starts blank.
 */
package com.obnefen.eas.management3.struts.jta;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Management Form for the JTA settings.
 */
public class JTAForm extends ManagementForm {

    protected String tmName;
    protected boolean globalBind;
    /**
     * Set through a parameter named seconds and reset to 0 by init.
     */
    protected int defaultTransactionTimeout;

    public JTAForm() {
        super();
    }

    /**
     * Clears the name, the global binding flag and the default transaction timeout.
     */
    public void init()
    {
        super.init();

        this.tmName = null;
        this.globalBind = false;
        this.defaultTransactionTimeout = 0;
    }

    public String getTmName() {
        return tmName;
    }

    public void setTmName( String tmName ) {
        this.tmName = tmName;
    }

    public boolean isGlobalBind() {
        return globalBind;
    }

    public void setGlobalBind( boolean globalBind ) {
        this.globalBind = globalBind;
    }

	public void setDefaultTransactionTimeout(int seconds)
	{
		this.defaultTransactionTimeout = seconds;
	}

	public int getDefaultTransactionTimeout()
	{
		return defaultTransactionTimeout;
	}
}
