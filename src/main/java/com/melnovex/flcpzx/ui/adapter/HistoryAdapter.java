/*
 * Feeds a list view with one row per OpenHistoryData entry. getView fills a cached row with the
 * entry's c_t text and the nine values of o_m, and shows the numbers from c_r in a nested grid
 * through a fresh OpenAdapter. The values of o_m at indexes 1 to 8 pick one of two color resources
 * by comparing against fixed strings. Only the row at position 0 shows the five caption views and
 * every other row hides them, so the captions appear once, above the list. The caller's list is
 * held by reference, so changes to it are seen by the next getCount and getView calls.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.OpenHistoryData;
import com.melnovex.flcpzx.ui.BaseActivity;
import com.melnovex.flcpzx.widget.BaseGridView;

import java.util.ArrayList;

/**
 * Row views are built in getView, and their child views are cached in a HistoryViewHolder stored
 * as the row's tag, so a recycled row skips the findViewById lookups.
 */
public class HistoryAdapter extends BaseAdapter {
    /**
     * Built once from the activity in the constructor and reused for every row inflation.
     */
    private LayoutInflater layout;
    /**
     * Used for the color lookups and passed on to each nested OpenAdapter.
     */
    private BaseActivity context;

    /**
     * The initial empty list is replaced by the constructor argument, so it may end up null;
     * getCount and getItem check for that.
     */
    private ArrayList<OpenHistoryData> mData = new ArrayList<OpenHistoryData>();

    /**
     * strList is stored as given, not copied; null is accepted and gives a list view with no rows.
     */
    public HistoryAdapter(BaseActivity context, ArrayList<OpenHistoryData> strList) {
        this.context = context;
        layout = LayoutInflater.from(context);
        this.mData = strList;
    }

    /**
     * Returns 0 for both a null and an empty list, otherwise the list size, e.g. 20 entries give
     * 20 rows.
     */
    @Override
    public int getCount() {
        return (mData != null && mData.size() > 0) ? mData.size() : 0;
    }

    /**
     * Returns null only when the list is null or empty; on a non-empty list, a position outside
     * 0..size-1 throws from ArrayList.get.
     */
    @Override
    public Object getItem(int position) {
        return (mData != null && mData.size() > 0) ? mData.get(position) : null;
    }

