/*
 * Feeds a ListView with OtherOpenHistoryData rows, each showing kjIssue, kjdate and kjznum in
 * three TextViews. The caller's list is held by reference, and a null or empty list counts as zero
 * rows. getView inflates view_history_item_layout only for new rows and keeps the looked-up
 * TextViews in an OtherOpenHistoryViewHolder tag, so recycled rows skip findViewById.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.OtherOpenHistoryData;
import com.melnovex.flcpzx.ui.BaseActivity;

import java.util.ArrayList;

public class OtherOpenHistoryAdapter extends BaseAdapter {

    private BaseActivity mContext;
    private LayoutInflater layout;
    private ArrayList<OtherOpenHistoryData> mData = new ArrayList<>();
    public OtherOpenHistoryAdapter(BaseActivity context, ArrayList<OtherOpenHistoryData> data){
        this.mContext = context;
        this.layout = LayoutInflater.from(context);
        mData = data;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps ListView from calling getView, where mData.get would
        // throw.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null && mData.size() > 0 ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        OtherOpenHistoryViewHolder holder = null;
        if(convertView == null){
            convertView = this.layout.inflate(R.layout.view_history_item_layout,null);
            holder = new OtherOpenHistoryViewHolder();

            holder.mTVIssueno = (TextView) convertView.findViewById(R.id.tv_issueno);
            holder.mTVTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.mTVNumber = (TextView) convertView.findViewById(R.id.tv_number);


            convertView.setTag(holder);
        }
        else{
            holder = (OtherOpenHistoryViewHolder)convertView.getTag();
        }


        // All three fields are set on every call, so a recycled row never keeps text from the item
        // it showed before.
        holder.mTVIssueno.setText(mData.get(position).kjIssue);
        holder.mTVTime.setText(mData.get(position).kjdate);
        holder.mTVNumber.setText(mData.get(position).kjznum);


        return convertView;
    }

    class OtherOpenHistoryViewHolder{
        TextView mTVIssueno;
        TextView mTVTime;
        TextView mTVNumber;
    }
}
