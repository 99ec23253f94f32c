/*
 * Shows city cards in a two-column grid, built from the areas that OtherPresenter returns.
 * onCreate hands the panel to tryStartNetTack. start() flattens every area's city list into
 * mCityData and gives that list to a new MyCardAdapter. Results of any other type only hide the
 * loading view.
 */
package com.melnovex.flcpzx.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.AreaData;
import com.melnovex.flcpzx.http.model.CityData;
import com.melnovex.flcpzx.http.model.MyDataRes;
import com.melnovex.flcpzx.http.model.OtherAreaDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.ui.adapter.MyCardAdapter;

import java.util.ArrayList;

public class MyDataPanelView extends BasePanelView implements INetAsyncTask{
    private BaseActivity mContext;
    private boolean isStop;
    private LayoutInflater layoutInflater;
    private RecyclerView mRecyclerView;
    private ArrayList<MyDataRes> myDataRes = new ArrayList<>();
    private MyCardAdapter adapter;
    /**
     * Public, and it accumulates cities across loads because nothing here clears it.
     */
    public ArrayList<CityData> mCityData = new ArrayList<CityData>();

    public MyDataPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.my_panel_view,this,true);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The grid's size stays fixed whatever the adapter's contents are, which lets RecyclerView
        // skip relayout on item changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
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
        // isStop is never assigned in this class, so this returns true.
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
            public void onPostRun(Object... object) {
                hideLoadAndRetryView();
                if (object[0] instanceof OtherAreaDataRes){
                    OtherAreaDataRes otherAreaDataRes = (OtherAreaDataRes) object[0];
                    ArrayList<AreaData> data = otherAreaDataRes.areaData;
                    // Flattens areas into one city list. For example, areas with 3 and 2 cities
                    // give 5 entries, in area order.
                    for (int i = 0; i < data.size(); i++) {
                        mCityData.addAll(data.get(i).cityData);
                    }
                    // A new adapter is attached on each successful load and then filled from the
                    // whole accumulated list.
                    mRecyclerView.setAdapter(adapter = new MyCardAdapter());
                    adapter.replaceAll(mCityData);

                }
            }

            @Override
            public void onFailUI(Object... object) {

            }
        });

    }
}
