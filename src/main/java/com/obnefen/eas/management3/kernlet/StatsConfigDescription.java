package com.obnefen.eas.management3.kernlet;

import java.io.Serializable;

/**
 * The statistics configuration of one module ("threadpool", "jvm", "jdbcpool"; "all" for every
 * module at once): whether it is sampled, every how many seconds, and how many samples are kept.
 */
public class StatsConfigDescription implements Serializable
{
	private String name;
	private boolean enabled;
	private int interval;
	private int history;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int interval)
	{
		this.interval = interval;
	}

	public int getHistory()
	{
		return history;
	}

	public void setHistory(int history)
	{
		this.history = history;
	}
}
