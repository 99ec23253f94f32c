package com.melnovex.flcpzx.app.net;

/**
 * A task is started again only while isStop() is true.
 */
public interface INetAsyncTask {
	// 开始
	void start();

	// 是否停止
	boolean isStop();

	// 是否需要重新开始
	boolean isNeedReStart();
}
