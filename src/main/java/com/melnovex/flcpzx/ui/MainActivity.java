/*
 * Hosts a bottom bar of four tabs and swaps panel views into tab_item_content through
 * BasePanelManager. onCreate builds the manager, hides the header and starts the net task. That
 * task's start() shows a NewsPanelView first. Each tab click calls one setXxxChange to recolour
 * all four tabs, then an openXxxView. That open method builds a new panel and shows it only if
 * that panel is not already the displayed one, which currentView tracks. Pressing back twice
 * within two seconds exits the app.
 */
package com.melnovex.flcpzx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.ui.manager.BasePanelManager;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity implements INetAsyncTask {

    private View view;
    private BasePanelManager basePanelManager;
    private FrameLayout tab_item_content;
    private LinearLayout mLLMain;
    private LinearLayout mLLMiss;
    private LinearLayout mLLMine;
    private LinearLayout mLLOther;
    private LinearLayout mLLTool;
    private ImageView mIVMain;
    private ImageView mIVMiss;
    private ImageView mIVMine;
    private ImageView mIVOther;
    private ImageView mIVTool;
    private TextView mTVMain;
    private TextView mTVMiss;
    private TextView mTVMine;
    private TextView mTVOther;
    private TextView mTVTool;
    /**
     * Time of the last back press that showed the exit hint. At 0, the first press always shows
     * the hint.
     */
    private long mExitTime = 0;
    private boolean isStop;
    /**
     * The panel last passed to showWindow. The open methods compare it by reference to decide
     * whether to swap.
     */
    private View currentView;
    private MainPanelView mMainPanelView;
    private NewsPanelView mNewsPanelView;
    private MinePanelView mMinePanelView;
    private TypePanelView mTypePanelView;
    private OtherPanelView mOtherPanelView;
    private HuangLiPanelView mHuangLiPanelView;
    private MyDataPanelView mMyDataPanelView;
    public int currentIndex = 0;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_main, null);
        // The container that onCreate hands to BasePanelManager, where every panel is shown.
        tab_item_content = (FrameLayout) view.findViewById(R.id.tab_item_content);
        // 4个布局
        mLLMain = (LinearLayout) view.findViewById(R.id.bottom_main_ll);
        mLLMiss = (LinearLayout) view.findViewById(R.id.bottom_miss_ll);
        mLLMine = (LinearLayout) view.findViewById(R.id.bottom_my_ll);
        mLLOther = (LinearLayout) view.findViewById(R.id.bottom_other_ll);
        // 4个图片
        mIVMain = (ImageView) view.findViewById(R.id.bottom_main_img);
        mIVMiss = (ImageView) view.findViewById(R.id.bottom_miss_img);
        mIVMine = (ImageView) view.findViewById(R.id.bottom_my_img);
        mIVOther = (ImageView) view.findViewById(R.id.bottom_other_img);
        // 4个字
        mTVMain = (TextView) view.findViewById(R.id.bottom_main_tv);
        mTVMiss = (TextView) view.findViewById(R.id.bottom_miss_tv);
        mTVMine = (TextView) view.findViewById(R.id.bottom_my_tv);
        mTVOther = (TextView) view.findViewById(R.id.bottom_other_tv);

        mLLMain.setOnClickListener(mOnClickListener);
        mLLMiss.setOnClickListener(mOnClickListener);
        mLLMine.setOnClickListener(mOnClickListener);
        mLLOther.setOnClickListener(mOnClickListener);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager and its container are set up before tryStartNetTack, because start() calls
        // showWindow on them.
        basePanelManager = new BasePanelManager();
        basePanelManager.setmContainer(tab_item_content);
        dissHeaderView();
        tryStartNetTack(this);
    }

    @Override
    public boolean isNeedReStart() {
        return false;
    }

    @Override
    public boolean isStop() {
        return !isStop;
    }

    @Override
    public void start() {
        //首先打开资讯界面
        mNewsPanelView = new NewsPanelView(mActivity);
        // Recording the news panel as current means a tap on the main tab, which opens news, does
        // nothing while it is still shown.
        basePanelManager.showWindow(mNewsPanelView);
        currentView = mNewsPanelView;
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The main tab highlights itself but opens the news panel. The miss tab opens
            // MainPanelView, the other tab opens TypePanelView and the my tab opens MinePanelView.
            switch (v.getId()) {

                case R.id.bottom_main_ll:
                    setMainChange();
                    openMissView();
                    break;
                case R.id.bottom_miss_ll:
                    setMissChange();
                    openMainView();
                    break;
                case R.id.bottom_other_ll:
                    setOtherChange();
                    openTypeView();
                    break;
                case R.id.bottom_my_ll:
                    setMineChange();
                    openMineView();
                    break;
            }
        }
    };

    /**
     * Each setXxxChange writes all four icons and labels, so only the chosen tab ends up with the
     * selected icon and color_d81e06.
     */
    public void setMainChange() {
        mIVMain.setImageResource(R.mipmap.ic_home_select);
        mIVMiss.setImageResource(R.mipmap.ic_formula);
        mIVMine.setImageResource(R.mipmap.ic_mine);
        mIVOther.setImageResource(R.mipmap.ic_other);
        mTVMain.setTextColor(getResources().getColor(R.color.color_d81e06));
        mTVMiss.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMine.setTextColor(getResources().getColor(R.color.content_tv));
        mTVOther.setTextColor(getResources().getColor(R.color.content_tv));
    }

    public void setMissChange() {
        mIVMain.setImageResource(R.mipmap.ic_home);
        mIVMiss.setImageResource(R.mipmap.ic_formula_select);
        mIVMine.setImageResource(R.mipmap.ic_mine);
        mIVOther.setImageResource(R.mipmap.ic_other);
        mTVMain.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMiss.setTextColor(getResources().getColor(R.color.color_d81e06));
        mTVMine.setTextColor(getResources().getColor(R.color.content_tv));
        mTVOther.setTextColor(getResources().getColor(R.color.content_tv));
    }

    public void setMineChange() {
        mIVMain.setImageResource(R.mipmap.ic_home);
        mIVMiss.setImageResource(R.mipmap.ic_formula);
        mIVMine.setImageResource(R.mipmap.ic_mine_select);
        mIVOther.setImageResource(R.mipmap.ic_other);
        mTVMain.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMiss.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMine.setTextColor(getResources().getColor(R.color.color_d81e06));
        mTVOther.setTextColor(getResources().getColor(R.color.content_tv));
    }

    public void setOtherChange() {
        mIVMain.setImageResource(R.mipmap.ic_home);
        mIVMiss.setImageResource(R.mipmap.ic_formula);
        mIVMine.setImageResource(R.mipmap.ic_mine);
        mIVOther.setImageResource(R.mipmap.ic_other_select);
        mTVMain.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMiss.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMine.setTextColor(getResources().getColor(R.color.content_tv));
        mTVOther.setTextColor(getResources().getColor(R.color.color_d81e06));
    }

    /**
     * Resets all four tabs to the unselected look, leaving none highlighted.
     */
    public void setToolChange() {
        mIVMain.setImageResource(R.mipmap.ic_home);
        mIVMiss.setImageResource(R.mipmap.ic_formula);
        mIVMine.setImageResource(R.mipmap.ic_mine);
        mIVOther.setImageResource(R.mipmap.ic_other);
        mTVMain.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMiss.setTextColor(getResources().getColor(R.color.content_tv));
        mTVMine.setTextColor(getResources().getColor(R.color.content_tv));
        mTVOther.setTextColor(getResources().getColor(R.color.content_tv));
    }

    /**
     * 打开主界面
     */
    public void openMainView(){
        // Swaps whenever this panel is not the displayed one. The null test covers the start, when
        // both fields are null. A new instance is built each time, so switching news to main and
        // back to news creates a second NewsPanelView without the first one's state.
        if(currentView != mMainPanelView || currentView == null){
            mMainPanelView = new MainPanelView(mActivity);
            basePanelManager.showWindow(mMainPanelView);
            currentView = mMainPanelView;
        }
    }
    /**
     * 打开资讯界面
     */
    public void openMissView(){
        if(currentView != mNewsPanelView || currentView == null){
            mNewsPanelView = new NewsPanelView(mActivity);
            basePanelManager.showWindow(mNewsPanelView);
            currentView = mNewsPanelView;
        }
    }

    /**
     * 打开自己界面
     */
    public void openMineView(){
        if(currentView != mMinePanelView || currentView == null){
            mMinePanelView = new MinePanelView(mActivity);
            basePanelManager.showWindow(mMinePanelView);
            currentView = mMinePanelView;
        }
    }
    /**
     * 打开类型界面
     */
    public void openTypeView(){
        if(currentView != mTypePanelView || currentView == null){
            mTypePanelView = new TypePanelView(mActivity);
            basePanelManager.showWindow(mTypePanelView);
            currentView = mTypePanelView;
        }
    }

    /**
     * 打开其他类型界面
     */
    public void openOtherView(){
        // Same swap rule for the remaining panels. The tab listener never calls this or the two
        // methods below.
        if(currentView != mOtherPanelView || currentView == null){
            mOtherPanelView = new OtherPanelView(mActivity);
            basePanelManager.showWindow(mOtherPanelView);
            currentView = mOtherPanelView;
        }
    }

    /**
     * 黄历工具
     */
    public void openHuangLiToolView(){
        if(currentView != mHuangLiPanelView || currentView == null){
            mHuangLiPanelView = new HuangLiPanelView(mActivity);
            basePanelManager.showWindow(mHuangLiPanelView);
            currentView = mHuangLiPanelView;
        }
    }

    /**
     * Same pattern for MyDataPanelView.
     */
    public void openMyDataView(){
        if(currentView != mMyDataPanelView || currentView == null){
            mMyDataPanelView = new MyDataPanelView(mActivity);
            basePanelManager.showWindow(mMyDataPanelView);
            currentView = mMyDataPanelView;
        }
    }

    @Override
    protected void backKeyCallBack() {
        // Example: with mExitTime 0, a press at 10000 ms is more than 2000 later, so it shows the
        // hint and stores 10000. A press at 11500 is only 1500 later and calls exitApp. A gap of
        // exactly 2000 also exits.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, getString(R.string.exit_app_one_value),
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            exitApp();
        }
    }
}
