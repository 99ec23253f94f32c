/*
 * Shows one BasePanelView at a time in a FrameLayout. setmContainer must be called before
 * showWindow, which removes whatever the container holds and then adds the given panel.
 */
package com.melnovex.flcpzx.ui.manager;

import android.widget.FrameLayout;

import com.melnovex.flcpzx.ui.BasePanelView;

/**
 * 类描述：基放面板管理类,通过该类的引用显示指定实体面板
 *
 */
public class BasePanelManager {

    private FrameLayout mContainer;

    public void setmContainer(FrameLayout mContainer) {
        this.mContainer = mContainer;
    }

    /**
     * 展示面板
     *
     * @param basePanelView
     */
    public void showWindow(BasePanelView basePanelView) {
        mContainer.removeAllViews();
        mContainer.addView(basePanelView);
    }
}
