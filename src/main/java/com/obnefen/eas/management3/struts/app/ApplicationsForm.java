package com.obnefen.eas.management3.struts.app;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Backs the applications list page; the rows are kept in the inherited list.
 */
public class ApplicationsForm extends ManagementForm {
}
