/*
 * Lists the entries passed in under the "bonus" extra, one row each through SellAdapter, and logs
 * the count and each entry's zname, znum and money.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.FuCaiBonusData;
import com.melnovex.flcpzx.ui.adapter.SellAdapter;

import java.util.ArrayList;

public class SellActivity extends BaseActivity {

    private View view;
    private ListView mListView;
    private SellAdapter mSellAdapter;
    /**
     * Backing list for SellAdapter, filled once in onCreate from the intent.
     */
    private ArrayList<FuCaiBonusData> mFuCaiBonusData = new ArrayList<>();
    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_sell, null);
        mListView = (ListView) view.findViewById(R.id.listView);
        mSellAdapter = new SellAdapter(this, mFuCaiBonusData);
        mListView.setAdapter(mSellAdapter);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The activity must be started with a serializable list under "bonus". Missing extras or a
        // null list throw a NullPointerException here or at addAll.
        ArrayList<FuCaiBonusData> mBonus = (ArrayList<FuCaiBonusData>) intent.getExtras().getSerializable("bonus");
        mFuCaiBonusData.clear();
        mFuCaiBonusData.addAll(mBonus);
        Log.i("mFuCaiBonusData", ""+mBonus.size());
        for (int i = 0; i < mBonus.size(); i++){
            Log.i("mFuCaiBonusData", mBonus.get(i).zname);
            Log.i("mFuCaiBonusData", mBonus.get(i).znum);
            Log.i("mFuCaiBonusData", mBonus.get(i).money);
        }
        // Relies on mSellAdapter having been created in newContentView before this point.
        mSellAdapter.notifyDataSetChanged();
    }
}
