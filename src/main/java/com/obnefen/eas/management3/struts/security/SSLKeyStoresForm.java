package com.obnefen.eas.management3.struts.security;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form bean behind the key store and trust store lists: the stores are the rows of list.
 */
public class SSLKeyStoresForm extends ManagementForm
{
}
