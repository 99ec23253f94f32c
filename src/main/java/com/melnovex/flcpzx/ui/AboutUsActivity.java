/*
 * Shows the about-us screen: the inflated static layout goes into BaseActivity's content frame,
 * and the title comes from the about-us string.
 */
package com.melnovex.flcpzx.ui;

import android.os.Bundle;
import android.view.View;

import com.melnovex.flcpzx.R;

public class AboutUsActivity extends BaseActivity {
	
	private View view;
	
	@Override
	protected View newContentView(Bundle savedInstanceState) {
		// Inflated with no parent, because BaseActivity adds the returned view to its content
		// frame itself.
		view = getLayoutInflater().inflate(R.layout.activity_about_us, null);
		
		return view;
	}
	
	@Override
	protected String getContentTitle() {
		return getString(R.string.about_us);
	}
}
