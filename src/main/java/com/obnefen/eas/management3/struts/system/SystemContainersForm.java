package com.obnefen.eas.management3.struts.system;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Backs the system containers list page; the rows are kept in the inherited list.
 */
public class SystemContainersForm extends ManagementForm
{
}
