package com.obnefen.eas.management3.kernlet.stats;

import java.io.Serializable;
import java.util.Date;

/**
 * One sample of a JVM: when it was taken and the heap in use, in bytes.
 */
public class JVMStat implements Serializable
{
	private final Date date;
	private final long heapSize;

	public JVMStat(Date date, long heapSize)
	{
		this.date = date;
		this.heapSize = heapSize;
	}

	public Date getDate()
	{
		return date;
	}

	public long getHeapSize()
	{
		return heapSize;
	}
}
