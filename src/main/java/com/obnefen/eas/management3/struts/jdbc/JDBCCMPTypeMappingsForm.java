package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form behind the CMP type mapping list page: the rows are in list.
 */
public class JDBCCMPTypeMappingsForm extends ManagementForm
{
}
