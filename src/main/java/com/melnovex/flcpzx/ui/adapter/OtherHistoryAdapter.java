/*
 * Feeds a ListView with OtherTypeData rows, each shown as four text fields: czname, kjIssue,
 * kjdate and kjznum. The constructor keeps the caller's list itself rather than a copy, so the
 * adapter reads whatever that list holds at each call. getCount and getItem report no rows when
 * the list is null or empty. getView inflates a row only when no recycled view is offered, caches
 * its four TextViews in a HistoryViewHolder kept as the view's tag, and refills every field from
 * the item at the given position.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.OtherTypeData;
import com.melnovex.flcpzx.ui.BaseActivity;

import java.util.ArrayList;

public class OtherHistoryAdapter extends BaseAdapter {

    private BaseActivity context;
    private LayoutInflater layout;
    private ArrayList<OtherTypeData> mData = new ArrayList<>();

    public OtherHistoryAdapter(BaseActivity context, ArrayList<OtherTypeData> data){
        this.context = context;
        this.layout = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getCount() {
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0..size-1 makes get throw IndexOutOfBoundsException; ListView only
        // asks within getCount.
        return mData != null && mData.size() > 0 ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow list order and change when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        HistoryViewHolder holder = null;
        if(convertView == null){
            convertView = this.layout.inflate(R.layout.view_group_content_item_layout,null);
            holder = new HistoryViewHolder();

            holder.mTVType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.mTVIssueno = (TextView) convertView.findViewById(R.id.tv_issueno);
            holder.mTVTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTVNumber = (TextView) convertView.findViewById(R.id.tv_number);

            convertView.setTag(holder);
        }
        else{
            holder = (HistoryViewHolder)convertView.getTag();
        }


        holder.mTVType.setText(mData.get(position).czname);
        holder.mTVIssueno.setText(mData.get(position).kjIssue);
        holder.mTVTime.setText(mData.get(position).kjdate);
        holder.mTVNumber.setText(mData.get(position).kjznum);


        return convertView;
    }

    class HistoryViewHolder{
        TextView mTVType;
        TextView mTVIssueno;
        TextView mTVTime;
        TextView mTVNumber;
    }
}
