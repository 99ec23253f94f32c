/*
 * Stand-in for the RollViewPager library's looping adapter (see RollPagerView): the pager gets a
 * very large page count, and page n shows the subclass's view for n modulo getRealCount().
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP_COUNT = 10000;

    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    protected abstract int getRealCount();

    /** The number of real pages, for the dots. */
    public int getPointCount() {
        return getRealCount();
    }

    /** A page in the middle whose real position is 0, so the pager can go either way. */
    public int getStartPosition() {
        int realCount = getRealCount();
        return realCount > 1 ? (LOOP_COUNT / 2) - (LOOP_COUNT / 2) % realCount : 0;
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? LOOP_COUNT : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
