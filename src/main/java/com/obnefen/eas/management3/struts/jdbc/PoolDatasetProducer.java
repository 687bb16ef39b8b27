/*
 * Chart data source for the pool statistics page: turns a list of JDBCPoolStat samples into a
 * JFreeChart TimeSeriesCollection that cewolf renders. Each sample becomes one exact-millisecond
 * point in each of three series, for allocated, free and maximum connections. The expired flag is
 * true until the first produceDataset call and false afterwards.
 */
package com.obnefen.eas.management3.struts.jdbc;

import com.obnefen.eas.management3.kernlet.stats.JDBCPoolStat;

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

public class PoolDatasetProducer implements DatasetProducer, Serializable {


	private static String USED_POOLED_CONN = "Allocated Pooled Connections";
	private static String FREE_POOLED_CONN = "Free Pooled Connections";
	private static String MAX_POOLED_CONN = "Maximum Pooled Connections";
	List jdbcPoolStats;
	boolean expired = true;
	public PoolDatasetProducer(List jdbcPoolStats){
		this.jdbcPoolStats = jdbcPoolStats;
	}
	public Object produceDataset(Map params) throws DatasetProduceException {
		TimeSeriesCollection dataset = new TimeSeriesCollection();

		// FixedMillisecond makes each sample's date a one-millisecond period; JFreeChart's
		// TimeSeries.add throws SeriesException if two samples share a timestamp.
		TimeSeries usedSeries = new TimeSeries(USED_POOLED_CONN, org.jfree.data.time.FixedMillisecond.class);
		TimeSeries freeSeries = new TimeSeries(FREE_POOLED_CONN, org.jfree.data.time.FixedMillisecond.class);
		TimeSeries maxSeries = new TimeSeries(MAX_POOLED_CONN, org.jfree.data.time.FixedMillisecond.class);
		// A null list still yields the three series, each empty.
		if (jdbcPoolStats != null) {
			Iterator it = jdbcPoolStats.iterator();
			while (it.hasNext()) {
				JDBCPoolStat element = (JDBCPoolStat) it.next();
				FixedMillisecond time = new FixedMillisecond(element.getDate());
				maxSeries.add(time, element.getMaxPooledConnections());
				usedSeries.add(time, element.getUsedPooledConnections());
				freeSeries.add(time, element.getFreePooledConnections());
			}
		}
		// The add order fixes series indices: used 0, free 1, max 2.
		dataset.addSeries(usedSeries);
		dataset.addSeries(freeSeries);
		dataset.addSeries(maxSeries);
		// Nothing sets the flag back to true, and setJdbcPoolStats leaves it false, so new
		// statistics call for a new producer.
		expired = false;
		return dataset;
	}

	public boolean hasExpired(Map params, Date date) {
		return expired;
	}
	public String getProducerId() {
		return "poolDatasetProducer";
	}
	public List getJdbcPoolStats() {
		return jdbcPoolStats;
	}
	public void setJdbcPoolStats(List jdbcPoolStats) {
		this.jdbcPoolStats = jdbcPoolStats;
	}
}
