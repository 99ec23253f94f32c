/*
 * Defines the load view state codes and the operations for showing loading, error and hidden
 * states, starting network tasks and reacting to network changes.
 */
package com.melnovex.flcpzx.app.net;

/**
 * 所有界面可以继承的对象
 * 
 *
 */
public interface ILoadAndRetryController {
	int LOAD_VIEW_TYPE_GONE = -1;
	int LOAD_VIEW_TYPE_LOADING = 0;
	int LOAD_VIEW_TYPE_RETRY = 1;
	int LOAD_VIEW_TYPE_SETTING_NET = 2;

	void showLoadingView();

	void dispatchErrorNetWorkView();

	void hideLoadAndRetryView();

	boolean tryStartNetTack(INetAsyncTask lastTask);

	void dispatchNetworkChange(boolean isAvailable);
}
