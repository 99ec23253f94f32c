/*
 * Shows a two-column staggered grid of entries for one area, chosen by the dqId and title extras
 * in the launching Intent. onCreate reads those extras and sets the title, then calls
 * tryStartNetTack with this activity as the INetAsyncTask. start shows the loading view and
 * requests the entries for dqId through OtherPresenter.openEndPresenter. The callback hides the
 * loading view and, when the result is an OtherTypeDataRes with a non-empty list, attaches a new
 * TypeCardAdapter holding that list.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.OtherTypeData;
import com.melnovex.flcpzx.http.model.OtherTypeDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.ui.adapter.TypeCardAdapter;

import java.util.ArrayList;

public class TypeActivity extends BaseActivity implements INetAsyncTask {
    private View view;
    private RecyclerView mRecyclerView;
    private String dqId;
    private String title;
    private TypeCardAdapter mTypeCardAdapter;
    @Override
    protected View newContentView(Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes this activity's content view
        // through the base class.
        view = this.getLayoutInflater().inflate(R.layout.activity_type, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Two columns scrolling vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Kept in a field because start later passes it as the request parameter.
        dqId = intent.getStringExtra("dqId");
        title = intent.getStringExtra("title");
        setTitleContent(title);

        tryStartNetTack(this);
    }
    private boolean isStop;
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
        // Callback runs with the result in objects[0]; anything other than OtherTypeDataRes (a
        // failed request) shows the error.
        OtherPresenter.openEndPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                hideLoadAndRetryView();
                if (objects[0] instanceof OtherTypeDataRes) {
                    OtherTypeDataRes otherTypeDataRes = (OtherTypeDataRes) objects[0];
                    ArrayList<OtherTypeData> mOtherTypeData = otherTypeDataRes.mOtherTypeData;
                    // A null or empty list leaves the grid with no adapter, so nothing is shown
                    // and no error view appears either.
                    if (mOtherTypeData != null && mOtherTypeData.size() > 0) {
                        // A new adapter is created for each successful result and attached before
                        // it is filled.
                        mRecyclerView.setAdapter(mTypeCardAdapter = new TypeCardAdapter());
                        mTypeCardAdapter.replaceAll(mOtherTypeData);
                    }
                } else {
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... objects) {

            }
        }, dqId);
    }
}
