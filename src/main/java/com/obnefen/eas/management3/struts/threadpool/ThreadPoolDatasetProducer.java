package com.obnefen.eas.management3.struts.threadpool;

import com.obnefen.eas.management3.kernlet.stats.ThreadPoolStat;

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

/**
 *
 * Produces a combined dataset of jobs in queue, active threads, current # threads, and max # threads
 * as required by the ThreadPool JFreeChart for Cewolf.
 *
 * The series are added in the following order:
 * 1) Jobs in Queue
 * 2) Active Thread Count
 * 3) Current Thread Count
 * 4) Max Thread Count
 */
public class ThreadPoolDatasetProducer implements DatasetProducer, Serializable {

    /**
     * These are the series keys, one per series.
     */
    private static String JOBS_IN_QUEUE = "Jobs in queue";
    private static String ACTIVE_THREADS = "Active threads";
    private static String CURRENT_THREADS = "Current threads";
    private static String MAX_THREADS = "Max threads";

    List threadPoolStats;

    /**
     * Starts true so the first request builds the dataset. After produceDataset it stays false
     * whatever date is passed to hasExpired, and setThreadPoolStats does not reset it.
     */
    boolean expired = true;

    /**
     * @param threadPoolStats - A <b>List</b> of <b>ThreadPoolStat</b> objects as expected by the
     * JFreeChart to display jobs in thread pool queue, active threads, current
     * thread count and max thread count.
     */
    public ThreadPoolDatasetProducer(List threadPoolStats) {
        this.threadPoolStats = threadPoolStats;
    }

    /**
     * @return An instance of <code>TimeSeriesCollection</code> holding the thread pool series
     * @throws DatasetProduceException
     */
    public Object produceDataset(Map params) throws DatasetProduceException {
        // Get the values

        TimeSeriesCollection dataset = new TimeSeriesCollection();

        // Each stat becomes one FixedMillisecond period. JFreeChart's TimeSeries.add throws
        // SeriesException for a period already present, so two stats with the same date fail the
        // whole dataset.
        TimeSeries jobSeries = new TimeSeries(JOBS_IN_QUEUE, FixedMillisecond.class);
        TimeSeries activeSeries = new TimeSeries(ACTIVE_THREADS, FixedMillisecond.class);
        TimeSeries currentSeries = new TimeSeries(CURRENT_THREADS, FixedMillisecond.class);
        TimeSeries maxSeries = new TimeSeries(MAX_THREADS, FixedMillisecond.class);

        // A null list yields four empty series instead of an error.
        if (threadPoolStats != null) {

            Iterator it = threadPoolStats.iterator();
            while (it.hasNext()) {
                ThreadPoolStat element = (ThreadPoolStat) it.next();

                FixedMillisecond time = new FixedMillisecond(element.getDate());

                maxSeries.add(time, element.getMaxThreads());
                activeSeries.add(time, element.getActiveThreads());
                currentSeries.add(time, element.getCurrentThreads());
                jobSeries.add(time, element.getJobsInQueue());
            }
        }
        // The series index 0 to 3 follows this add order, as listed in the class comment. The
        // order of the add calls in the loop above does not matter.
        dataset.addSeries(jobSeries);
        dataset.addSeries(activeSeries);
        dataset.addSeries(currentSeries);
        dataset.addSeries(maxSeries);

        // Allow caching of the produced dataset
        expired = false;

        return dataset;
    }

    public boolean hasExpired(Map params, Date date) {
        return expired;
    }

    public String getProducerId() {
        return "tpDatasetProducer";
    }

    public List getThreadPoolStats() {
        return threadPoolStats;
    }

    public void setThreadPoolStats(List threadPoolStats) {
        this.threadPoolStats = threadPoolStats;
    }

}
