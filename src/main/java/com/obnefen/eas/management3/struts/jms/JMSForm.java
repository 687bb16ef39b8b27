package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the JMS overview page.
 */
public class JMSForm extends ManagementForm
{
}
