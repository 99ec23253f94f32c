/*
 * Subclasses describe a ThreadPoolExecutor through five abstract getters. addTask builds the
 * executor on first use, or again after it was shut down, and records the pool in a static list.
 * releaseAllPools shuts down every listed executor and forgets them.
 */
package com.melnovex.flcpzx.threadpool;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池基类: 子类给出参数, 第一次 addTask 时创建线程池
 */
public abstract class AbsThreadPool {

	private static ArrayList<AbsThreadPool> sPools = new ArrayList<AbsThreadPool>();

	private ThreadPoolExecutor mExecutor;

	protected abstract int getCorePoolSize();

	protected abstract int getMaximumPoolSize();

	protected abstract long getKeepAliveTime();

	protected abstract TimeUnit getTimeUnit();

	protected abstract BlockingQueue<Runnable> newQueue();

	public synchronized void addTask(Runnable runnable) {
		// Rebuilding after shutdown lets a pool take tasks again after releaseAllPools; each build
		// gets a fresh queue from newQueue.
		if (mExecutor == null || mExecutor.isShutdown()) {
			mExecutor = new ThreadPoolExecutor(getCorePoolSize(), getMaximumPoolSize(),
					getKeepAliveTime(), getTimeUnit(), newQueue());
			synchronized (sPools) {
				// Only releaseAllPools shuts an executor down, and it also clears the list, so a
				// pool is listed at most once.
				sPools.add(this);
			}
		}
		mExecutor.execute(runnable);
	}

	/**
	 * 关闭所有已创建的线程池
	 */
	public static void releaseAllPools() {
		synchronized (sPools) {
			for (AbsThreadPool pool : sPools) {
				// shutdownNow interrupts running tasks and drops the ones still queued.
				pool.mExecutor.shutdownNow();
			}
			sPools.clear();
		}
	}
}
