/*
 * Base for the app's screens. onCreate builds a shared shell layout with a title bar and a content
 * frame, puts the subclass's view from newContentView into that frame, and lays a load-and-retry
 * overlay on top of it. Taps on the title bar buttons become menu items with fixed ids and are
 * routed through onOptionsItemSelected, so back handling lives in one place. Loading, hiding and
 * network-error views are driven by a LoadAndRetryController that calls back into overridable
 * hooks here. Static lists record created screens so that groups of them, or the whole app, can be
 * finished at once.
 */
package com.melnovex.flcpzx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.anim.ViewAnimDecorator;
import com.melnovex.flcpzx.app.AppObserver;
import com.melnovex.flcpzx.app.IActivityAppObserver;
import com.melnovex.flcpzx.app.IActivityObserver;
import com.melnovex.flcpzx.app.IAppContextObservable;
import com.melnovex.flcpzx.app.ITitleBar;
import com.melnovex.flcpzx.app.Observer;
import com.melnovex.flcpzx.app.SimpleMenuItem;
import com.melnovex.flcpzx.app.net.ILoadAndRetryController;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.app.net.INetViewBuilder;
import com.melnovex.flcpzx.app.net.LoadAndRetryController;
import com.melnovex.flcpzx.image.ImageMemoryCache;
import com.melnovex.flcpzx.threadpool.AbsThreadPool;
import com.melnovex.flcpzx.utils.CommonUtil;

import java.util.LinkedList;

public abstract class BaseActivity extends Activity implements ITitleBar, Observer, ILoadAndRetryController, IAppContextObservable {

	/**
	 * Built in resetView, so the network methods below only work after onCreate has run.
	 */
	private LoadAndRetryController mLoadAndRetryController;

	/**
	 * Each BaseActivity is added in onCreate and removed in onDestroy; clearAllActivitys and
	 * exitApp empty the list.
	 */
	public static LinkedList<Activity> sAllActivitys = new LinkedList<Activity>();
	/**
	 * Filled only by startAddActivity and emptied only by clearAddActivitys.
	 */
	public static LinkedList<Activity> sActivitys = new LinkedList<Activity>();
	/**
	 * Set in onCreate and onResume to the latest such screen; the keyboard helpers read focus from
	 * it rather than from this.
	 */
	public static BaseActivity mActivity;

	/**
	 * This activity is registered with it in init, and it is released in onDestroy.
	 */
	private AppObserver appObserver;
	/**
	 * Holds the IActivityObservers added through registerContextObservable, which receive activity
	 * results and resume events; it is released in onDestroy.
	 */
	private IActivityAppObserver iActivityappObserver;

	private ViewGroup mLeftBut;
	private ViewGroup mTitleCenterLay;
	private ViewGroup mRightBut;

	private ImageView mLeftIv;
	private ImageView mRightIv;
	private TextView mTitleTV;

	private FrameLayout contentFrameLayout;

	private View loadingView;
	private View mProgress;

	private LinearLayout header_bar;

	private Dialog waittingDialog;//等待框

	private View headerView;

	public LinearLayout getHeader_bar() {
		return header_bar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setFullScreen();
		resetView(savedInstanceState);
		sAllActivitys.add(this);
		mActivity = this;
	}

	/**
	 * Both observers must exist before onCreate goes on, because result, resume and destroy
	 * handling use them.
	 */
	protected void init() {
		appObserver = new AppObserver();
		appObserver.registerObserver(this);
		iActivityappObserver = new IActivityAppObserver();

		initBoardcastReceiver();
	}

	/**
	 * 初始化预定义广播接收器
	 */
	public void initBoardcastReceiver() {
		dispatchLoginStateChange();
	}

	@Override
	public void registerContextObservable(IActivityObserver observer) {
		iActivityappObserver.registerObserver(observer);
	}

	@Override
	public void unregisterContextObservable(IActivityObserver observer) {
		iActivityappObserver.unregisterObserver(observer);
	}

	public void setAcitvityResult(Intent intent,int requestCode){
		startActivityForResult(intent, requestCode);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the observers registered through registerContextObservable; the
		// boolean the dispatch returns is not used here.
		dispatchActivityResult(requestCode, resultCode, data);
	}
	
