package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the list of JMS destinations and its statistics tab (rows in list).
 */
public class JMSDestinationsForm extends ManagementForm
{
}
