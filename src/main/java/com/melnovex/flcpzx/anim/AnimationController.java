/*
 * Plays XML view animations from R.anim: a popup show or hide on one view, and paired slide
 * transitions where one view leaves and another enters from the side chosen by isLeft. Listeners
 * adjust visibility around the animations and can run a ViewDealListener callback once a
 * transition ends. applyFly starts both animations at once and sets the outgoing view GONE
 * afterwards. applyRotation and applyAnimRotation only attach the animations and leave visibility
 * to the caller.
 */
package com.melnovex.flcpzx.anim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melnovex.flcpzx.R;

public class AnimationController {
	
	public static void showView(Context context, View view) {
		showOrHideView(context, view, true);
	}
	
	public static void hideView(Context context, View view) {
		showOrHideView(context, view, false);
	}
	
	/**
	 * Shared by showView and hideView. The view is set VISIBLE when the animation starts, so even
	 * a GONE view can be seen animating, and its final state is set in onAnimationEnd.
	 */
	private static void showOrHideView(Context context, final View view, final boolean isShow) {
		int animationId = isShow ? R.anim.popup_show : R.anim.popup_hide;
		Animation animation = AnimationUtils.loadAnimation(context, animationId);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// A hidden view ends as GONE, so it no longer takes layout space once the hide
				// animation is over.
				if (isShow) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}
		});
		view.startAnimation(animation);
	}
	
	/**
	 * Slide transition with no end callback.
	 */
	public static void applyRotation(Context context, View currentView, View nextView, boolean isLeft) {
		applyRotation(context, currentView, nextView, isLeft, null);
	}
	
	/**
	 * With isLeft the callback is tied to the outgoing view's hide animation, otherwise to the
	 * incoming view's show animation. Either way it runs in onAnimationEnd after visibility has
	 * been updated.
	 */
	public static void applyFly(Context context, View currentView, View nextView, boolean isLeft, final ViewDealListener viewDealListener) {
		Animation curAnimation;
		Animation nextAnimation;
		if (isLeft) {
			curAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_hide);
			curAnimation.setAnimationListener(new DisplayNextView2(currentView, false, viewDealListener));
			nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_show);
			nextAnimation.setAnimationListener(new DisplayNextView2(nextView, true, null));
		} else {
			curAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_hide);
			curAnimation.setAnimationListener(new DisplayNextView2(currentView, false, null));
			nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_show);
			nextAnimation.setAnimationListener(new DisplayNextView2(nextView, true, viewDealListener));
		}
		
		// Made visible before starting so the incoming view is drawn from the first frame; its
		// listener sets VISIBLE again on start.
		nextView.setVisibility(View.VISIBLE);
		currentView.startAnimation(curAnimation);
		nextView.startAnimation(nextAnimation);
	}
	
	// 处理模块A向B移动
	public static void applyRotation(Context context, View currentView, View nextView, boolean isLeft, final ViewDealListener viewDealListener) {
		Animation curAnimation;
		// 如果从右到左移动
		if (isLeft)
			curAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_hide);
		else {
			curAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_hide);
		}
		// Only the outgoing animation carries the callback, so it fires when that view's slide
		// ends.
		curAnimation.setAnimationListener(new DisplayNextView(currentView, viewDealListener));
		Animation nextAnimation;
		// 如果是从右到左移动
		if (isLeft)
			nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_show);
		else {
			nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_show);
		}
		// setAnimation only schedules the animation to begin when the view is next drawn, unlike
		// startAnimation in applyFly.
		currentView.setAnimation(curAnimation);
		nextView.setAnimation(nextAnimation);
		// Requests a redraw so the incoming view's animation begins even if nothing else
		// invalidates it.
		nextView.postInvalidate();
	}

	public static void applyAnimRotation(Context context,View currentView, View nextView, boolean isLeft)//与上面那个方法相比只差一个Listener而已
	{
		Animation curAnimation;
		// 如果从右到左移动
		if (isLeft)
			curAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_hide);
		else {
			curAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_hide);
		}
		// Same slide pairing as applyRotation but with no callback and no postInvalidate, so both
		// animations begin at the views' next redraw.
		curAnimation.setAnimationListener(new DisplayNextView(currentView, null));
		Animation nextAnimation;
		// 如果是从右到左移动
		if (isLeft)
			nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_right_show);
		else {
			nextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left_show);
		}
		currentView.setAnimation(curAnimation);
		nextView.setAnimation(nextAnimation);
	}


	/**
	 * Callback run after a slide transition finishes.
	 */
	public interface ViewDealListener {
		public void dealView();
	}

	// 切换View动画事件处理类
	private static final class DisplayNextView implements Animation.AnimationListener {
		/**
		 * May be null, in which case the end event only posts a runnable that does nothing.
		 */
		private final ViewDealListener viewDealListener;
		private final View view;

		private DisplayNextView(View view, final ViewDealListener viewDealListener) {
			this.view = view;
			this.viewDealListener = viewDealListener;
		}

		public void onAnimationEnd(Animation animation) {
			// The callback is posted as a later message instead of running inside the animation
			// end dispatch. A detached view has no handler, so the main looper is used instead.
			Handler handler = view.getHandler();
			if (handler == null)
				handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (viewDealListener != null)
						viewDealListener.dealView();
				}
			});
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	}

	/**
	 * Listener for applyFly: a view is made visible when its animation starts, and the outgoing
	 * one is set GONE when its animation ends, before the optional callback runs.
	 */
	private static final class DisplayNextView2 implements Animation.AnimationListener {
		private final boolean isWillShow;
		private final ViewDealListener viewDealListener;
		private final View view;

		private DisplayNextView2(View view, boolean isWillShow,
								 final ViewDealListener viewDealListener) {
			this.view = view;
			this.isWillShow = isWillShow;
			this.viewDealListener = viewDealListener;
		}

		public void onAnimationEnd(Animation animation) {
			if (!isWillShow)
				view.setVisibility(View.GONE);

			if (viewDealListener != null)
				viewDealListener.dealView();
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
			view.setVisibility(View.VISIBLE);
		}
	}
}
