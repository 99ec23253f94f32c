/*
 * An activity that lists history records for an id given in the intent, using the intent's title
 * as the screen title. onCreate passes the activity itself to tryStartNetTack as an INetAsyncTask.
 * start then shows the loading view and requests the records through OtherPresenter. It appends
 * them to the list behind the adapter and switches between the list and a no-data text.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.OtherHistoryDataRes;
import com.melnovex.flcpzx.http.model.OtherOpenHistoryData;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.ui.adapter.OtherOpenHistoryAdapter;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity implements INetAsyncTask{

    private View view;
    private ListView mListView;
    private TextView mTVNotData;
    private OtherOpenHistoryAdapter mOtherOpenHistoryAdapter;
    /**
     * The adapter is built over this same list, so adding to it and calling notifyDataSetChanged
     * refreshes the rows.
     */
    private ArrayList<OtherOpenHistoryData> mOtherOpenHistoryData = new ArrayList<>();

    private String czId;
    private String title;
    private boolean isStop;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_history,null);
        mListView= (ListView) view.findViewById(R.id.listView);
        mTVNotData= (TextView) view.findViewById(R.id.tv_not_data);
        mOtherOpenHistoryAdapter = new OtherOpenHistoryAdapter(this,mOtherOpenHistoryData);
        mListView.setAdapter(mOtherOpenHistoryAdapter);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        // Read from the extra "dqId"; it becomes the only request argument and is null if the
        // extra is missing.
        czId = mIntent.getStringExtra("dqId");
        title = mIntent.getStringExtra("title");
        setTitleContent(title);
        // The activity is passed as its own task, so loading starts through the load-and-retry
        // controller rather than by calling start here.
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
        showLoadingView();
        OtherPresenter.openDataPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                // The loading view is hidden before the result is checked, so it goes away on both
                // branches.
                hideLoadAndRetryView();
                if(params[0] instanceof OtherHistoryDataRes){
                    OtherHistoryDataRes otherHistoryDataRes = (OtherHistoryDataRes) params[0];
                    // Records are appended to whatever the list already holds.
                    mOtherOpenHistoryData.addAll(otherHistoryDataRes.otherOpenHistoryData);
                    mOtherOpenHistoryAdapter.notifyDataSetChanged();
                    //判断是否有数据
                    if(mOtherOpenHistoryData != null && mOtherOpenHistoryData.size() > 0 ){
                        mListView.setVisibility(View.VISIBLE);
                        mTVNotData.setVisibility(View.GONE);
                    }else{
                        mListView.setVisibility(View.GONE);
                        mTVNotData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other result, such as a failed request, shows the connection toast and
                    // leaves the visibility of the list and the text unchanged.
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... params) {

            }
        },czId);
    }
}
