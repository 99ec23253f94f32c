/*
 * Keeps a list of observers without duplicates; release empties the list, and
 * dispatchLoginStateChange does not touch it.
 */
package com.melnovex.flcpzx.app;

import java.util.ArrayList;

/**
 * App 事件分发 (登录状态等), IActivityAppObserver 的 Observer 版本
 */
public class AppObserver {

	private ArrayList<Observer> mObservers = new ArrayList<Observer>();

	public void registerObserver(Observer observer) {
		// contains compares with equals, so an observer equal to one already held is not added a
		// second time.
		if (!mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	public void unregisterObserver(Observer observer) {
		mObservers.remove(observer);
	}

	public void release() {
		mObservers.clear();
	}

	/**
	 * Observer 还没有登录状态的回调方法, 所以这里没有可通知的内容
	 */
	public void dispatchLoginStateChange() {
	}
}
