/*
 * Holds the thread pool page's name, description and thread limit, along with the chart producer
 * and the colour helper used by the statistics chart. init resets the strings to null and the
 * limit to 10, drops the producer and creates a fresh colour helper.
 */
package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.management3.ChartColorHelper;
import com.obnefen.eas.management3.struts.UniqueNamedManagementForm;

/**
 * Form behind the thread pool page: the pool's name, description and most threads, and the
 * producer of its statistics chart.
 */
public class ThreadPoolForm extends UniqueNamedManagementForm
{
	protected String name;
	protected String description;
	protected int maxThreadCount;

	protected ThreadPoolDatasetProducer threadPoolDatasetProducer;
	protected ChartColorHelper chartColorHelper;

	public void init()
	{
		super.init();
		name = null;
		description = null;
		maxThreadCount = 10;
		threadPoolDatasetProducer = null;
		// A new helper is created on each init and there is no setter. Colour assignments made
		// before the reset are therefore discarded, and only init can replace the helper.
		chartColorHelper = new ChartColorHelper();
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getMaxThreadCount() {
		return maxThreadCount;
	}
	public void setMaxThreadCount(int maxThreadCount) {
		this.maxThreadCount = maxThreadCount;
	}
	public ThreadPoolDatasetProducer getThreadPoolDatasetProducer() {
		return threadPoolDatasetProducer;
	}
	public void setThreadPoolDatasetProducer(ThreadPoolDatasetProducer threadPoolDatasetProducer) {
		this.threadPoolDatasetProducer = threadPoolDatasetProducer;
	}
	public ChartColorHelper getChartColorHelper() {
		return chartColorHelper;
	}
}
