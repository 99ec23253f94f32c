/*
 * Shows paged draw-history records in a pull-to-refresh list. onCreate starts the net task, whose
 * start() loads page "1". Pulling down resets to page 1, clears the list and fetches again.
 * Pulling up asks for the next page while mPage < mTotalPage. Each successful reply appends to
 * mDoubleBallHistoryData, the list the adapter shares, and updates mTotalPage. Tapping a row opens
 * SellActivity with that record's bonus list as the serialized extra "bonus".
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.DoubleBallHistoryData;
import com.melnovex.flcpzx.http.model.DoubleBallRes;
import com.melnovex.flcpzx.http.model.FuCaiBonusData;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.NewPresenter;
import com.melnovex.flcpzx.ui.adapter.FuCaiOpenHistoryAdapter;

import java.util.ArrayList;

/**
 * 主界面
 */
public class MainPanelView extends BasePanelView implements INetAsyncTask {

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private LayoutInflater layoutInflater;
    private boolean isStop;
    private BaseActivity mContext;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll and then
     * notifyDataSetChanged is called. Assigning a new list would leave the adapter on the old one.
     */
    private ArrayList<DoubleBallHistoryData> mDoubleBallHistoryData = new ArrayList<DoubleBallHistoryData>();
    private int mPage = 1;
    /**
     * Stays 0 until the first reply arrives, so a pull-up before then takes the "no more" branch.
     */
    private int mTotalPage;
    private FuCaiOpenHistoryAdapter mFuCaiOpenHistoryAdapter;

    public MainPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.panel_view_main, this, true);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mListView = mPullToRefreshListView.getRefreshableView();
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Page and rows are reset before the request, so the reply becomes the first page,
                // not an appended one.
                mPage = 1;
                mDoubleBallHistoryData.clear();
                mFuCaiOpenHistoryAdapter.notifyDataSetChanged();
                pullToRefresh(mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: at mPage 2 with mTotalPage 3, page 3 is requested. At mPage 3 the toast
                // shows and the refresh indicator is closed.
                if (mPage < mTotalPage) {
                    mPage++;
                    pullToRefresh(mPage);
                } else {
                    Toast.makeText(mContext, "我是有底线的", Toast.LENGTH_SHORT).show();
                    mPullToRefreshListView.onRefreshComplete();
                }

            }
        });
        mFuCaiOpenHistoryAdapter = new FuCaiOpenHistoryAdapter(mContext,mDoubleBallHistoryData);
        mListView.setAdapter(mFuCaiOpenHistoryAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list positions include the pull-to-refresh header
                ArrayList<FuCaiBonusData> data = mDoubleBallHistoryData.get(position - mListView.getHeaderViewsCount()).doubleBallBonusData;
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("bonus",data);
                intent.putExtras(b);
                intent.setClass(mContext, SellActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void onCreate() {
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
        // Always requests page "1" and appends without clearing, whatever mPage holds.
        showLoadingView();
        NewPresenter.getDoubleBallHistoryPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                hideLoadAndRetryView();
                if (params[0] instanceof DoubleBallRes) {
                    DoubleBallRes doubleBallRes = (DoubleBallRes) params[0];
                    ArrayList<DoubleBallHistoryData> data = doubleBallRes.doubleBallHistoryData;
                    // Integer.parseInt throws NumberFormatException if totalPage is not a decimal
                    // integer.
                    mTotalPage = Integer.parseInt(doubleBallRes.totalPage);
                    mDoubleBallHistoryData.addAll(data);
                    mFuCaiOpenHistoryAdapter.notifyDataSetChanged();
                } else {
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... params) {

            }
        }, "1");
    }

    public String getTime(){
        // Milliseconds divided by 1000 with truncation, so 5500 ms gives "5".
        long time=System.currentTimeMillis()/1000;

        return String.valueOf(time);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 刷新加载更多
     *
     * @param currentPage 当前页面
     */
    public void pullToRefresh(int currentPage) {
        NewPresenter.getDoubleBallHistoryPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                hideLoadAndRetryView();
                if (params[0] instanceof DoubleBallRes) {
                    DoubleBallRes doubleBallRes = (DoubleBallRes) params[0];
                    ArrayList<DoubleBallHistoryData> data = doubleBallRes.doubleBallHistoryData;
                    mTotalPage = Integer.parseInt(doubleBallRes.totalPage);
                    mDoubleBallHistoryData.addAll(data);
                    mFuCaiOpenHistoryAdapter.notifyDataSetChanged();
                    // Required to end the refresh indicator that the pull gesture started.
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    // the page was not loaded: the next pull asks for it again
                    mPage--;
                    mPullToRefreshListView.onRefreshComplete();
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... params) {

            }
        }, Integer.toString(currentPage));
    }
}
