/*
 * Tracks which load view (none, loading or network setup) is showing and asks the INetViewBuilder
 * to show or hide views only when that state changes. tryStartNetTack checks connectivity through
 * ConnectivityManager, starting the task when online or switching to the network error view when
 * offline. Static helpers test connectivity and open the system settings screen.
 */
package com.melnovex.flcpzx.app.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 通用的网络控制
 * 
 *
 */
public class LoadAndRetryController implements ILoadAndRetryController {
	private INetViewBuilder mBuilder;

	private Context mContext;

	/**
	 * Starts as GONE, so hideLoadAndRetryView does nothing until a view has been shown.
	 */
	private int mCurrentLoadViewType = ILoadAndRetryController.LOAD_VIEW_TYPE_GONE;
	private INetAsyncTask mLastTask;
	public static int mLastWisdomArrIndex = -1;

	/**
	 * 
	 * @param context
	 * @param builder
	 *            界面处理类
	 */
	public LoadAndRetryController(Context context, INetViewBuilder builder) {
		this.mBuilder = builder;
		this.mContext = context;
	}

	/**
	 * 显示正在加载的View
	 */
	public void showLoadingView() {
		// Repeat calls while already loading do not notify the builder again; from the network
		// error state the loading view is shown.
		if (mCurrentLoadViewType != ILoadAndRetryController.LOAD_VIEW_TYPE_LOADING) {
			mCurrentLoadViewType = ILoadAndRetryController.LOAD_VIEW_TYPE_LOADING;
			mBuilder.onShowLoadingView();
		}
	}

	public void dispatchErrorNetWorkView() {
	}

	/**
	 * 隐藏所有 LoadView
	 */
	public void hideLoadAndRetryView() {
		if (mCurrentLoadViewType != ILoadAndRetryController.LOAD_VIEW_TYPE_GONE) {
			int _oldLoadViewType = mCurrentLoadViewType;
			mCurrentLoadViewType = ILoadAndRetryController.LOAD_VIEW_TYPE_GONE;
			// The builder receives the previous type, for example SETTING_NET after an offline
			// tryStartNetTack, so it knows which view to remove.
			mBuilder.onHideLoadAndRetryView(_oldLoadViewType);
		}
	}

	/**
	 * Returns true only when connected and the task was stopped and has now been started; offline,
	 * the builder shows the error view, which hideLoadAndRetryView hides again.
	 */
	public boolean tryStartNetTack(INetAsyncTask lastTask) {
		if(lastTask == null)
			return false;
		
		// Stored even when offline, replacing any earlier task.
		mLastTask = lastTask;
		boolean isStart = false;
		if (isConnected(mContext)) {
			// A task that is not stopped is left running and the method returns false.
			if (mLastTask.isStop()) {
				mLastTask.start();
				isStart = true;
			}
		} else {
			mCurrentLoadViewType = ILoadAndRetryController.LOAD_VIEW_TYPE_SETTING_NET;
			mBuilder.onErrorNetWorkView();
		}
		return isStart;
	}

	@Override
	public void dispatchNetworkChange(boolean isAvailable) {
	}

	public static void gotoSettingActivity(Context context) {
		try {
			String action = android.provider.Settings.ACTION_WIRELESS_SETTINGS;
			// On API 14 and above the general settings screen opens, otherwise the wireless
			// settings screen; any failure to start the activity is swallowed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				action = android.provider.Settings.ACTION_SETTINGS;
			}
			Intent intent = new Intent(action);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * 判断网络是否已连接
	 * 
	 * @param context
	 * @return 如果已连接返回true, 否则返回false
	 */
	public static boolean isConnected(Context context) {
		NetworkInfo ni = LoadAndRetryController.getActiveNetworkInfo(context);
		// Only the CONNECTED state counts; a null network info or one still connecting gives
		// false.
		if (ni != null && ni.getState().compareTo(NetworkInfo.State.CONNECTED) == 0)
			return true;
		else
			return false;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		// Reading the active network requires the ACCESS_NETWORK_STATE permission.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

}
