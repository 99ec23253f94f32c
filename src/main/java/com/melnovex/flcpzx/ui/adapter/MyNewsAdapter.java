/*
 * Feeds a list view with one text-only row per NewsDataList entry, showing its title, summary and
 * publishDate. getView inflates a row only when no recycled view is given and caches the three
 * text views in a holder stored as the tag. It rebinds all three on every call, so a reused row
 * shows the current entry. The caller's list is kept by reference.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.NewsDataList;
import com.melnovex.flcpzx.ui.BaseActivity;

import java.util.ArrayList;

public class MyNewsAdapter extends BaseAdapter {
    private LayoutInflater layout;
    private BaseActivity context;

    private ArrayList<NewsDataList> mData = new ArrayList<NewsDataList>();

    public MyNewsAdapter(BaseActivity context, ArrayList<NewsDataList> strList) {
        this.context = context;
        layout = LayoutInflater.from(context);
        this.mData = strList;
    }

    /**
     * Returns 0 for a null or empty list, otherwise its size.
     */
    @Override
    public int getCount() {
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    /**
     * Returns null only for a null or empty list; a bad position on a non-empty list throws.
     */
    @Override
    public Object getItem(int position) {
        return (mData != null && mData.size() > 0) ? mData.get(position) : null;
    }

    /**
     * The position serves as the id, so ids shift when entries move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NewsViewHolder newsViewHolder;
        if (view == null) {
            // A null parent means the root layout parameters of the item layout are not applied.
            view = layout.inflate(R.layout.view_my_news_adapter_item_layout, null);
            newsViewHolder = new NewsViewHolder();
            newsViewHolder.mTVTitle = (TextView) view.findViewById(R.id.tv_title);
            newsViewHolder.mTVTime = (TextView) view.findViewById(R.id.tv_time);
            newsViewHolder.mTVDesc = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(newsViewHolder);
        } else {
            newsViewHolder = (NewsViewHolder) view.getTag();
        }
        newsViewHolder.mTVTitle.setText(mData.get(position).title);
        newsViewHolder.mTVDesc.setText(mData.get(position).summary);
        newsViewHolder.mTVTime.setText(mData.get(position).publishDate);
        return view;
    }

    class NewsViewHolder {
        TextView mTVDesc,mTVTime,mTVTitle;
    }
}
