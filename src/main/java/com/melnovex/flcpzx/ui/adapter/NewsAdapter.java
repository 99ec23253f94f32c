/*
 * Feeds a list view with one row per HomeDataList entry: an image loaded from logoFile through
 * ImageLoader, plus title, summary and publishDate text. The ImageLoader is created once in the
 * constructor and shared by all rows, and getView asks it for the image on every bind, including
 * for recycled rows. Child views are cached in a holder stored as the row's tag. A null or empty
 * list shows no rows.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.HomeDataList;
import com.melnovex.flcpzx.image.ImageLoader;
import com.melnovex.flcpzx.ui.BaseActivity;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
    private LayoutInflater layout;
    private BaseActivity context;
    /**
     * One loader per adapter, built from the activity and used for every row.
     */
    private ImageLoader mImageLoader;

    private ArrayList<HomeDataList> mData = new ArrayList<HomeDataList>();

    public NewsAdapter(BaseActivity context, ArrayList<HomeDataList> strList) {
        this.context = context;
        layout = LayoutInflater.from(context);
        this.mData = strList;
        mImageLoader = new ImageLoader(context);
    }

    /**
     * Returns 0 for a null or empty list, otherwise its size.
     */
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
        NewsViewHolder newsViewHolder;
        if (view == null) {
            // A null parent means the root layout parameters of the item layout are not applied.
            view = layout.inflate(R.layout.view_news_adapter_item_layout, null);
            newsViewHolder = new NewsViewHolder();
            newsViewHolder.mIVAvatar = (ImageView) view.findViewById(R.id.sd_image);
            newsViewHolder.mTVTitle = (TextView) view.findViewById(R.id.tv_title);
            newsViewHolder.mTVTime = (TextView) view.findViewById(R.id.tv_time);
            newsViewHolder.mTVDesc = (TextView) view.findViewById(R.id.tv_desc);
            view.setTag(newsViewHolder);
        } else {
            newsViewHolder = (NewsViewHolder) view.getTag();
        }
        // logoFile is passed as both of the first two arguments, along with this row's image view,
        // R.mipmap.icon and true.
        mImageLoader.setImageViewBitmap(mData.get(position).logoFile, mData.get(position).logoFile,
                newsViewHolder.mIVAvatar, R.mipmap.icon, true);
        newsViewHolder.mTVTitle.setText(mData.get(position).title);
        newsViewHolder.mTVDesc.setText(mData.get(position).summary);
        newsViewHolder.mTVTime.setText(mData.get(position).publishDate);
        return view;
    }

    class NewsViewHolder {
        ImageView mIVAvatar;
        TextView mTVDesc,mTVTime,mTVTitle;
    }
}
