/*
 * Shows CityData entries as RecyclerView cards of random height and opens TypeActivity for the
 * tapped card. replaceAll copies the given items into the adapter's own list, onCreateViewHolder
 * builds a OneViewHolder with a click listener, and onBindViewHolder hands each entry to the
 * holder's setData. Card size is fixed when a holder is created, so a recycled holder keeps its
 * height for any entry it later shows.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.CityData;
import com.melnovex.flcpzx.ui.TypeActivity;

import java.util.ArrayList;

/**
 * 列表的数据集。 【描述了列表的数据和视图】。
 */
public class MyCardAdapter extends RecyclerView.Adapter<MyCardAdapter.BaseViewHolder> {

    /**
     * 数据源
     */
    private ArrayList<CityData> dataList = new ArrayList<>();

    // 全量更新数据
    public void replaceAll(ArrayList<CityData> list) {
        // Clearing first means a null or empty argument leaves the adapter empty; later changes to
        // the caller's list do not affect this one.
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private Resources res;


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is a OneViewHolder, and its listener is attached once here rather than on
        // each bind.
        final OneViewHolder holder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one, parent, false));
        holder.mTVLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it follows later moves of
                // the item; it is NO_POSITION (-1) while the item is being removed, and the tap is
                // then ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), TypeActivity.class);
                // The tapped entry's dqId and name travel under the keys "dqId" and "title".
                intent.putExtra("dqId", dataList.get(position).dqId);
                intent.putExtra("title", dataList.get(position).name);
                v.getContext().startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    /**
     * Base holder whose setData does nothing; subclasses override it to fill their views.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(CityData data) {
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView mTVLocal;

        public OneViewHolder(View itemView) {
            super(itemView);
            mTVLocal = (TextView) itemView.findViewById(R.id.tv_local);
            // The holder's context must be an Activity for this cast; the width is the display
            // width in pixels.
            int width = ((Activity)mTVLocal.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams lp = mTVLocal.getLayoutParams();
            // Half the display width, e.g. 540 for a 1080-pixel display. The height set next is
            // 150 + (int)(r * 400) for r in [0,1), so 150 to 549 pixels; e.g. r = 0.5 gives 350.
            lp.width = width/2;
            // 随机高度，形成瀑布流效果
            lp.height = 150 + (int)(Math.random() * (550-150));
            // Setting the params back is what applies the changed size.
            mTVLocal.setLayoutParams(lp);
        }

        @Override
        void setData(CityData data) {
            // A null entry leaves the holder's previous text in place.
            if (data != null) {
                mTVLocal.setText(data.name);
            }
        }
    }

    @Override
    public int getItemCount() {
        // dataList is never reassigned, so this counts the items copied in by replaceAll.
        return dataList != null ? dataList.size() : 0;
    }
}
