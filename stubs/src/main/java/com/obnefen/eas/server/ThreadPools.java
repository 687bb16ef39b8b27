/*
 * Stand-in for the EAS application server: the thread pools of a server. Each pool (kind
 * "ThreadPool") is a real java.util.concurrent pool whose threads, named after it, are all started
 * at once; the "threadpool" statistics sample its queue and threads.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.kernlet.stats.ThreadPoolStat;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

	/** One pool: its description and its executor. */
	public static class Pool {
		public final String description;
		public final ThreadPoolExecutor executor;

		Pool(final String name, String description, int maxThreadCount) {
			this.description = description;
			this.executor = new ThreadPoolExecutor(maxThreadCount, maxThreadCount, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
				private int count;

				public synchronized Thread newThread(Runnable r) {
					Thread thread = new Thread(r, name + "-" + (++count));
					thread.setDaemon(true);
					return thread;
				}
			});
			executor.prestartAllCoreThreads();
		}
	}

	static {
		Statistics.register("threadpool", new Statistics.Sampler() {
			public Map sample(ServerConfig server) {
				Map taken = new HashMap();
				Map pools = server.resources("ThreadPool");
				synchronized (server) {
					for (Iterator it = pools.entrySet().iterator(); it.hasNext();) {
						Map.Entry entry = (Map.Entry) it.next();
						ThreadPoolExecutor executor = ((Pool) entry.getValue()).executor;
						taken.put(entry.getKey(), new ThreadPoolStat(new Date(), executor.getQueue().size(), executor.getActiveCount(),
								executor.getPoolSize(), executor.getMaximumPoolSize()));
					}
				}
				return taken;
			}
		});
	}

	private final ServerConfig server;

	public ThreadPools(ServerConfig server) {
		this.server = server;
	}

	public void createThreadPool(String name, String description, int maxThreadCount) {
		synchronized (server) {
			Map pools = server.resources("ThreadPool");
			if (pools.containsKey(name))
				throw new IllegalArgumentException("The thread pool " + name + " exists");
			pools.put(name, new Pool(name, description, maxThreadCount));
		}
	}

	public void changeThreadPool(String name, int maxThreadCount) {
		synchronized (server) {
			ThreadPoolExecutor executor = pool(name).executor;
			if (maxThreadCount > executor.getMaximumPoolSize()) {
				executor.setMaximumPoolSize(maxThreadCount);
				executor.setCorePoolSize(maxThreadCount);
				executor.prestartAllCoreThreads();
			} else {
				executor.setCorePoolSize(maxThreadCount);
				executor.setMaximumPoolSize(maxThreadCount);
			}
		}
	}

	public void removeThreadPool(String name) {
		synchronized (server) {
			pool(name).executor.shutdown();
			server.resources("ThreadPool").remove(name);
		}
	}

	private Pool pool(String name) {
		Pool pool = (Pool) server.resources("ThreadPool").get(name);
		if (pool == null)
			throw new IllegalArgumentException("No thread pool " + name);
		return pool;
	}
}
