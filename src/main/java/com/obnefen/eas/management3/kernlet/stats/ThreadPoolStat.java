package com.obnefen.eas.management3.kernlet.stats;

import java.io.Serializable;
import java.util.Date;

/**
 * One sample of a thread pool: when it was taken, the jobs waiting, the threads running a job,
 * the threads in the pool and the most threads it may have.
 */
public class ThreadPoolStat implements Serializable
{
	private final Date date;
	private final int jobsInQueue;
	private final int activeThreads;
	private final int currentThreads;
	private final int maxThreads;

	public ThreadPoolStat(Date date, int jobsInQueue, int activeThreads, int currentThreads, int maxThreads)
	{
		this.date = date;
		this.jobsInQueue = jobsInQueue;
		this.activeThreads = activeThreads;
		this.currentThreads = currentThreads;
		this.maxThreads = maxThreads;
	}

	public Date getDate()
	{
		return date;
	}

	public int getJobsInQueue()
	{
		return jobsInQueue;
	}

	public int getActiveThreads()
	{
		return activeThreads;
	}

	public int getCurrentThreads()
	{
		return currentThreads;
	}

	public int getMaxThreads()
	{
		return maxThreads;
	}
}
