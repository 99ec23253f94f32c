/*
 * Message centre screen whose content view always hides the list and shows the no-message text.
 * Its title comes from R.string.message_center.
 */
package com.melnovex.flcpzx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnovex.flcpzx.R;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    private View view;
    private ListView mListView;
    private TextView mTvNotMessage;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_message, null);
        mListView = (ListView) view.findViewById(R.id.listview);
        mTvNotMessage = (TextView) view.findViewById(R.id.tv_not_message);
        mListView.setVisibility(View.GONE);
        mTvNotMessage.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getContentTitle() {
        return getString(R.string.message_center);
    }
}
