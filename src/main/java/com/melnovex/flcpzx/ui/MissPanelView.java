/*
 * Lists news items in a ListView and opens the tapped item in WebActivity with its title and url.
 * onCreate hands the panel to tryStartNetTack. start() loads items through
 * MainPresenter.dataPresenter and appends them to the list that also backs NewsAdapter, so the
 * list and adapter stay in step.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.HomeDataList;
import com.melnovex.flcpzx.http.model.HomeDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.MainPresenter;
import com.melnovex.flcpzx.ui.adapter.NewsAdapter;

import java.util.ArrayList;

public class MissPanelView extends BasePanelView implements INetAsyncTask {
    private BaseActivity mContext;
    private boolean isStop;
    private LayoutInflater layoutInflater;
    private ListView mListView;
    private NewsAdapter mNewsAdapter;
    /**
     * This same instance is given to the adapter. It must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<HomeDataList> mHomeDataList = new ArrayList<>();

    public MissPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.panel_view_miss,this,true);
        mListView = (ListView) findViewById(R.id.listView);
        mNewsAdapter = new NewsAdapter(mContext, mHomeDataList);
        mListView.setAdapter(mNewsAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes mHomeDataList directly, which relies on the adapter's rows
                    // following that list's order.
                    String title  = mHomeDataList.get(position).title;
                    String url  = mHomeDataList.get(position).url;
                    Intent intent = new Intent(mContext,WebActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("url",url);
                    mContext.startActivity(intent);
            }
        });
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
        // isStop is private and never assigned here, so this always returns true.
        return !isStop;
    }

    @Override
    public void start() {
        showLoadingView();
        MainPresenter.dataPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... object) {
                hideLoadAndRetryView();
                if (object[0] instanceof HomeDataRes){
                    HomeDataRes homeDataRes = (HomeDataRes) object[0];
                    ArrayList<HomeDataList> dataList = homeDataRes.dataList;
                    // Items are appended, not replacing earlier ones, so each successful load adds
                    // its whole result to what is already shown.
                    mHomeDataList.addAll(dataList);
                    mNewsAdapter.notifyDataSetChanged();
                } else {
                    // Any result other than HomeDataRes leaves the list unchanged and shows the
                    // network error view.
                    dispatchErrorNetWorkView();
                }

            }

            @Override
            public void onFailUI(Object... object) {

            }
        });
    }
}
