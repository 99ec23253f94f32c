/*
 * Shows the signed-in user's profile panel and routes its menu rows to other screens, depending on
 * the login flag saved through SPUtils. onCreate reads the saved login flag and phone number, then
 * either hands the panel to tryStartNetTack or shows the logged-out look. It also registers a
 * receiver that refetches the profile when a login broadcast arrives. The profile results from
 * start() and getNewData() both end in refreshUI(UserInfoData). onDestroy must follow onCreate to
 * unregister that receiver. The logout dialog clears preferences and restores the logged-out look.
 */
package com.melnovex.flcpzx.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.UpdateAppRes;
import com.melnovex.flcpzx.http.model.UserInfoData;
import com.melnovex.flcpzx.http.model.UserInfoRes;
import com.melnovex.flcpzx.http.model.VersionData;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.http.presenter.UserPresenter;
import com.melnovex.flcpzx.image.ImageLoader;
import com.melnovex.flcpzx.utils.SPUtils;
import com.melnovex.flcpzx.utils.UpdateManager;
import com.melnovex.flcpzx.utils.Utils;
import com.melnovex.flcpzx.widget.CustomImageView;

/**
 * A panel that acts as its own network task and as the click listener for every row it inflates.
 */
public class MinePanelView extends BasePanelView implements INetAsyncTask, View.OnClickListener {
    private BaseActivity mContext;
    private boolean isStop;
    private LayoutInflater layoutInflater;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the panel;
     * postVersionUpdate uses it to run the UpdateManager.
     */
    private Handler versionHandler = new Handler();
    private ImageLoader mImageLoader;
    private TextView mTvLogout;
    private TextView mTvTitle;
    private CustomImageView mIvAvatar;
    /**
     * The phone number saved in preferences. It is the key for profile requests, and getNewData
     * reloads it before each refetch.
     */
    private String userPhone;
    /**
     * Non-null only while registered. The check in onCreate prevents a second registration, and
     * onDestroy resets it to null so a later onCreate can register again.
     */
    private BroadcastReceiver mUserInfoBroadcastReceiver = null;

    public MinePanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        // attachToRoot is true, so the layout's children become children of this panel, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.panel_view_mine,this,true);

