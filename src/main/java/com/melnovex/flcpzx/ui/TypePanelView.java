/*
 * Fills a three-column staggered grid with entries from every city the server returns. start
 * requests the area list through otherAreaOpenTypePresenter, gathers each area's CityData into
 * mCityData, then calls getHistory once per city. Each getHistory call sends its own
 * openEndPresenter request for that city's dqId. Its callback appends the returned entries to
 * mOtherOpenHistoryData and hands them to the single CaiTypeCardAdapter, whose replaceAll adds to
 * its list. The grid grows as each city's response arrives, in whatever order the responses come
 * back.
 */
package com.melnovex.flcpzx.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.AreaData;
import com.melnovex.flcpzx.http.model.CityData;
import com.melnovex.flcpzx.http.model.OtherAreaDataRes;
import com.melnovex.flcpzx.http.model.OtherTypeData;
import com.melnovex.flcpzx.http.model.OtherTypeDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.ui.adapter.CaiTypeCardAdapter;

import java.util.ArrayList;

public class TypePanelView extends BasePanelView implements INetAsyncTask {
    private BaseActivity mContext;
    private LayoutInflater layoutInflater;
    private RecyclerView mRecyclerView;
    private CaiTypeCardAdapter mCaiTypeCardAdapter;
    /**
     * Inflates panel_view_type into this view with attach set to true, so the layout becomes the
     * panel's child. The adapter is attached empty here, so later responses only need to feed it.
     */
    public TypePanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = mContext.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.panel_view_type, this, true);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mCaiTypeCardAdapter = new CaiTypeCardAdapter();
        mRecyclerView.setAdapter(mCaiTypeCardAdapter);
    }
    @Override
    public void onCreate() {
        // Loading starts when the panel's onCreate is called, not in the constructor.
        tryStartNetTack(this);
    }

    @Override
    public void onDestroy() {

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
        OtherPresenter.otherAreaOpenTypePresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                hideLoadAndRetryView();
                if (objects[0] instanceof OtherAreaDataRes) {
                    OtherAreaDataRes otherAreaDataRes = (OtherAreaDataRes) objects[0];
                    ArrayList<AreaData> areaData = otherAreaDataRes.areaData;
                    // Flattens the areas into one city list: two areas with 3 and 2 cities add
                    // five entries to mCityData. mCityData is a field, so it keeps whatever
                    // earlier runs added.
                    for (int i = 0; i < areaData.size(); i ++) {
                        ArrayList<CityData> cityData = areaData.get(i).cityData;
                        mCityData.addAll(cityData);
                    }

                    // One request per collected city, all sent at once. The loading view was
                    // already hidden above, so results fill in without an indicator.
                    for (int i = 0; i < mCityData.size(); i ++) {
                        getHistory(mCityData.get(i).dqId);
                    }

                } else {
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... objects) {

            }
        });
    }
    /**
     * Every entry received by the getHistory callbacks, in arrival order; this file only appends
     * to it.
     */
    private ArrayList<OtherTypeData> mOtherOpenHistoryData = new ArrayList<OtherTypeData>();
    /**
     * Cities collected by start; their dqId values drive the getHistory requests.
     */
    private ArrayList<CityData> mCityData = new ArrayList<CityData>();
    /**
     * A result that is not an OtherTypeDataRes is ignored here, with no error view.
     */
    public void getHistory(final String dqId) {
        OtherPresenter.openEndPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                if (objects[0] instanceof OtherTypeDataRes) {
                    OtherTypeDataRes otherTypeDataRes = (OtherTypeDataRes) objects[0];
                    ArrayList<OtherTypeData> otherTypeData = otherTypeDataRes.mOtherTypeData;
                    // A response may carry no list.
                    if (otherTypeData != null) {
                        mOtherOpenHistoryData.addAll(otherTypeData);
                    }
                    // Passes the same list to the adapter, whose replaceAll appends it. A null or
                    // empty list only triggers a refresh.
                    mCaiTypeCardAdapter.replaceAll(otherTypeData);
                }
            }

            @Override
            public void onFailUI(Object... objects) {

            }
        }, dqId);
    }
}
