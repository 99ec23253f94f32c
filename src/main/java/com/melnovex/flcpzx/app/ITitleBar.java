/*
 * Declares title bar operations: title text or a custom view, left and right buttons with text,
 * action id and enabled state, and a reset.
 */
package com.melnovex.flcpzx.app;

import android.view.View;

public interface ITitleBar {
	/**
	 * The ids are string hash codes, which are fixed for a given string but not guaranteed
	 * distinct from other ids.
	 */
	public static final int MENU_ITEM_ID_LEFT_BUTTON = "MENU_ITEM_ID_LEFT_BUTTON".hashCode();
	public static final int MENU_ITEM_ID_RIGHT_BUTTON = "MENU_ITEM_ID_RIGHT_BUTTON".hashCode();

	public void setTitleContent(String title);

	public void setTitleView(View view);

	public void setLeftButton(String btnText, int backActionId);

	public void setRightButton(String btnText, int backActionId);

	public void setLeftButtonEnabled(boolean enabled);

	public void setRightButtonEnabled(boolean enabled);

	public void resetTitleBar();
}
