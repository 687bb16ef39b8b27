package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form behind the list of the domain's application servers (AppServer rows in list).
 */
public class AppServersForm extends ManagementForm
{
}