	public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		return iActivityappObserver.dispatchonActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 分发登陆状态改变事件
	 */
	public void dispatchLoginStateChange() {
		appObserver.dispatchLoginStateChange();
	}

	/**
	 * Hides the window title bar. Must be called before the content view is set.
	 */
	protected void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected boolean isTitleBackBtnEnabled() {
		return true;
	}

	/**
	 * 设置中间视图
	 * @param view
	 */
	@Override
	public void setTitleView(View view) {
		// Only a view with no parent is taken, since addView throws for a view that already has
		// one; any other view leaves the title unchanged.
		if(view!=null && view.getParent()==null) {
			mTitleCenterLay.removeAllViews();
			mTitleCenterLay.addView(view);
		}
	}

	/**
	 * 设置中间标题
	 * @param titleStr
	 */
	@Override
	public void setTitleContent(String titleStr) {
		// A null or empty title keeps the text that is already shown.
		if(!TextUtils.isEmpty(titleStr))
			mTitleTV.setText(titleStr);
	}

	/**
	 * 设置左按钮视图
	 * @param view
	 */
	public void setLeftView(View view) {
		if(view!=null && view.getParent()==null) {
			mLeftBut.removeAllViews();
			mLeftBut.addView(view);
		}
	}
	@Override
	public void setLeftButton(String tip, int icon) {
		// An icon id of zero or below clears the image.
		if(icon>0)
			mLeftIv.setImageResource(icon);
		else
			mLeftIv.setImageBitmap(null);
	}

	/**
	 * 设置右按钮视图
	 * @param view
	 */
	public void setRightView(View view) {
		if(view!=null && view.getParent()==null) {
			mRightBut.removeAllViews();
			mRightBut.addView(view);
		}
	}
	@Override
	public void setRightButton(String tip, int icon) {
		if(icon>0)
			mRightIv.setImageResource(icon);
		else
			mRightIv.setImageBitmap(null);
	}

	@Override
	public void setLeftButtonEnabled(boolean isEnabled) {
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		if(isEnabled)
			mLeftBut.setVisibility(View.VISIBLE);
		else
			mLeftBut.setVisibility(View.INVISIBLE);
	}
	@Override
	public void setRightButtonEnabled(boolean isEnabled) {
		if(isEnabled)
			mRightBut.setVisibility(View.VISIBLE);
		else
			mRightBut.setVisibility(View.INVISIBLE);
	}

	@Override
	public void resetTitleBar() {
		// Puts the plain text title back in the centre slot, replacing any view set with
		// setTitleView.
		mTitleCenterLay.removeAllViews();
		mTitleCenterLay.addView(mTitleTV);
		setRightButtonEnabled(false);
		setRightButton("", 0);
		if(isTitleBackBtnEnabled()) {
			setLeftButtonEnabled(true);
			setLeftButton(null, R.drawable.btn_back_bg);
			// The tag marks the left button as a back button; onOptionsItemSelected acts only when
			// this tag is present.
			mLeftIv.setTag(R.drawable.btn_back_bg);
		} else {
			setLeftButton("", 0);
			setLeftButtonEnabled(false);
			mLeftIv.setTag(null);
		}
	}
	
	public TextView getmTitleTV() {
		return mTitleTV;
	}

	/**
	 * Called when the title back button is clicked.
	 * @return true to call {@link BaseActivity#leftBackClick} instead of finishing the activity.
	 */
	protected boolean onClickBackBtn() {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A menu item that super handles ends here; the right button id gets no action in this
		// class, and the method always returns false.
		if(super.onOptionsItemSelected(item)) {
		} else if(ITitleBar.MENU_ITEM_ID_LEFT_BUTTON==item.getItemId()){
			// The tag is boxed to an Integer for equals; once resetTitleBar has cleared it to
			// null, the comparison fails and a left tap does nothing.
			if(Integer.valueOf(R.drawable.btn_back_bg).equals(mLeftIv.getTag())) {
				// The default, false, finishes the screen; a subclass that returns true gets
				// leftBackClick instead.
				if(!onClickBackBtn()) {
					finish();
				} else {
					leftBackClick();
				}
			}
		}
		return false;
	}

	protected void leftBackClick() {

	}

	protected String getContentTitle(){
		return null;
	}

	protected void dissHeaderView(){
		headerView.setVisibility(View.GONE);
	}

