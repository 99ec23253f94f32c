/*
 * Declares create and destroy callbacks that implementers receive as lifecycle hooks.
 */
package com.melnovex.flcpzx.app;

public interface IPnalView {
	/**
	 * 创建
	 */
	public void onCreate();
	
	/**
	 * 销毁
	 */
	public void onDestroy();
}