        mIvAvatar = (CustomImageView) findViewById(R.id.iv_avatar);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.ll_login).setOnClickListener(this);
        findViewById(R.id.ll_message).setOnClickListener(this);
        findViewById(R.id.ll_about_us).setOnClickListener(this);
        findViewById(R.id.ll_feedback).setOnClickListener(this);
        findViewById(R.id.ll_version).setOnClickListener(this);
        mTvLogout = (TextView) findViewById(R.id.tv_logout);
        mTvLogout.setOnClickListener(this);

    }

    @Override
    public void onCreate() {
        // The loader is created here rather than in the constructor, so refreshUI(UserInfoData)
        // works only after onCreate has run.
        mImageLoader = new ImageLoader(mContext);
        // The login flag is stored as a string. Only the exact value "true" counts as logged in,
        // and the default "" is treated as logged out.
        String isLogin = (String) SPUtils.get(mContext, "LOGIN_STATUS", "");
        userPhone = (String)SPUtils.get(mContext,"PHONE_NUMBER", "");
        if (isLogin.equals("true")){
            mTvLogout.setVisibility(View.VISIBLE);
            // Passes this panel to tryStartNetTack as the INetAsyncTask to run; start() below
            // holds the profile request.
            tryStartNetTack(this);
        }else {
            mIvAvatar.setImageResource(R.mipmap.icon);
            mTvLogout.setVisibility(View.GONE);
        }

        if (mUserInfoBroadcastReceiver == null){
            mUserInfoBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    getNewData();

                }
            };
            // A "LOGIN_USER_INFO" broadcast calls getNewData, which rereads the phone number, so a
            // login done on another screen updates this panel.
            mContext.registerReceiver(mUserInfoBroadcastReceiver, new IntentFilter("LOGIN_USER_INFO"));
        }

    }

    /**
     * Fills the panel from a profile. head_img is passed twice to the image loader, and
     * R.mipmap.icon is the fallback image. The title joins nickname and invite code with no
     * separator, for example "Tom" and "A1B2" give "TomA1B2", and a null field shows as "null".
     */
    public void refreshUI(UserInfoData userInfoData){
        mTvLogout.setVisibility(View.VISIBLE);
        mImageLoader.setImageViewBitmap(userInfoData.head_img, userInfoData.head_img,mIvAvatar,R.mipmap.icon,true);
        mTvTitle.setText(userInfoData.nickname+userInfoData.self_invite_code);

    }

    @Override
    public void onDestroy() {
        if (mUserInfoBroadcastReceiver != null){
            mContext.unregisterReceiver(mUserInfoBroadcastReceiver);
            mUserInfoBroadcastReceiver = null;
        }
    }

    @Override
    public boolean isNeedReStart() {
        return false;
    }

    @Override
    public boolean isStop() {
        // isStop is private and never assigned in this class, so it stays false and this returns
        // true.
        return !isStop;
    }

    @Override
    public void start() {
        // The loading view shown here is hidden in onPostRun before the result type is checked.
        showLoadingView();
        UserPresenter.userInfoPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... object) {
                hideLoadAndRetryView();
                // Only a UserInfoRes result updates the UI. Any other result type (a failed request)
                // leaves the panel as it is and shows the error.
                if (object[0] instanceof UserInfoRes){
                    UserInfoRes userInfoRes = (UserInfoRes) object[0];
                    UserInfoData userInfo = userInfoRes.userInfo;
                    refreshUI(userInfo);
                } else {
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... object) {

            }
        },userPhone);

    }

    @Override
    public void onClick(View v) {
        // Message and feedback go through open(), which checks the login flag. About-us opens
        // without any check.
        switch (v.getId()){
            case R.id.ll_login:
                isLogin();
                break;
            case R.id.ll_message:
                open(MessageActivity.class);
                break;
            case R.id.ll_about_us:
                mContext.startActivity(new Intent(mContext,AboutUsActivity.class));
                break;
            case R.id.ll_feedback:
                open(FeedBackActivity.class);
                break;
            case R.id.ll_version:
                updateVersion();
                break;
            case R.id.tv_logout:
                openDialog();
                break;

        }
    }

    /**
     * Asks the user to confirm logout. The dialog is shown first because AlertDialog creates its
     * buttons only on show(), so getButton would return nothing earlier. The title is then
     * replaced with a bold version of R.string.hint.
     */
    public void openDialog() {
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.setTitle("提示");
        mAlertDialog.setMessage("您确定要退出当前账号吗?");
        mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //取消代码
                dialog.dismiss();
            }
        });
        mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确定操作
                SPUtils.clear(mContext);
                // Resets the panel to its logged-out look right after the stored preferences are
                // cleared; nothing is refetched.
                refreshUI();
            }
        });
        mAlertDialog.show();
        Button btnPositive = mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnNegative = mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.color_0092dd));
        btnNegative.setTextSize(20);
        btnPositive.setTextColor(getResources().getColor(R.color.color_0092dd));
        btnPositive.setTextSize(20);
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(mContext.getString(R.string.hint));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The span covers the whole hint string, from 0 to its length.
        titleBuilder.setSpan(boldSpan, 0,mContext.getString(R.string.hint).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mAlertDialog.setTitle(titleBuilder);

    }

    /**
     * The no-argument overload restores the logged-out look: it hides logout, shows the unlogged
     * title and shows the default icon.
     */
    private void refreshUI() {
        mTvLogout.setVisibility(View.GONE);
        mTvTitle.setText(R.string.mine_unlogin);
        mIvAvatar.setImageResource(R.mipmap.icon);
    }

    /**
     * With "true" nothing happens. With "" or "false" the login screen opens, and any other stored
     * value is ignored.
     */
    public void isLogin(){
        String success = (String) SPUtils.get(mContext, "LOGIN_STATUS", "");
        if (success.equals("true")){

        }else if (success==null || success.equals("") || success.equals("false")){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Opens the given screen only when the flag is "true". For example, "" opens LoginActivity
     * instead, and other values open nothing.
     */
    public void open(Class<?> activity){
        String success = (String) SPUtils.get(mContext, "LOGIN_STATUS", "");
        if (success.equals("true")){
            mContext.startActivity(new Intent(mContext, activity));
        }else if (success==null || success.equals("") || success.equals("false")){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Refetches the profile using a waiting dialog rather than the panel's loading view. It
     * rereads PHONE_NUMBER because the login that triggered it may have changed it.
     */
    public void getNewData(){
        showWaittingDialog();
        userPhone = (String) SPUtils.get(mContext, "PHONE_NUMBER", "");
        UserPresenter.userInfoPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... object) {
                dissWaittingDialog();
                if (object[0] instanceof UserInfoRes){
                    UserInfoRes userInfoRes = (UserInfoRes) object[0];
                    UserInfoData userInfo = userInfoRes.userInfo;
                    refreshUI(userInfo);
                } else {
                    dispatchErrorNetWorkView();
                }
            }

            @Override
            public void onFailUI(Object... object) {

            }
        },userPhone);

    }

    /**
     * Sends the version name from getAppVersion. A VersionData code "0" starts an UpdateManager
     * with the server's message and url; "-1" and "1" show toasts. Other codes, and results that
     * are not VersionData, only dismiss the dialog.
     */
    public void postVersionUpdate() {
        showWaittingDialog();
        String versionName = getAppVersion();
        OtherPresenter.updateAppPresenter(new BasePresenter.ILoadDataUIRunnadle() {
                    @Override
                    public boolean onPreRun() {
                        return false;
                    }

                    @Override
                    public void onPostRun(Object... object) {
                        dissWaittingDialog();
                        if (object[0] instanceof VersionData) {
                            VersionData versionData = (VersionData) object[0];
                            String code = versionData.code;
                            if (code.equals("0")){
                                String url = versionData.url;
                                String msg = versionData.msg;
                                UpdateManager manager = new UpdateManager(getContext(), msg,
                                        url, true);
                                // Posting runs the manager on the handler's thread after this
                                // callback returns.
                                versionHandler.post(manager);
                            }else if (code.equals("-1")){
                                Toast.makeText(getContext(), "服务器出错了...", Toast.LENGTH_SHORT).show();
                            }else if (code.equals("1")){
                                Toast.makeText(getContext(), "已是最新版本!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailUI(Object... object) {

                    }

                }
                , versionName
        );
    }

    /**
     * Returns "" when the package lookup throws or versionName is null or empty; otherwise it
     * returns the installed version name.
     */
    public String getAppVersion(){
        String versionName = "";
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(),0);
            versionName = packInfo.versionName;

            if (versionName == null || versionName.length() <= 0){
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Sends the version from Utils.getAppVersion. A result of 0 or 1 shows the same toast, other
     * result values show nothing, and a non-UpdateAppRes result shows the network error view.
     */
    public void updateVersion() {
        showWaittingDialog();
        String appVersion = Utils.getAppVersion(mContext);
        OtherPresenter.updateAppPresenter(new BasePresenter.ILoadDataUIRunnadle() {
                    @Override
                    public boolean onPreRun() {
                        return false;
                    }

                    @Override
                    public void onPostRun(Object... object) {
                        dissWaittingDialog();
                        if (object[0] instanceof UpdateAppRes) {
                            UpdateAppRes updateAppRes = (UpdateAppRes) object[0];
                            int result = updateAppRes.result;
                            if (result==0){
                                Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                            }else if (result==1){
                                Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dispatchErrorNetWorkView();
                        }
                    }

                    @Override
                    public void onFailUI(Object... object) {

                    }

                }
                , appVersion
        );
    }

}
