/*
 * List adapter for city rows grouped under a header text taken from each item's getQyName. A row
 * shows its header only when it is the first row or its qyName differs from the previous row's.
 * The data must therefore be ordered by qyName for each group to get a single header. selectItem
 * records one highlighted position, whose name is drawn on color_f00078 while other rows use
 * white.
 */
package com.melnovex.flcpzx.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.MyCityData;
import com.melnovex.flcpzx.ui.BaseActivity;

import java.util.ArrayList;

public class ChooseCityAdapter extends BaseAdapter{
	/**
	 * Holds the caller's list by reference, so changes the caller makes to it show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<MyCityData> mData = new ArrayList<MyCityData>();
	private BaseActivity mContext;
	private LayoutInflater layout;
	/**
	 * Selected position; it starts at 0, so the first row is highlighted until selectItem is
	 * called.
	 */
	private int index = 0;
	public ChooseCityAdapter(BaseActivity context, ArrayList<MyCityData> data) {
		mContext = context;
		layout = LayoutInflater.from(mContext);
		mData = data;
	}
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChooseCityHolder holder;
		if (convertView == null) {
			convertView = layout.inflate(R.layout.choose_city_list_item, null);
			holder = new ChooseCityHolder();
			holder.letter_tv = (TextView) convertView.findViewById(R.id.choose_city_letter_tv);
			holder.name_tv = (TextView) convertView.findViewById(R.id.choose_city_name_tv);
			// The holder is kept in the tag so recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ChooseCityHolder) convertView.getTag();
		}
		MyCityData myCityData = mData.get(position);
		String qyName = myCityData.getQyName();
		// Both branches compute the header the same way and differ only in the name's background.
		// For example, qyNames A, A, B show a header on rows 0 and 2 and hide it on row 1.
		if (position == index) {
			if (position == 0) {
				holder.letter_tv.setVisibility(View.VISIBLE);
				holder.letter_tv.setText(myCityData.getQyName());
			} else {
				String cityLetter = mData.get(position - 1).getQyName();
				if (cityLetter.equals(qyName)) {
					holder.letter_tv.setVisibility(View.GONE);
				} else {
					holder.letter_tv.setVisibility(View.VISIBLE);
					holder.letter_tv.setText(qyName);
				}
			}
			holder.name_tv.setText(mData.get(position).getName());
			holder.name_tv.setBackgroundColor(mContext.getResources().getColor(R.color.color_f00078));
		} else {
			if (position == 0) {
				holder.letter_tv.setVisibility(View.VISIBLE);
				holder.letter_tv.setText(myCityData.getQyName());
			} else {
				String cityLetter = mData.get(position - 1).getQyName();
				if (cityLetter.equals(qyName)) {
					holder.letter_tv.setVisibility(View.GONE);
				} else {
					holder.letter_tv.setVisibility(View.VISIBLE);
					holder.letter_tv.setText(qyName);
				}
			}
			holder.name_tv.setText(mData.get(position).getName());
			holder.name_tv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}
		return convertView;
	}
	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
	 */
	public void selectItem(int position) {
		index = position;
	}
	class ChooseCityHolder {
		TextView letter_tv;
		TextView name_tv;		
	}
}
