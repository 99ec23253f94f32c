package com.melnovex.flcpzx.app;

import android.content.Intent;

/**
 * Activity 事件监听 包括activityResult,OnResume 可以扩展
 *
 */
public interface IActivityObserver {
	/**
	 * 当activity onActivityResult调用时触发
	 * 
	 * @return 返回true值表示停止分发
	 */
	public boolean onActivityResult_2(int requestCode, int resultCode, Intent data);

	/**
	 * Called for every registered observer; there is no way to stop the dispatch.
	 */
	public void onResume();
}
