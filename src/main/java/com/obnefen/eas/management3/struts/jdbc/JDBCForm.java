package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form behind the JDBC overview page; it holds no values of its own.
 */
public class JDBCForm extends ManagementForm
{
}
