/*
 * Stand-in for the EAS application server: the statistics part of a server's configuration. Each
 * module ("threadpool", "jvm", "jdbcpool") is sampled by its registered Sampler, while enabled,
 * at once and then every interval seconds; the last history samples of each resource are kept.
 */
package com.obnefen.eas.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Statistics {

	/** Takes one sample of each resource of a module: resource name to sample. */
	public interface Sampler {
		Map sample(ServerConfig server);
	}

	public static final String[] MODULES = { "threadpool", "jvm", "jdbcpool" };

	private static final Map samplers = new HashMap();
	private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "eas-statistics");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final ServerConfig server;
	private final Map enabled = new HashMap();
	private final Map interval = new HashMap();
	private final Map history = new HashMap();
	private final Map samples = new HashMap();
	private final Map tasks = new HashMap();

	public static synchronized void register(String module, Sampler sampler) {
		samplers.put(module, sampler);
	}

	public Statistics(ServerConfig server) {
		this.server = server;
		for (int i = 0; i < MODULES.length; i++) {
			enabled.put(MODULES[i], Boolean.FALSE);
			interval.put(MODULES[i], new Integer(10));
			history.put(MODULES[i], new Integer(10));
		}
	}

	public synchronized boolean isEnabled(String module) {
		return ((Boolean) enabled.get(module)).booleanValue();
	}

	public synchronized int getInterval(String module) {
		return ((Integer) interval.get(module)).intValue();
	}

	public synchronized int getHistory(String module) {
		return ((Integer) history.get(module)).intValue();
	}

	public synchronized void configure(final String module, boolean on, int seconds, int samplesKept) {
		enabled.put(module, Boolean.valueOf(on));
		interval.put(module, new Integer(seconds));
		history.put(module, new Integer(samplesKept));
		ScheduledFuture task = (ScheduledFuture) tasks.remove(module);
		if (task != null)
			task.cancel(false);
		if (on)
			tasks.put(module, timer.scheduleAtFixedRate(new Runnable() {
				public void run() {
					sample(module);
				}
			}, 0, Math.max(1, seconds), TimeUnit.SECONDS));
	}

	/** The samples of one resource, oldest first, or null when the module is not enabled. */
	public synchronized List getSamples(String module, String name) {
		if (!isEnabled(module))
			return null;
		Map byName = (Map) samples.get(module);
		List list = byName == null ? null : (List) byName.get(name);
		return list == null ? new ArrayList() : new ArrayList(list);
	}

	void sample(String module) {
		Sampler sampler;
		synchronized (Statistics.class) {
			sampler = (Sampler) samplers.get(module);
		}
		if (sampler == null)
			return;
		Map taken = sampler.sample(server);
		synchronized (this) {
			Map byName = (Map) samples.get(module);
			if (byName == null) {
				byName = new HashMap();
				samples.put(module, byName);
			}
			for (Iterator it = taken.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				LinkedList list = (LinkedList) byName.get(entry.getKey());
				if (list == null) {
					list = new LinkedList();
					byName.put(entry.getKey(), list);
				}
				list.add(entry.getValue());
				while (list.size() > getHistory(module))
					list.removeFirst();
			}
		}
	}
}
