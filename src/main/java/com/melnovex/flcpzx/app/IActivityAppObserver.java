/*
 * Keeps an ordered list of IActivityObserver instances with no duplicates and forwards activity
 * results and resume events to them in registration order. Both dispatch methods loop over a copy,
 * so observers may register or unregister themselves during dispatch.
 */
package com.melnovex.flcpzx.app;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 事件分发， 包括activityResult,OnResume 可以扩展
 * 
 *
 */
public class IActivityAppObserver {
	private ArrayList<IActivityObserver> mObservers = new ArrayList<IActivityObserver>();

	public void registerObserver(IActivityObserver observer) {
		if (!mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	public void unregisterObserver(IActivityObserver observer) {
		if (mObservers.contains(observer)) {
			mObservers.remove(observer);
		}
	}

	public void release() {
		mObservers.clear();
	}

	/**
	 * Returns the live list, so changes made through it alter the registrations.
	 */
	public List<IActivityObserver> getObservers() {
		return mObservers;
	}

	public boolean dispatchonActivityResult(int requestCode, int resultCode, Intent data) {
		boolean _isHandler = false;
		ArrayList<IActivityObserver> _observers = new ArrayList<IActivityObserver>(getObservers());
		for (IActivityObserver tObserver : _observers) {
			// Dispatch stops at the first observer returning true, and the method returns whether
			// any did; later observers never see that result.
			if (_isHandler = tObserver.onActivityResult_2(requestCode, resultCode, data))
				break;
		}
		return _isHandler;
	}

	public void dispatchonResume() {
		ArrayList<IActivityObserver> _observers = new ArrayList<IActivityObserver>(getObservers());
		for (IActivityObserver tObserver : _observers)
			tObserver.onResume();
	}
}
