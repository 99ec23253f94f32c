/*
 * Runs the phone-and-code login screen. getCodeMethod checks the typed number and asks
 * LoginPresenter to send a code. Its result starts a 60-second TimeCount that locks the send
 * label. phoneLogin checks the number and code and hands them to loginPost. On success, loginPost
 * stores the user's fields with SPUtils, sends a "LOGIN_USER_INFO" broadcast and closes the
 * screen. Both flows show the waiting dialog first and dismiss it in each failed check and in
 * onPostRun. mTime is built in onCreate and cancelled in onDestroy.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.AppUserInfoData;
import com.melnovex.flcpzx.http.model.LoginRes;
import com.melnovex.flcpzx.http.model.ResultRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.LoginPresenter;
import com.melnovex.flcpzx.utils.PhoneUtils;
import com.melnovex.flcpzx.utils.SPUtils;
import com.melnovex.flcpzx.utils.Utils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private View view;
    private TextView mSend;
    /**
     * Overwritten by each call of getCodeMethod or phoneLogin, so it holds the number from the
     * latest click.
     */
    private String phoneNumber;
    private EditText mEtCode;
    private TimeCount mTime;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_login, null);
        mEtPhone = (EditText) view.findViewById(R.id.et_phone);
        mSend = (TextView) view.findViewById(R.id.tv_login_send);
        mSend.setOnClickListener(this);
        mEtCode = (EditText) view.findViewById(R.id.et_code);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms in total with a 1000 ms step, so onTick shows roughly 59 down to 1 seconds
        // before onFinish. onDestroy cancels this object, so it must be built before the activity
        // can be destroyed.
        mTime = new TimeCount(60000, 1000);// 构造CountDownTimer对象
    }

    @Override
    protected void onDestroy() {
        mTime.cancel();// 停止计时
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_send:
                getCodeMethod();
                break;
            case R.id.btn_login:
                phoneLogin();
                break;

            default:
                break;
        }
    }

    /**
     * 点击获取验证码
     */
    public void getCodeMethod() {
        // The dialog comes up before validation, so each rejecting branch below must dismiss it
        // itself.
        showWaittingDialog();
        phoneNumber = mEtPhone.getText().toString();
        if (Utils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "号码不能为空!", Toast.LENGTH_SHORT).show();
            dissWaittingDialog();
        } else if (!PhoneUtils.isMobile(phoneNumber)) {
            Toast.makeText(this, "请输入正确的号码!", Toast.LENGTH_SHORT).show();
            dissWaittingDialog();
        } else {
            // The number goes in as the trailing argument, and the server's answer arrives in
            // onPostRun.
            LoginPresenter.getAuthCodePresenter(new BasePresenter.ILoadDataUIRunnadle() {

                @Override
                public boolean onPreRun() {
                    return false;
                }

                @Override
                public void onPostRun(Object... params) {
                    dissWaittingDialog();
                    // A reply that is not a ResultRes is reported as a send failure, and the
                    // countdown is not started.
                    if (params[0] instanceof ResultRes) {
                        ResultRes res = (ResultRes) params[0];
                        int code = res.result;
                        if (code == 0) {
                            Toast.makeText(LoginActivity.this, "已发送,请稍等…", Toast.LENGTH_SHORT).show();
                            mTime.start();// 开始计时
                        } else if (code == -1) {
                            Toast.makeText(LoginActivity.this, "验证码发送失败…", Toast.LENGTH_SHORT).show();
                            mTime.start();// 开始计时
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "验证码发送失败…", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailUI(Object... params) {

                }
            }, phoneNumber);
        }
    }

    public void phoneLogin() {
        showWaittingDialog();
        phoneNumber = mEtPhone.getText().toString();
        String authCode = mEtCode.getText().toString();
        // The "channelId" value stored in SPUtils is sent as regId, or "" if nothing was stored.
        String regId = (String) SPUtils.get(this, "channelId", "");
        if (Utils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "号码不能为空!", Toast.LENGTH_SHORT).show();
            dissWaittingDialog();
        } else if (!PhoneUtils.isMobile(phoneNumber)) {
            Toast.makeText(this, "请输入正确的号码!", Toast.LENGTH_SHORT).show();
            dissWaittingDialog();
        } else if (Utils.isEmpty(authCode)) {
            Toast.makeText(this, "验证码不能为空!", Toast.LENGTH_SHORT).show();
            dissWaittingDialog();
        } else {
            // Phone login passes null for both open ids, with loginType "1" and source "2".
            loginPost(phoneNumber, null, null, authCode, "1", "2", regId);
        }
    }

    /**
     * Forwards its seven arguments, in order, to appUserLoginPresenter. It does not show the
     * dialog itself, yet onPostRun dismisses it, so callers show it first as phoneLogin does.
     */
    public void loginPost(String userPhone, String openIdQQ, String openIdWeChat, String authCode, String loginType, String source, String regId) {
        LoginPresenter.appUserLoginPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                dissWaittingDialog();
                if (params[0] instanceof LoginRes) {
                    final LoginRes loginRes = (LoginRes) params[0];
                    int code = loginRes.result;
                    if (code == 0) {
                        AppUserInfoData userInfo = loginRes.userInfo;
                        // The login flag is stored as the string "true", not a boolean, so readers
                        // must compare strings.
                        SPUtils.put(LoginActivity.this, "LOGIN_STATUS", "true");
                        SPUtils.put(LoginActivity.this, "PHONE_NUMBER", userInfo.user_phone);
                        SPUtils.put(LoginActivity.this, "LOGIN_ID_TYPE", userInfo.idType);
                        SPUtils.put(LoginActivity.this, "LOGIN_SELF_INVITE_CODE", userInfo.self_invite_code);
                        SPUtils.put(LoginActivity.this, "LOGIN_AUDIT_STATE", userInfo.auditState);
                        final Intent intent = new Intent();
                        // The broadcast carries only its action and no extras, so receivers must
                        // read the values just stored in SPUtils.
                        intent.setAction("LOGIN_USER_INFO");
                        sendBroadcast(intent);
                        finish();
                    } else if (code == 1) {
                        Toast.makeText(LoginActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    } else if (code == -1) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    }else if(code == 2){
                        Toast.makeText(LoginActivity.this, "手机号码已被绑定!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailUI(Object... params) {

            }
        }, userPhone, openIdQQ, openIdWeChat, authCode, loginType, source, regId);
    }

    /**
     * Inner class, so its callbacks can update the activity's mSend label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mSend.setText("重新验证");
            // Unlocks the send label, which each onTick had locked.
            mSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mSend.setClickable(false);
            // Integer division truncates, so for example 59999 ms left shows "59秒".
            mSend.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
