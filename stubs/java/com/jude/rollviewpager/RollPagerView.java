/*
 * Stand-in for the RollViewPager banner library (not served by any registry here), with only the
 * members NewsPanelView calls: a looping ViewPager of the adapter's views that moves to the next
 * page every play delay, with a row of dots (the hint view) showing the current page.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends FrameLayout {

    private ViewPager mViewPager;
    private ColorPointHintView mHintView;
    private LoopPagerAdapter mAdapter;
    private int mPlayDelay;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(this, mPlayDelay);
        }
    };

    public RollPagerView(Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && mAdapter.getPointCount() > 0) {
                    mHintView.setCurrent(position % mAdapter.getPointCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        if (mAdapter != null) {
            hintView.initView(mAdapter.getPointCount());
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        mHintView.setPadding(left, top, right, bottom);
    }

    public void setPlayDelay(int delay) {
        mPlayDelay = delay;
        startPlay();
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(adapter.getStartPosition(), false);
        if (mHintView != null) {
            mHintView.initView(adapter.getPointCount());
        }
        startPlay();
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (mPlayDelay > 0 && mAdapter != null && mAdapter.getPointCount() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, mPlayDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
