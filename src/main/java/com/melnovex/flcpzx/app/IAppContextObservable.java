/*
 * Lets a component register and unregister IActivityObserver instances for activity event
 * forwarding.
 */
package com.melnovex.flcpzx.app;

/**
 * Activity 事件监听注册
 */
public interface IAppContextObservable {
	public void registerContextObservable(IActivityObserver observer);

	public void unregisterContextObservable(IActivityObserver observer);

}
