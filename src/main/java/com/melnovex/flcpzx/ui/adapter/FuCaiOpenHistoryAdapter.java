/*
 * List adapter showing one row per DoubleBallHistoryData draw: issue number, date, kjtnum as text,
 * and the kjznum numbers split on spaces into a grid fed by OpenAdapter. The data list comes from
 * the constructor and is held by reference. Rows are recycled through a view holder kept in each
 * view's tag.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.DoubleBallHistoryData;
import com.melnovex.flcpzx.ui.BaseActivity;
import com.melnovex.flcpzx.widget.BaseGridView;

import java.util.ArrayList;

public class FuCaiOpenHistoryAdapter extends BaseAdapter {
	private ArrayList<DoubleBallHistoryData> mData = new ArrayList<DoubleBallHistoryData>();
	private BaseActivity context;
	private LayoutInflater layout;
	public FuCaiOpenHistoryAdapter(BaseActivity context, ArrayList<DoubleBallHistoryData> data) {
		this.context = context;
		layout = LayoutInflater.from(context);
		mData = data;
	}

	@Override
	public int getCount() {
		// Null and empty data both give a count of 0, so getView is never asked for rows.
		return mData != null && mData.size() > 0 ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mData != null && mData.size() > 0 ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuCaiOpenHistoryViewHolder holder;
		if (convertView == null) {
			convertView = layout.inflate(R.layout.view_main_fu_cai_open_item_layout, null);
			holder = new FuCaiOpenHistoryViewHolder();
			
			holder.mTVIssue = (TextView) convertView.findViewById(R.id.tv_issue);
			holder.mTVTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.gridView = (BaseGridView) convertView.findViewById(R.id.gridView);
			holder.mTVTNums = (TextView) convertView.findViewById(R.id.tv_tnums);
			convertView.setTag(holder);
		} else {
			holder = (FuCaiOpenHistoryViewHolder) convertView.getTag();
		}

		// Wraps kjIssue in 第…期, so kjIssue 123 is shown as 第123期.
		holder.mTVIssue.setText("第" + mData.get(position).kjIssue + "期");
		holder.mTVTime.setText(mData.get(position).kjdate);
		// Splits on single spaces, so "01 05 12" gives three cells. A new OpenAdapter is built on
		// every bind, including for recycled rows.
		String[] split = mData.get(position).kjznum.split(" ");
		holder.gridView.setAdapter(new OpenAdapter(context, split));
		holder.mTVTNums.setText(mData.get(position).kjtnum);

		return convertView;
	}
	class FuCaiOpenHistoryViewHolder {
		TextView mTVIssue;
		TextView mTVTime;
		BaseGridView gridView;
		TextView mTVTNums;
	}
}
