/*
 * Supplies the settings for a shared network-loading pool through the base pool's overrides: one
 * core thread, at most four threads, extra idle threads kept for two seconds, and an unbounded
 * linked queue for waiting tasks.
 */
package com.melnovex.flcpzx.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LoadNetThreadPool extends AbsThreadPool {

	public static LoadNetThreadPool instance;
	
	/**
	 * Creates the pool on the first call and returns that same instance on later calls.
	 */
	public static LoadNetThreadPool getInstance() {
		if(null == instance) {
			instance = new LoadNetThreadPool();
		}
		return instance;
	}
	
	@Override
	protected int getCorePoolSize() {
		return 1;
	}

	@Override
	protected int getMaximumPoolSize() {
		return 4;
	}

	@Override
	protected long getKeepAliveTime() {
		return 2L;
	}

	@Override
	protected TimeUnit getTimeUnit() {
		return TimeUnit.SECONDS;
	}

	@Override
	protected BlockingQueue<Runnable> newQueue() {
		return new LinkedBlockingQueue<Runnable>();
	}

}
