/*
 * Shows each string of an array as one grid cell; HistoryAdapter and HomeHistoryAdapter build one
 * per row from a split number string. Each cell's text view is cached in a holder set as the tag,
 * and only the text is rebound.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.ui.BaseActivity;

public class OpenAdapter extends BaseAdapter {
    private LayoutInflater layout;
    private BaseActivity mContext;

    /**
     * The empty default is overwritten by the constructor, possibly with null, which getCount
     * treats as zero cells.
     */
    private String[] openEnd = new String[] {};

    public OpenAdapter(BaseActivity context, String[] strList) {
        mContext = context;
        layout = LayoutInflater.from(context);
        this.openEnd = strList;
    }

    @Override
    public int getCount() {
        return (openEnd != null && openEnd.length > 0) ? openEnd.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return (openEnd != null && openEnd.length > 0) ? openEnd[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        OpenViewHolder openViewHolder;
        if (view == null) {
            view = layout.inflate(R.layout.view_gridview_history_item_layout, null);
            openViewHolder = new OpenViewHolder();
            openViewHolder.mTVEnd = (TextView) view.findViewById(R.id.tv_bg);
            view.setTag(openViewHolder);
        } else {
            openViewHolder = (OpenViewHolder) view.getTag();
        }
        // position indexes the array directly, e.g. ["3","7","1"] puts "7" in cell 1.
        openViewHolder.mTVEnd.setText(openEnd[position]);
        return view;
    }

    class OpenViewHolder {
        TextView mTVEnd;
    }
}
