/*
 * Holds the data the JVM pages show: the JVM's name, vendor and version, its system properties,
 * thread dump lines, the chart dataset producer and a chart color helper. init clears only the
 * name, vendor and version and replaces the color helper. System properties, thread dump data and
 * the dataset producer keep their values across init until an action sets them again.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.ChartColorHelper;
import com.obnefen.eas.management3.struts.ManagementForm;

import java.util.List;

public class JVMForm extends ManagementForm
{
	protected String name;
	protected String javaVendor;
	protected String javaVersion;

    protected JVMDatasetProducer jvmDatasetProducer;
    protected ChartColorHelper chartColorHelper;

    /**
     * Written by setThreadDumpData and read by getThreadDumpLines; the two accessor names differ
     * but share this one field.
     */
    private List threaddumpdata;

    List systemProperties;

	public void init()
	{
	    super.init();

		name = null;
		javaVendor = null;
		javaVersion = null;

        // A fresh helper is created on every init, so any helper set through setChartColorHelper
        // is discarded.
        this.chartColorHelper = new ChartColorHelper();
    }

	public String getJavaVendor() {
		return javaVendor;
	}
	public void setJavaVendor(String javaVendor) {
		this.javaVendor = javaVendor;
	}
	public String getJavaVersion() {
		return javaVersion;
	}
	public void setJavaVersion(String javaVersion) {
		this.javaVersion = javaVersion;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public List getSystemProperties() {
		return systemProperties;
	}
	public void setSystemProperties(List systemProperties) {
		this.systemProperties = systemProperties;
	}

	public List getThreadDumpLines()
    {
		return threaddumpdata;
	}

    public ChartColorHelper getChartColorHelper() {
        return chartColorHelper;
    }
    public void setChartColorHelper(ChartColorHelper chartColorHelper) {
        this.chartColorHelper = chartColorHelper;
    }

    public JVMDatasetProducer getJvmDatasetProducer() {
        return jvmDatasetProducer;
    }
    public void setJvmDatasetProducer(JVMDatasetProducer jvmDatasetProducer) {
        this.jvmDatasetProducer = jvmDatasetProducer;
    }

    /**
     * Stores the list exactly as the facade returned it, including null, and getThreadDumpLines
     * returns it unchanged.
     */
    public void setThreadDumpData( List threaddump )
    {
        this.threaddumpdata = threaddump;
    }
}
