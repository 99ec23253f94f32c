/*
 * Feeds a list view with one compact row per ListDataRes entry. The row shows issueno followed by
 * "期" and passes the space-separated number string to a nested grid through a new OpenAdapter.
 * Each row's two child views are cached in a holder stored as the view's tag. A null or empty list
 * shows no rows.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.ListDataRes;
import com.melnovex.flcpzx.ui.BaseActivity;
import com.melnovex.flcpzx.widget.BaseGridView;

import java.util.ArrayList;

public class HomeHistoryAdapter extends BaseAdapter {
    private LayoutInflater layout;
    private BaseActivity context;

    private ArrayList<ListDataRes> mData = new ArrayList<ListDataRes>();

    public HomeHistoryAdapter(BaseActivity context, ArrayList<ListDataRes> strList) {
        this.context = context;
        layout = LayoutInflater.from(context);
        this.mData = strList;
    }

    @Override
    public int getCount() {
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mData != null && mData.size() > 0) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HomeHistoryViewHolder homeHistotyViewHolder;
        if (view == null) {
            // A null parent means the root layout parameters of the item layout are not applied.
            view = layout.inflate(R.layout.view_home_history_item_layout, null);
            homeHistotyViewHolder = new HomeHistoryViewHolder();
            homeHistotyViewHolder.mTVNum = (TextView) view.findViewById(R.id.tv_num);
            homeHistotyViewHolder.mGridView = (BaseGridView) view.findViewById(R.id.gridView);
            view.setTag(homeHistotyViewHolder);
        } else {
            homeHistotyViewHolder = (HomeHistoryViewHolder) view.getTag();
        }
        // issueno is concatenated as text, so 123 shows as "123期".
        homeHistotyViewHolder.mTVNum.setText(mData.get(position).issueno + "期");
        // number must be non-null. "01 05 12" gives three cells, while two adjacent spaces produce
        // an empty cell between them.
        String[] openEnd = mData.get(position).number.split(" ");
        homeHistotyViewHolder.mGridView.setAdapter(new OpenAdapter(context, openEnd));
        return view;
    }

    class HomeHistoryViewHolder {
        TextView mTVNum;
        BaseGridView mGridView;
    }
}
