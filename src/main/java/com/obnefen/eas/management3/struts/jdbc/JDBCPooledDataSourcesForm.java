package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form behind the pooled data source list page: the rows are in list.
 */
public class JDBCPooledDataSourcesForm extends ManagementForm
{
}