	protected void showHeaderView(){
		headerView.setVisibility(View.VISIBLE);
	}

	protected void resetView(Bundle savedInstanceState) {

		// The shell layout must be set first, so that the findViewById calls below can find its
		// views.
		setContentView(R.layout.activity_common_layout);

		contentFrameLayout = (FrameLayout)findViewById(R.id.activity_content_lay);
		View newView = newContentView(savedInstanceState);
		if(newView != null) {
			// The subclass view is added before loadingView, so the overlay is drawn on top of it
			// in the FrameLayout.
			contentFrameLayout.addView(newView);
		}

		loadingView = LayoutInflater.from(this).inflate(R.layout.load_and_retry_lay, null);

		headerView = findViewById(R.id.header_lay);
		// Inflated with no parent and never attached here; only its header_bar child is kept, and
		// getHeader_bar returns it.
		View view = LayoutInflater.from(this).inflate(R.layout.activiyt_header, null);
		header_bar = (LinearLayout)view.findViewById(R.id.header_bar);

		mProgress = loadingView.findViewById(R.id.load_and_retry_loading_v);

		// Match-parent in both directions, so the loading overlay covers the whole content frame.
		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentFrameLayout.addView(loadingView, params);

		mTitleCenterLay = (ViewGroup)findViewById(R.id.body_title_center_lay);
		mLeftBut = (ViewGroup)findViewById(R.id.body_title_left_but);
		mLeftIv = (ImageView)findViewById(R.id.body_title_left_iv);
		mRightBut = (ViewGroup)findViewById(R.id.body_title_right_but);
		mRightIv = (ImageView)findViewById(R.id.body_title_right_iv);
		mTitleTV = (TextView)findViewById(R.id.body_title);

		// Each listener creates one SimpleMenuItem on its first tap and reuses it after that.
		mLeftBut.setOnClickListener(new View.OnClickListener() {

			MenuItem item;
			@Override
			public void onClick(View v) {
				if(item==null)
					item = new SimpleMenuItem(ITitleBar.MENU_ITEM_ID_LEFT_BUTTON);
				onOptionsItemSelected(item);
			}
		});
		mRightBut.setOnClickListener(new View.OnClickListener() {

			MenuItem item;
			@Override
			public void onClick(View v) {
				if(item==null)
					item = new SimpleMenuItem(ITitleBar.MENU_ITEM_ID_RIGHT_BUTTON);
				onOptionsItemSelected(item);
			}
		});

		// set and hand overd by sub-activity
		final String titleStr = getContentTitle();
		// A subclass with no title leaves the shell's text as it is; setTitleContent can still set
		// one later.
		if(!TextUtils.isEmpty(titleStr)) {
			mTitleTV.setText(titleStr);
		}
		
		// The controller's three callbacks lead to the hooks below, and a network error goes on to
		// dispatchErrorNetWorkView, which by default shows a toast.
		mLoadAndRetryController = new LoadAndRetryController(this, new INetViewBuilder() {

			@Override
			public void onShowLoadingView() {
				BaseActivity.this.onShowLoadingView();
			}

			@Override
			public void onHideLoadAndRetryView(int lastLoadViewType) {
				BaseActivity.this.onHideLoadAndRetryView(lastLoadViewType);
			}

			@Override
			public void onErrorNetWorkView() {
				BaseActivity.this.onDispatchErrorNetWorkView();
			}
		});

		// Called last, because it needs the title views looked up above.
		resetTitleBar();
	}

	protected abstract View newContentView(Bundle savedInstanceState);

	protected void onHideLoadAndRetryView(int lastLoadViewType) {
		ViewAnimDecorator.hideView(loadingView);
	}

	protected void onShowLoadingView() {
		ViewAnimDecorator.showView(loadingView, false);
	}

	@Override
	public boolean tryStartNetTack(INetAsyncTask lastTask) {
		return mLoadAndRetryController.tryStartNetTack(lastTask);
	}

	@Override
	public void dispatchNetworkChange(boolean isAvailable) {
		mLoadAndRetryController.dispatchNetworkChange(isAvailable);
	}

	@Override
	public void showLoadingView() {
		mLoadAndRetryController.showLoadingView();
	}

