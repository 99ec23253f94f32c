/*
 * Shows a list of cities grouped by region, and a second list with the entries fetched for the
 * selected city. start() fetches the region list and flattens every region's cities into
 * mMyCityData, then requests the first city's entries. getHistory replaces mOtherOpenHistoryData
 * with one city's entries. Tapping a city marks it selected and reloads the entries, and tapping
 * an entry opens HistoryActivity for it.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.AreaData;
import com.melnovex.flcpzx.http.model.CityData;
import com.melnovex.flcpzx.http.model.MyCityData;
import com.melnovex.flcpzx.http.model.OtherAreaDataRes;
import com.melnovex.flcpzx.http.model.OtherTypeData;
import com.melnovex.flcpzx.http.model.OtherTypeDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.ui.adapter.ChooseCityAdapter;
import com.melnovex.flcpzx.ui.adapter.OtherHistoryAdapter;

import java.util.ArrayList;

public class OtherPanelView extends BasePanelView implements INetAsyncTask {

    private ListView mCityListView;
    private ListView mOpenListView;
    private BaseActivity mContext;
    private LayoutInflater layoutInflater;
    private ChooseCityAdapter mChooseCityAdapter;
    /**
     * One row per city, each carrying its region name. Only start() fills it.
     */
    private ArrayList<MyCityData> mMyCityData = new ArrayList<>();
    /**
     * Entries for the currently selected city, cleared and refilled on each successful getHistory
     * response.
     */
    private ArrayList<OtherTypeData> mOtherOpenHistoryData = new ArrayList<>();
    private OtherHistoryAdapter mOtherHistoryAdapter;
    private boolean isStop;

    public OtherPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.panel_view_other, this, true);
        mCityListView = (ListView) findViewById(R.id.city_list_view);
        mOpenListView = (ListView) findViewById(R.id.open_listview);
        mChooseCityAdapter = new ChooseCityAdapter(context, mMyCityData);
        mCityListView.setAdapter(mChooseCityAdapter);

        mCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts any header rows so the index matches mMyCityData.
                int currentPosition = position - mCityListView.getHeaderViewsCount();
                // The adapter records this row as selected and redraws before the entries for the
                // city are requested.
                mChooseCityAdapter.selectItem(currentPosition);
                mChooseCityAdapter.notifyDataSetChanged();
                String dqId = mMyCityData.get(currentPosition).getDqId();
                getHistory(dqId);
            }
        });

        mOtherHistoryAdapter = new OtherHistoryAdapter(context, mOtherOpenHistoryData);
        mOpenListView.setAdapter(mOtherHistoryAdapter);

        mOpenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entry's czId is passed under the key "dqId", and its czname becomes the
                // screen title.
                String czId = mOtherOpenHistoryData.get(position).czId;
                String czname = mOtherOpenHistoryData.get(position).czname;
                Intent mIntent = new Intent(mContext, HistoryActivity.class);
                mIntent.putExtra("dqId", czId);
                mIntent.putExtra("title", czname); //title
                mContext.startActivity(mIntent); //启动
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
                    ArrayList<AreaData> otherAreaData = otherAreaDataRes.areaData;
                    // Flattens regions into one city list in region order. For example, two
                    // regions with 3 and 2 cities give 5 rows, each tagged with its region's
                    // qyName.
                    for (int i = 0; i < otherAreaData.size(); i++) {
                        String qyName = otherAreaData.get(i).qyName;
                        ArrayList<CityData> mCityData = otherAreaData.get(i).cityData;
                        for (int j = 0; j < mCityData.size(); j++) {
                            String dqId = mCityData.get(j).dqId;
                            String name = mCityData.get(j).name;
                            mMyCityData.add(new MyCityData(name, dqId, qyName));
                        }
                    }
                    mChooseCityAdapter.notifyDataSetChanged();
                    // The first city's history is loaded automatically, if the response has cities.
                    if (mMyCityData.size() > 0) {
                        getHistory(mMyCityData.get(0).getDqId());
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
     * Requests entries for one city id. A successful response replaces the entry list; a failed
     * one keeps the old entries and shows the error view.
     */
    public void getHistory(String dqId) {
        // The waiting dialog is dismissed in onPostRun on either outcome.
        showWaittingDialog();
        OtherPresenter.openEndPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                dissWaittingDialog();
                if (objects[0] instanceof OtherTypeDataRes) {
                    OtherTypeDataRes otherTypeDataRes = (OtherTypeDataRes) objects[0];
                    ArrayList<OtherTypeData> mOtherTypeData = otherTypeDataRes.mOtherTypeData;
                    mOtherOpenHistoryData.clear();
                    // A response without a list leaves the entries empty instead of failing.
                    if (mOtherTypeData != null) {
                        mOtherOpenHistoryData.addAll(mOtherTypeData);
                    }
                    mOtherHistoryAdapter.notifyDataSetChanged();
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
