/*
 * Adapts a list of JVMStat samples into a JFreeChart dataset for the cewolf charting tags.
 * produceDataset builds one "Heap size" time series, with each point's time being the sample's
 * date at millisecond precision and its value being the sample's heap size. expired starts true
 * and turns false after the first produceDataset, and hasExpired reports that flag.
 */
package com.obnefen.eas.management3.struts.appserver;

import com.obnefen.eas.management3.kernlet.stats.JVMStat;

import de.laures.cewolf.DatasetProduceException;
import de.laures.cewolf.DatasetProducer;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jfree.data.time.FixedMillisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class JVMDatasetProducer implements DatasetProducer, Serializable
{
	private static String HEAP_SIZE = "Heap size";

	List jvmStats;
	boolean expired = true;
	
	public JVMDatasetProducer(List jvmStats) {
		this.jvmStats = jvmStats;
	}
	
	/**
	 * A null list still yields a collection holding one empty series. Two samples with the same
	 * millisecond map to the same FixedMillisecond period, which a JFreeChart TimeSeries does not
	 * accept twice.
	 */
	public Object produceDataset(Map params) throws DatasetProduceException 
	{
		TimeSeriesCollection dataset = new TimeSeriesCollection();

		TimeSeries heapSeries = new TimeSeries(HEAP_SIZE, FixedMillisecond.class);
		
		if (jvmStats != null)
		{
			for (Iterator it = jvmStats.iterator(); it.hasNext(); )
			{
				JVMStat element = (JVMStat)it.next();
				FixedMillisecond time = new FixedMillisecond( element.getDate() );
				
				heapSeries.add( time, element.getHeapSize() );
			}				
		}
		
		dataset.addSeries( heapSeries );

		expired = false;
		
		return dataset;
	}
	
	public boolean hasExpired(Map params, Date date) {
		return expired;
	}
	
	/**
	 * A fixed id, so every instance reports the same producer id.
	 */
	public String getProducerId() {
		return "jvmDatasetProducer";
	}
	
	public List getJvmStats() {
		return jvmStats;
	}
	
	public void setJvmStats(List jvmStats) {
		this.jvmStats = jvmStats;
	}
}
