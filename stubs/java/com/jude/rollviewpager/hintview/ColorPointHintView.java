/*
 * Stand-in for the RollViewPager library's dot indicator (see RollPagerView): one round dot per
 * page, the current page's dot in the focus colour and the others in the normal colour.
 */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPointHintView extends LinearLayout {

    private int mFocusColor;
    private int mNormalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    public void initView(int count) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        setCurrent(0);
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? mFocusColor : mNormalColor);
            getChildAt(i).setBackground(dot);
        }
    }
}
