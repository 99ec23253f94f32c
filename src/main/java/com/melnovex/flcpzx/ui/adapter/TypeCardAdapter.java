/*
 * Shows OtherTypeData items in a RecyclerView as cards half the screen wide with a random height,
 * each card showing czname and kjznum. replaceAll swaps the whole content and redraws, and tapping
 * a card starts HistoryActivity for that item. One click listener is set per holder in
 * onCreateViewHolder. The item is looked up from the holder's current adapter position at tap
 * time, so a card that is rebound to another item opens that item.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.OtherTypeData;
import com.melnovex.flcpzx.ui.HistoryActivity;

import java.util.ArrayList;

public class TypeCardAdapter extends RecyclerView.Adapter<TypeCardAdapter.BaseViewHolder> {

    private Resources res;

    /**
     * Owned by the adapter: replaceAll copies items in rather than keeping the caller's list, and
     * the field is never reassigned.
     */
    private ArrayList<OtherTypeData> dataList = new ArrayList<>();

    public void replaceAll(ArrayList<OtherTypeData> list) {
        dataList.clear();
        // A null or empty list leaves the adapter empty; notifyDataSetChanged runs in every case,
        // so old cards are cleared too.
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final OneViewHolder holder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.type_card, parent, false));
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition can be NO_POSITION (-1) while a layout is pending; the tap is
                // then ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), HistoryActivity.class);
                // dataList is read at tap time, so after a replaceAll the extras describe whatever
                // item now sits at that position.
                intent.putExtra("dqId",dataList.get(position).czId);
                intent.putExtra("title",dataList.get(position).czname);
                v.getContext().startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    private class OneViewHolder extends BaseViewHolder {
        private LinearLayout ll_item;
        private TextView mTVTitle;
        private TextView mTVOpen;
        public OneViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            mTVTitle = (TextView) view.findViewById(R.id.tv_title);
            mTVOpen = (TextView) view.findViewById(R.id.tv_open);

            // The cast throws ClassCastException unless the inflating context is an Activity.
            int width = ((Activity)ll_item.getContext()).getWindowManager()
                    .getDefaultDisplay()
                    .getWidth();

            ViewGroup.LayoutParams params = ll_item.getLayoutParams();
            params.width = width/2;
            // random card height for a staggered look
            params.height = (int) (100 + Math.random() * 400);

            // Size is fixed when the holder is created. On a 1080 px wide display the width is
            // 540, and a Math.random() of 0.5 gives a height of 100 + 200 = 300 px, within a range
            // of 100 to 499. A recycled holder keeps that size for every item it later shows.
            ll_item.setLayoutParams(params);
        }

        @Override
        void setData(OtherTypeData data) {
            if (data != null) {
               mTVTitle.setText(data.czname);
               mTVOpen.setText(data.kjznum);
            }
        }
    }

    /**
     * 基础ViewHolder
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 子类复写,完成数据填充
         *
         * @param data
         */
        void setData(OtherTypeData data) {

        }
    }
}
