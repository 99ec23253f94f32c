/*
 * RecyclerView adapter that shows OtherTypeData entries as title cards and opens HistoryActivity
 * for a tapped card. replaceAll appends to the internal list rather than replacing it, so callers
 * that feed several batches accumulate them. Each holder is a OneViewHolder sized to a third of
 * the screen width with a random height. Its title click sends the entry's czId and czname as the
 * dqId and title extras.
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
import com.melnovex.flcpzx.http.model.OtherTypeData;
import com.melnovex.flcpzx.ui.HistoryActivity;

import java.util.ArrayList;

public class CaiTypeCardAdapter extends RecyclerView.Adapter<CaiTypeCardAdapter.BaseViewHolder> {
    private Resources res;
    /**
     * Owned by the adapter; replaceAll copies entries in, and nothing in this file removes them.
     */
    private ArrayList<OtherTypeData> dataList = new ArrayList<OtherTypeData>();

    public CaiTypeCardAdapter() {
    }

    /**
     * Adds currentData to the end of dataList: batches of 4 and then 3 leave 7 items. Null or
     * empty input skips the add but still notifies.
     */
    public void replaceAll(ArrayList<OtherTypeData> currentData) {
        if ((currentData != null) && (currentData.size() > 0)) {
            dataList.addAll(currentData);
        }
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
                // Every view type gets a OneViewHolder; the int argument here is the view type,
                // not an adapter position.
                final OneViewHolder holder = new OneViewHolder(LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.cai_type_card, viewGroup, false));

        // The listener is set once per holder and reads the position at click time, so a recycled
        // holder opens the entry it currently shows.
        holder.mTVTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // May be NO_POSITION (-1) during layout changes; the tap is then ignored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), HistoryActivity.class);
                // czId is sent under the dqId key and czname under title.
                intent.putExtra("dqId", dataList.get(adapterPosition).czId);
                intent.putExtra("title", dataList.get(adapterPosition).czname);
                v.getContext().startActivity(intent);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The base type lets onBindViewHolder call setData without knowing the holder's concrete
     * class; its own setData does nothing.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(OtherTypeData data) {
        }

    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView mTVTitle;
        public OneViewHolder(View itemView) {
            super(itemView);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            // The view's context is cast to Activity to read the display width, so the parent must
            // belong to an Activity.
            int width = ((Activity) mTVTitle.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = mTVTitle.getLayoutParams();
            // a third of the screen wide, random height for the staggered look
            layoutParams.width = width / 3;
            // Height in pixels runs from 100 up to just under 500 and is chosen once per holder,
            // so a recycled card keeps its height for whatever item it later shows.
            layoutParams.height = (int) (100 + Math.random() * 400);
            mTVTitle.setLayoutParams(layoutParams);
        }
        @Override
        void setData(OtherTypeData data) {
            if (data != null) {
                mTVTitle.setText(data.czname);
            }
        }
    }
}
