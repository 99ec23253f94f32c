/*
 * Static helpers that play view animations from R.anim. showView and hideView pop a single view in
 * or out and set its final visibility. The other three helpers pair a slide-out on the current
 * view with a slide-in on the next. In each pair, isLeft sends the current view out to the left
 * and brings the next one in from the right. applyFly starts both animations at once, while
 * applyRotation and applyAnimRotation only attach them with setAnimation. An optional
 * ViewDealListener is called when the chosen side's animation ends.
 */
package com.melnovex.flcpzx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melnovex.flcpzx.R;

public class AnimationController {

	public static void showView(Context context,View view) {
		showOrHideView(context, view, true);
	}

	public static void hideView(Context context,View view) {
		showOrHideView(context, view, false);
	}

	private static void showOrHideView(Context context,final View view, final boolean isShow) {

		// Defaults to the hide animation and switches to the show animation when isShow is true.
		int resid = R.anim.popup_hide;
		if (isShow) {
			resid = R.anim.popup_show;
		}
		Animation animation = AnimationUtils.loadAnimation(context,
				resid);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

				// Making the view visible at the start lets a hide animation be seen even if the
				// view was gone; onAnimationEnd then sets the final state.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (isShow) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		});
		view.startAnimation(animation);
	}

	public static void applyRotation(Context context,View currentView,
			View nextView, boolean isLeft) {
		// Same as the five-argument overload, with no end callback.
		AnimationController.applyRotation(context, currentView, nextView, isLeft, null);
	}
	
	// 正在飞入和飞出
	public static void applyFly(Context context,View currentView, View nextView, boolean isLeft, ViewDealListener viewDealListener) {

		Animation curAnimation = null;
		Animation nextAnimation = null;

		if (isLeft) {
			curAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_left_hide);
			// The callback goes on the outgoing animation when isLeft is true and on the incoming
			// one otherwise, so it fires exactly once.
			curAnimation.setAnimationListener(new DisplayNextView2(currentView, false, viewDealListener));
			
			nextAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_right_show);
			nextAnimation.setAnimationListener(new DisplayNextView2(nextView, true, null));
		} else {
			curAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_right_hide);
			curAnimation.setAnimationListener(new DisplayNextView2(currentView, false, null));
			
			nextAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_left_show);
			nextAnimation.setAnimationListener(new DisplayNextView2(nextView, true, viewDealListener));
		}
		
		// 显示的用setVisible
		nextView.setVisibility(View.VISIBLE);
		//消失的用动画让它飞    
		currentView.startAnimation(curAnimation);
		// The next view is made visible before its animation, so it is drawn from the first frame
		// while the current view slides out.
		nextView.startAnimation(nextAnimation);
	}

	public static void applyRotation(Context context,View currentView,
			View nextView, boolean isLeft, ViewDealListener viewDealListener) {
		Animation curAnimation = null;

		if (isLeft) {
			curAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_left_hide);
		} else {
			curAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_right_hide);
		}
		// Only the outgoing animation has a listener. The next view's animation just plays, and
		// the outgoing view's visibility is never changed here.
		curAnimation
				.setAnimationListener(new DisplayNextView(currentView, viewDealListener));

		Animation nextAnimation = null;
		if (isLeft) {
			nextAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_right_show);
		} else {
			nextAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_left_show);
		}
		
		// setAnimation attaches without starting; the animations play on the next draw, which
		// postInvalidate requests, and postInvalidate may be called from any thread.
		currentView.setAnimation(curAnimation);
		nextView.setAnimation(nextAnimation);
		nextView.postInvalidate();
	}
	
	//通过动画将其飞出去了。
	public static void applyAnimRotation(Context context,View currentView,
			View nextView, boolean isLeft) {
		Animation curAnimation = null;

		if (isLeft) {
			curAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_left_hide);
		} else {
			curAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_right_hide);
		}
		// A null listener means the posted end runnable does nothing, so this variant has no
		// callback and no invalidate.
		curAnimation
				.setAnimationListener(new DisplayNextView(currentView, null));

		Animation nextAnimation = null;
		if (isLeft) {
			nextAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_right_show);
		} else {
			nextAnimation = AnimationUtils.loadAnimation(context,
					R.anim.slide_left_show);
		}
		currentView.setAnimation(curAnimation);
		nextView.setAnimation(nextAnimation);
	}

	/**
	 * This class is listening the animation end and posts the view deal
	 * callback.
	 */
	private final static class DisplayNextView implements Animation.AnimationListener {
		
		private final View view;
		private final ViewDealListener viewDealListener;
		
		private DisplayNextView(View view, ViewDealListener viewDealListener) {
			this.view = view;
			this.viewDealListener = viewDealListener;
		}

		@Override
		public void onAnimationEnd(final Animation animation) {
			// getHandler returns null for a detached view; falling back to the main Looper still
			// delivers dealView on the main thread, after the end callback returns.
			Handler handler = view.getHandler();
			if (handler == null) {
				handler = new Handler(Looper.getMainLooper());
			}
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (viewDealListener != null) {
						viewDealListener.dealView();
					}
				}
			});
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	
	public interface ViewDealListener{
		public void dealView();
	}

	/**
	 * This class is listening the animation end and visible view when start,
	 * and hides the view when end unless it is going to show.
	 */
	private final static class DisplayNextView2 implements Animation.AnimationListener {

		private final View view;
		/**
		 * True for the incoming view, which stays visible at the end; false for the outgoing one,
		 * which is set to GONE.
		 */
		private final boolean isWillShow;// 是否将要显示
		private final ViewDealListener viewDealListener;

		private DisplayNextView2(View view, boolean isWillShow,
				ViewDealListener viewDealListenerp) {
			this.view = view;
			this.isWillShow = isWillShow;
			this.viewDealListener = viewDealListenerp;
		}

		@Override
		public void onAnimationStart(Animation animation) {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			if (!isWillShow) {
				view.setVisibility(View.GONE);
			}
			if (viewDealListener != null) {
				// Unlike DisplayNextView, the listener is called directly inside onAnimationEnd
				// rather than posted.
				viewDealListener.dealView();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

}
