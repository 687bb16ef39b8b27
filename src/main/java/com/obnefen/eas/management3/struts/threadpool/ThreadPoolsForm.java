package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form behind the thread pool list of a server (ThreadPool rows in list).
 */
public class ThreadPoolsForm extends ManagementForm
{
}