    /**
     * The row position doubles as the id, so an entry's id changes when entries before it are
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Holder of the row being bound, either freshly created or read back from a recycled row's
        // tag.
        HistoryViewHolder histotyViewHolder;
        // A null view means no recycled row is available, so a new one is inflated and its
        // children are looked up once.
        if (view == null) {
            // Inflating with a null parent means the layout parameters declared on the root of the
            // item layout are not applied.
            view = layout.inflate(R.layout.view_open_history_item_layout, null);
            histotyViewHolder = new HistoryViewHolder();
            histotyViewHolder.mTVNumText = (TextView) view.findViewById(R.id.tv_num_text);
            histotyViewHolder.mTVNum = (TextView) view.findViewById(R.id.tv_num);
            histotyViewHolder.mTVOpenNumText = (TextView) view.findViewById(R.id.tv_open_num_text);
            // The grid receives a per-row OpenAdapter further down.
            histotyViewHolder.mGridView = (BaseGridView) view.findViewById(R.id.gridView);
            histotyViewHolder.mTVAllText = (TextView) view.findViewById(R.id.tv_all_text);
            histotyViewHolder.mTVAll = (TextView) view.findViewById(R.id.tv_all);
            histotyViewHolder.mTVsd = (TextView) view.findViewById(R.id.tv_sd);
            histotyViewHolder.mTVSize = (TextView) view.findViewById(R.id.tv_size);
            histotyViewHolder.mTVdtText = (TextView) view.findViewById(R.id.tv_dt_text);
            histotyViewHolder.mTVdt = (TextView) view.findViewById(R.id.tv_dt);
            histotyViewHolder.mTVFiveSizeText = (TextView) view.findViewById(R.id.tv_five_size_text);
            histotyViewHolder.mTVOneSize = (TextView) view.findViewById(R.id.tv_one_size);
            histotyViewHolder.mTVTwoSize = (TextView) view.findViewById(R.id.tv_two_size);
            histotyViewHolder.mTVThreeSize = (TextView) view.findViewById(R.id.tv_three_size);
            histotyViewHolder.mTVFourSize = (TextView) view.findViewById(R.id.tv_four_size);
            histotyViewHolder.mTVFiveSize = (TextView) view.findViewById(R.id.tv_five_size);
            // The tag is what lets the else branch recover the holder; a recycled view without
            // this tag would fail the cast there.
            view.setTag(histotyViewHolder);
        } else {
            histotyViewHolder = (HistoryViewHolder) view.getTag();
        }
        // Both branches bind the same data. They differ only in showing the captions for position
        // 0 and hiding them for later rows, and they reset visibility each time because a recycled
        // row may come from either case.
        if (position == 0) {
            histotyViewHolder.mTVNumText.setVisibility(View.VISIBLE);
            histotyViewHolder.mTVOpenNumText.setVisibility(View.VISIBLE);
            histotyViewHolder.mTVAllText.setVisibility(View.VISIBLE);
            histotyViewHolder.mTVdtText.setVisibility(View.VISIBLE);
            histotyViewHolder.mTVFiveSizeText.setVisibility(View.VISIBLE);
            // o_m must hold at least nine non-null elements, because indexes 0 to 8 are read and
            // toString is called on each; otherwise IndexOutOfBoundsException or
            // NullPointerException is thrown.
            histotyViewHolder.mTVNum.setText(mData.get(position).c_t);
            // Index 0 is shown as is, with no color rule.
            histotyViewHolder.mTVAll.setText(mData.get(position).o_m.get(0).toString());
            // Index 1 is matched against "双" and "单" to choose color_0092dd or color_f00078; any
            // other value leaves the text color unchanged.
            if (mData.get(position).o_m.get(1).toString().equals("双")) {
                histotyViewHolder.mTVsd.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(1).toString().equals("单")) {
                histotyViewHolder.mTVsd.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            // Index 2 uses "大" for color_0092dd and "小" for color_f00078, and the same pair drives
            // indexes 4 to 8 below.
            if (mData.get(position).o_m.get(2).toString().equals("大")) {
                histotyViewHolder.mTVSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(2).toString().equals("小")) {
                histotyViewHolder.mTVSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            // Index 3 maps the other way round: "虎" gets color_f00078 and "龙" gets color_0092dd.
            if (mData.get(position).o_m.get(3).toString().equals("虎")) {
                histotyViewHolder.mTVdt.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }else if (mData.get(position).o_m.get(3).toString().equals("龙")) {
                histotyViewHolder.mTVdt.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }
            // The texts are set after the colors, and both apply to the same views, so the order
            // does not change what is shown.
            histotyViewHolder.mTVsd.setText(mData.get(position).o_m.get(1).toString());
            histotyViewHolder.mTVSize.setText(mData.get(position).o_m.get(2).toString());
            histotyViewHolder.mTVdt.setText(mData.get(position).o_m.get(3).toString());
            // Indexes 4 to 8 each color one of the five views mTVOneSize to mTVFiveSize, in that
            // order; e.g. index 6 drives mTVThreeSize.
            if (mData.get(position).o_m.get(4).toString().equals("大")) {
                histotyViewHolder.mTVOneSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(4).toString().equals("小")) {
                histotyViewHolder.mTVOneSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(5).toString().equals("大")) {
                histotyViewHolder.mTVTwoSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(5).toString().equals("小")) {
                histotyViewHolder.mTVTwoSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(6).toString().equals("大")) {
                histotyViewHolder.mTVThreeSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(6).toString().equals("小")) {
                histotyViewHolder.mTVThreeSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(7).toString().equals("大")) {
                histotyViewHolder.mTVFourSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(7).toString().equals("小")) {
                histotyViewHolder.mTVFourSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(8).toString().equals("大")) {
                histotyViewHolder.mTVFiveSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(8).toString().equals("小")) {
                histotyViewHolder.mTVFiveSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            histotyViewHolder.mTVOneSize.setText(mData.get(position).o_m.get(4).toString());
            histotyViewHolder.mTVTwoSize.setText(mData.get(position).o_m.get(5).toString());
            histotyViewHolder.mTVThreeSize.setText(mData.get(position).o_m.get(6).toString());
            histotyViewHolder.mTVFourSize.setText(mData.get(position).o_m.get(7).toString());
            histotyViewHolder.mTVFiveSize.setText(mData.get(position).o_m.get(8).toString());
            // c_r must be non-null. split(",") turns "3,7,1" into three cells and drops trailing
            // empty pieces, so "3,7," gives two.
            String str = mData.get(position).c_r;
            String[] openEnd = str.split(",");
            // A new OpenAdapter is set on every bind, so the nested grid shows this row's numbers
            // even when the row view is recycled.
            histotyViewHolder.mGridView.setAdapter(new OpenAdapter(context, openEnd));
        }else {
            // GONE rather than INVISIBLE takes the captions out of the layout, so later rows take
            // no space for them.
            histotyViewHolder.mTVNumText.setVisibility(View.GONE);
            histotyViewHolder.mTVOpenNumText.setVisibility(View.GONE);
            histotyViewHolder.mTVAllText.setVisibility(View.GONE);
            histotyViewHolder.mTVdtText.setVisibility(View.GONE);
            histotyViewHolder.mTVFiveSizeText.setVisibility(View.GONE);
            // Same binding as the position-0 branch, with the same color rule for each o_m index.
            histotyViewHolder.mTVNum.setText(mData.get(position).c_t);
            histotyViewHolder.mTVAll.setText(mData.get(position).o_m.get(0).toString());
            if (mData.get(position).o_m.get(1).toString().equals("双")) {
                histotyViewHolder.mTVsd.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(1).toString().equals("单")) {
                histotyViewHolder.mTVsd.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(2).toString().equals("大")) {
                histotyViewHolder.mTVSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(2).toString().equals("小")) {
                histotyViewHolder.mTVSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(3).toString().equals("虎")) {
                histotyViewHolder.mTVdt.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }else if (mData.get(position).o_m.get(3).toString().equals("龙")) {
                histotyViewHolder.mTVdt.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }
            histotyViewHolder.mTVsd.setText(mData.get(position).o_m.get(1).toString());
            histotyViewHolder.mTVSize.setText(mData.get(position).o_m.get(2).toString());
            histotyViewHolder.mTVdt.setText(mData.get(position).o_m.get(3).toString());
            if (mData.get(position).o_m.get(4).toString().equals("大")) {
                histotyViewHolder.mTVOneSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(4).toString().equals("小")) {
                histotyViewHolder.mTVOneSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(5).toString().equals("大")) {
                histotyViewHolder.mTVTwoSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(5).toString().equals("小")) {
                histotyViewHolder.mTVTwoSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(6).toString().equals("大")) {
                histotyViewHolder.mTVThreeSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(6).toString().equals("小")) {
                histotyViewHolder.mTVThreeSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(7).toString().equals("大")) {
                histotyViewHolder.mTVFourSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(7).toString().equals("小")) {
                histotyViewHolder.mTVFourSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            if (mData.get(position).o_m.get(8).toString().equals("大")) {
                histotyViewHolder.mTVFiveSize.setTextColor(context.getResources().getColor(R.color.color_0092dd));
            }else if (mData.get(position).o_m.get(8).toString().equals("小")) {
                histotyViewHolder.mTVFiveSize.setTextColor(context.getResources().getColor(R.color.color_f00078));
            }
            histotyViewHolder.mTVsd.setText(mData.get(position).o_m.get(1).toString());
            histotyViewHolder.mTVSize.setText(mData.get(position).o_m.get(2).toString());
            histotyViewHolder.mTVdt.setText(mData.get(position).o_m.get(3).toString());
            histotyViewHolder.mTVOneSize.setText(mData.get(position).o_m.get(4).toString());
            histotyViewHolder.mTVTwoSize.setText(mData.get(position).o_m.get(5).toString());
            histotyViewHolder.mTVThreeSize.setText(mData.get(position).o_m.get(6).toString());
            histotyViewHolder.mTVFourSize.setText(mData.get(position).o_m.get(7).toString());
            histotyViewHolder.mTVFiveSize.setText(mData.get(position).o_m.get(8).toString());
            // Same comma split of c_r as above; a c_r without commas gives a single cell.
            String str = mData.get(position).c_r;
            String[] openEnd = str.split(",");
            histotyViewHolder.mGridView.setAdapter(new OpenAdapter(context, openEnd));
        }
        // The returned view is the recycled one that was passed in, or the newly inflated one.
        return view;
    }

    /**
     * Plain field holder for one row, filled only once, when the row is inflated.
     */
    class HistoryViewHolder {
        TextView mTVNumText, mTVNum, mTVOpenNumText, mTVAllText, mTVAll, mTVsd, mTVSize, mTVdtText,
                mTVdt, mTVFiveSizeText, mTVOneSize, mTVTwoSize, mTVThreeSize, mTVFourSize, mTVFiveSize;
        BaseGridView mGridView;
    }
}
