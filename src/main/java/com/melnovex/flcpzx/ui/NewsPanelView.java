/*
 * Shows a paged news list under an auto-playing image banner, with pull-down to reload from page
 * one and pull-up to append the next page. start() loads page 1 behind the loading view, and
 * pullToRefresh loads a given page behind a waiting dialog. Both append the response to
 * mNewsDataList, record totalPage and notify MyNewsAdapter. mPage and mTotalPage together decide
 * whether a pull-up asks for more. Tapping a row opens WebActivity with that item's title and url.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.NewsDataList;
import com.melnovex.flcpzx.http.model.NewsDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.NewPresenter;
import com.melnovex.flcpzx.ui.adapter.MyNewsAdapter;
import com.melnovex.flcpzx.utils.Utils;

import java.util.ArrayList;

public class NewsPanelView extends BasePanelView implements INetAsyncTask {

    private PullToRefreshListView mPullToRefreshListView;
    private BaseActivity mContext;
    private ListView mListView;
    /**
     * 1-based number of the last page requested. Pull-down resets it to 1, and pull-up raises it
     * by one before each request.
     */
    private int mPage = 1;
    /**
     * Page count from the latest successful response. It stays 0 until one arrives, so an early
     * pull-up takes the end-of-list branch.
     */
    private int mTotalPage;
    /**
     * Rows behind the list, passed to MyNewsAdapter. Every change here is followed by
     * notifyDataSetChanged so the list stays in step.
     */
    private ArrayList<NewsDataList> mNewsDataList = new ArrayList<>();
    private MyNewsAdapter mMyNewsAdapter;

    //banner
    private BannerLoopAdapter mBannerLoopAdapter;
    /**
     * Banner pages: the banner's page count is this array's length, and each banner position
     * indexes into it.
     */
    private int[] mImage = {
            R.mipmap.ic_banner1,
            R.mipmap.ic_banner2,
    };

    private LayoutInflater layoutInflater;
    private boolean isStop;

    public NewsPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.panel_view_news, this, true);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mListView = mPullToRefreshListView.getRefreshableView();

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloading starts over. The page counter and rows are reset and the adapter is
                // told at once, so the old rows vanish before page 1 returns.
                mPage = 1;
                mNewsDataList.clear();
                mMyNewsAdapter.notifyDataSetChanged();
                pullToRefresh(mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with mTotalPage 3, pulls from page 1 fetch pages 2 and 3. At mPage 3
                // the toast branch runs and stops the refresh indicator here, since no request
                // will stop it.
                if (mPage < mTotalPage) {
                    mPage++;
                    pullToRefresh(mPage);
                } else {
                    Toast.makeText(mContext, "我是有底线的", Toast.LENGTH_SHORT).show();
                    mPullToRefreshListView.onRefreshComplete();
                }
            }
        });
        mMyNewsAdapter = new MyNewsAdapter(mContext, mNewsDataList);
        mListView.setAdapter(mMyNewsAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // list positions include the header views (banner and refresh header)
                int index = i - mListView.getHeaderViewsCount();
                // Also drops positions at or past the end of the data, so only real rows open a
                // page.
                if (index < 0 || index >= mNewsDataList.size()) {
                    return;
                }
                String title = mNewsDataList.get(index).title;
                String url = mNewsDataList.get(index).url;
                Intent mIntent = new Intent(mContext, WebActivity.class);
                mIntent.putExtra("title", title);
                mIntent.putExtra("url", url);
                mContext.startActivity(mIntent);
            }
        });

        //设置轮播View
        RollPagerView mRollPagerView = new RollPagerView(mContext);
        mRollPagerView.setHintView(new ColorPointHintView(getContext(), Color.YELLOW, Color.WHITE));
        mRollPagerView.setHintPadding(0, 0, 0, (int) Utils.convertDpToPixel(8, getContext()));
        // Banner pages advance every 2000 ms.
        mRollPagerView.setPlayDelay(2000);
        // AbsListView.LayoutParams are used because the banner becomes a list header, with a fixed
        // height of 150dp.
        mRollPagerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) Utils.convertDpToPixel(150, mContext)));
        mBannerLoopAdapter = new BannerLoopAdapter(mRollPagerView);
        mRollPagerView.setAdapter(mBannerLoopAdapter);

        // As a header, the banner scrolls with the rows and shifts every row's list position,
        // which the click handler subtracts.
        mListView.addHeaderView(mRollPagerView);
    }


    @Override
    public void onCreate() {
        tryStartNetTack(this);
    }

    @Override
    public void onDestroy() {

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
        showLoadingView();
        // Requests page "1", matching mPage's initial value. The rows are appended to whatever the
        // list already holds rather than replacing it.
        NewPresenter.getDoubleBallPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                hideLoadAndRetryView();
                // Only a NewsDataRes result is applied; any other object (a failed request) leaves
                // the list unchanged and shows the error.
                if (objects[0] instanceof NewsDataRes) {
                    NewsDataRes newsDataRes = (NewsDataRes) objects[0];
                    ArrayList<NewsDataList> dataList = newsDataRes.newsDataList;
                    mTotalPage = newsDataRes.totalPage;
                    mNewsDataList.addAll(dataList);
                    mMyNewsAdapter.notifyDataSetChanged();
                } else {
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... objects) {

            }
        }, "1");
    }

    /**
     * Fetches currentPage and appends its rows. Both pull gestures call it after setting mPage.
     */
    public void pullToRefresh(int currentPage) {
        showWaittingDialog();
        NewPresenter.getDoubleBallPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                dissWaittingDialog();
                if (objects[0] instanceof NewsDataRes) {
                    NewsDataRes newsDataRes = (NewsDataRes) objects[0];
                    ArrayList<NewsDataList> dataList = newsDataRes.newsDataList;
                    mTotalPage = newsDataRes.totalPage;
                    mNewsDataList.addAll(dataList);
                    mMyNewsAdapter.notifyDataSetChanged();
                    // The pull-to-refresh animation is ended on both outcomes, here and in the
                    // failure branch.
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    // the page was not loaded: the next pull asks for it again
                    mPage--;
                    mPullToRefreshListView.onRefreshComplete();
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... objects) {

            }
        }, Integer.toString(currentPage));
    }


    /**
     * Builds banner pages on demand for the looping pager. getRealCount reports the real page
     * count, so each position passed to getView stays within mImage.
     */
    private class BannerLoopAdapter extends LoopPagerAdapter {

        public BannerLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new ImageView is built for each page, cropped to fill the banner's width.
            ImageView view = new ImageView(container.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setAdjustViewBounds(true);
            Glide.with(container.getContext()).load("").placeholder(mImage[position]).into(view);
            return view;
        }

        @Override
        protected int getRealCount() {
            return mImage.length;
        }
    }

}
