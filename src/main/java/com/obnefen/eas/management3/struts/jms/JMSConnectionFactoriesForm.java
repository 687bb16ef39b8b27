package com.obnefen.eas.management3.struts.jms;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the list of JMS connection factories (rows in list).
 */
public class JMSConnectionFactoriesForm extends ManagementForm
{
}
