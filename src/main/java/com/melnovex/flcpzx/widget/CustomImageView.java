/*
 * Behaves exactly as ImageView. It declares only the constructor for code and the one with
 * AttributeSet, which layout inflation needs.
 */
package com.melnovex.flcpzx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像用的 ImageView
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
