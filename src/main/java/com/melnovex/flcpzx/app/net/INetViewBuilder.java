package com.melnovex.flcpzx.app.net;

/**
 * Callbacks that build the loading and error views.
 */
public interface INetViewBuilder {
	/**
	 * 返回错误的界面
	 */
	public void onErrorNetWorkView();

	public void onShowLoadingView();

	public void onHideLoadAndRetryView(int lastLoadViewType);
}
