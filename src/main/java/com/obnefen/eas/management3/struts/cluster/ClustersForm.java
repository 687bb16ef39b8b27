package com.obnefen.eas.management3.struts.cluster;

import com.obnefen.eas.management3.struts.ManagementForm;

/**
 * Form of the clusters list page: the rows are the domain's clusters.
 */
public class ClustersForm extends ManagementForm
{
}