	@Override
	public void hideLoadAndRetryView() {
		mLoadAndRetryController.hideLoadAndRetryView();
	}

	public void onDispatchErrorNetWorkView() {
		dispatchErrorNetWorkView();
	}

	@Override
	public void dispatchErrorNetWorkView() {
		// Default error is network unavailable
		Toast.makeText(this, getResources().getString(R.string.conection_unavailable),  Toast.LENGTH_SHORT).show();
	}

	/* 用户按下手机按键 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result of super is ignored and the method returns false for every key; back goes to
		// backKeyCallBack, which finishes the screen by default.
		super.onKeyDown(keyCode, event);

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				backKeyCallBack();
				break;
			case KeyEvent.KEYCODE_MENU:
				menuKeyCallBack();
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * 后退键被点击时回调
	 */
	protected void backKeyCallBack(){
		finish();
	}

	/**
	 * menu键被点击时回调
	 */
	protected void menuKeyCallBack(){

	}

	/**
	 * Finishes every recorded screen that is not already finishing. If the loop throws, only this
	 * screen is finished. The list is emptied either way.
	 */
	public void clearAllActivitys() {
		try {
			for (Activity tempActivity : sAllActivitys) {
				if (null != tempActivity && null != tempActivity.getClass().getName()) {
					if (!tempActivity.isFinishing()) {
						tempActivity.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
		sAllActivitys.clear();
	}

	/**
	 * The screen that starts the activity is recorded, not the new one, so clearAddActivitys can
	 * later close the screens that launched others this way.
	 */
	public void startAddActivity(BaseActivity currentAcitivity , Intent intent) {
		currentAcitivity.startActivity(intent);
		sActivitys.add(currentAcitivity);
	}

	public void clearAddActivitys() {
		try {
			for (Activity tempActivity : sActivitys) {
				if (null != tempActivity && null != tempActivity.getClass().getName()) {
					if (!tempActivity.isFinishing()) {
						tempActivity.finish();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
		sActivitys.clear();
	}


	/**
	 * 退出APP
	 */
	public void exitApp() {
		// After every screen is finished and the list is cleared, it frees the image memory cache
		// and all thread pools, then ends the process.
		finish();
		for (Activity tempActivity : sAllActivitys) {
			if (null != tempActivity && null != tempActivity.getClass().getName()) {
				if (!tempActivity.isFinishing()) {
					tempActivity.finish();
				}
			}
		}


		sAllActivitys.clear();
		ImageMemoryCache.getInstance().clear(); // 释放内存缓存
		AbsThreadPool.releaseAllPools();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}


	@Override
	protected void onResume() {
		super.onResume();
		mActivity = this;
		dispatchOnResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void dispatchOnResume() {
		iActivityappObserver.dispatchonResume();
	}
	
	@Override
	protected void onDestroy() {
		// Both observers are released and this screen leaves sAllActivitys; mActivity is left as
		// it is.
		super.onDestroy();
		System.gc();
		appObserver.release();
		iActivityappObserver.release();
		sAllActivitys.remove(this);
	}

	/**
	 * 点击软键盘外，隐藏软键盘
	 */

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no view consumed, so a press on empty
		// space hides the soft keyboard.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(mActivity.getCurrentFocus()!=null
					&&mActivity.getCurrentFocus().getWindowToken()!=null){
				((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void hideKeyBoard(){
		// Uses the focus of mActivity, which can be a different screen from this one if another
		// screen was created or resumed after it.
		if(mActivity.getCurrentFocus()!=null){
			((InputMethodManager)mActivity.getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示等待框 资源文件 浏览图片 等耗时操作
	 */
	public void showWaittingDialog() {
		// A new dialog is made on every call, so one still showing is closed before its reference
		// is dropped.
		dissWaittingDialog();
		// commonAnimDialog's result is checked for null before show is called.
		waittingDialog = CommonUtil.commonAnimDialog(this);
		if (waittingDialog != null && !waittingDialog.isShowing()) {
			waittingDialog.show();
		}
	}
	
	/**
	 * 关闭等待框
	 */
	public void dissWaittingDialog() {
		// The reference is kept after dismiss; the next showWaittingDialog call replaces it.
		if (waittingDialog != null && waittingDialog.isShowing()) {
			waittingDialog.dismiss();
		}
	}
	
	
}
