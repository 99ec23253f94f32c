/*
 * Shows or hides a view; showing can animate through AnimationController, while hiding always sets
 * GONE at once with no animation.
 */
package com.melnovex.flcpzx.anim;

import android.view.View;

/**
 * 显示/隐藏视图, 可选带动画
 */
public class ViewAnimDecorator {

	public static void showView(View view, boolean anim) {
		if (anim) {
			AnimationController.showView(view.getContext(), view);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	public static void hideView(View view) {
		view.setVisibility(View.GONE);
	}
}
