package com.obnefen.eas.management3.struts.mail;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the list of mail configurations (rows in list).
 */
public class MailForm extends ManagementForm
{
}
