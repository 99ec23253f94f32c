/*
 * Feeds a ListView with FuCaiBonusData rows in a table whose header appears once, above the first
 * row. Each row layout holds a title strip and a content strip. getView shows the title strip only
 * at position 0 and fills the content cells with zname, znum and money. The caller's list is kept
 * by reference, and a null or empty list counts as zero rows. Row views are recycled through a
 * SellViewHolder stored as the view's tag.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.FuCaiBonusData;
import com.melnovex.flcpzx.ui.BaseActivity;

import java.util.ArrayList;

public class SellAdapter extends BaseAdapter {

    private BaseActivity context;
    private LayoutInflater layout;
    private ArrayList<FuCaiBonusData> mData = new ArrayList<>();

    public SellAdapter(BaseActivity context, ArrayList<FuCaiBonusData> data){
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
        return mData != null && mData.size() > 0 ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SellViewHolder holder = null;
        if(convertView == null){
            convertView = this.layout.inflate(R.layout.view_sell_item_layout,null);
            holder = new SellViewHolder();

            holder.mLLTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
            holder.mLLContent = (LinearLayout) convertView.findViewById(R.id.ll_content);

            holder.mTVJDText = (TextView) convertView.findViewById(R.id.tv_jd_text);
            holder.mTVZJZSText = (TextView) convertView.findViewById(R.id.tv_zjzs_text);
            holder.mTVDZZJJEText = (TextView) convertView.findViewById(R.id.tv_dzzjje_text);


            holder.mTVJD = (TextView) convertView.findViewById(R.id.tv_jd);
            holder.mTVZJZS = (TextView) convertView.findViewById(R.id.tv_zjzs);
            holder.mTVDZZJJE = (TextView) convertView.findViewById(R.id.tv_dzzjje);


            convertView.setTag(holder);
        }
        else{
            holder = (SellViewHolder)convertView.getTag();
        }

        // Both branches set visibility because views are recycled: if the view first built for row
        // 0 is reused for row 7, leaving it alone would keep the header showing in the middle of
        // the list.
        if(position == 0){
            holder.mLLTitle.setVisibility(View.VISIBLE);
            holder.mLLContent.setVisibility(View.VISIBLE);
        }
        else {
            holder.mLLTitle.setVisibility(View.GONE);
            holder.mLLContent.setVisibility(View.VISIBLE);
        }

        // The cells are rewritten for every position, so no value from the item a recycled view
        // last showed is left behind.
        holder.mTVJD.setText(mData.get(position).zname);
        holder.mTVZJZS.setText(mData.get(position).znum);
        holder.mTVDZZJJE.setText(mData.get(position).money);


        return convertView;
    }

    class SellViewHolder{
        LinearLayout mLLTitle;
        LinearLayout mLLContent;

        TextView mTVJDText;
        TextView mTVZJZSText;
        TextView mTVDZZJJEText;

        TextView mTVJD;
        TextView mTVZJZS;
        TextView mTVDZZJJE;


    }
}
