/*
 * Splash screen that picks the next screen from two server checks. onCreate hides the header and
 * starts this activity as the net task. start calls MainPresenter.isSuccessPresenter: status 0 in
 * the MainDataRes opens RealActivity with the returned url, and status 1 moves on to
 * getCustomerData. That second request, through NewPresenter.openAPPPresenter, opens RealActivity
 * with wapurl or MainActivity depending on isshowwap. Both destinations open after a 2000 ms
 * delay, and the splash finishes once the next activity starts. A response of the wrong type shows
 * a failure toast and closes the splash.
 */
package com.melnovex.flcpzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.app.net.INetAsyncTask;
import com.melnovex.flcpzx.http.model.CustomerRes;
import com.melnovex.flcpzx.http.model.MainDataRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.MainPresenter;
import com.melnovex.flcpzx.http.presenter.NewPresenter;

public class WelcomeActivity extends BaseActivity implements INetAsyncTask {
    private View view;
    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = this.getLayoutInflater().inflate(R.layout.activity_welcome, null);
        // mIvBg is assigned here, ahead of its field declaration below; field order in the source
        // does not affect this.
        mIvBg = (ImageView) view.findViewById(R.id.iv_bg);
        return view;
    }

    private ImageView mIvBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the header for the splash screen.
        dissHeaderView();
        tryStartNetTack(this);
    }
    private boolean isStop;
    @Override
    public boolean isNeedReStart() {
        return false;
    }

    @Override
    public boolean isStop() {
        return !isStop;
    }

    @Override
    public void start() {
        showLoadingView();

        MainPresenter.isSuccessPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                hideLoadAndRetryView();

                if (objects[0] instanceof MainDataRes) {
                    MainDataRes mainDataRes = (MainDataRes) objects[0];
                    int mStatus = mainDataRes.status;
                    // Status 0 opens the returned url directly; status 1 asks a second endpoint;
                    // other values leave the splash waiting, and a failed request closes it.
                    if (mStatus == 0) {
                        openRealActivity(mainDataRes.url);
                    } else if (mStatus == 1) {
                        getCustomerData();
                    }
                } else {
                    Toast.makeText(WelcomeActivity.this, "获取数据失败!请稍后再试...", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailUI(Object... objects) {
            }
        });
    }

    public void getCustomerData() {
        // A waiting dialog covers the second request, since start already hid the loading view.
        showWaittingDialog();
        NewPresenter.openAPPPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... objects) {
                dissWaittingDialog();
                if (objects[0] instanceof CustomerRes) {
                    CustomerRes customerRes = (CustomerRes) objects[0];
                    int status = customerRes.status;
                    // Status 1 continues on isshowwap, and status 2 shows the failure toast and
                    // closes. Any other status leaves the splash open with nothing further
                    // scheduled.
                    if (status == 1) {
                        String isshowwap = customerRes.isshowwap;
                        // "1" opens RealActivity with wapurl and "2" opens MainActivity; any other
                        // value does nothing.
                        if (isshowwap.equals("1")) {
                            openRealActivity(customerRes.wapurl);
                        } else if (isshowwap.equals("2")) {
                            openMain();
                        }
                    } else if (status == 2) {
                        Toast.makeText(WelcomeActivity.this, "获取数据失败!请稍后再试...", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(WelcomeActivity.this, "获取数据失败!请稍后再试...", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailUI(Object... objects) {

            }
        });
    }
    public void openMain() {
        // The Handler is bound to the current thread's Looper and delays the switch by 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity (intent);
                // Finishing after startActivity removes the splash from the back stack, so Back
                // from the next screen does not return here.
                WelcomeActivity.this.finish();
            }
        }, 2000l);
    }
    /**
     * url is final so the delayed Runnable can capture it; it reaches RealActivity as the "url"
     * extra.
     */
    public void openRealActivity(final String url) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomeActivity.this, RealActivity.class);
                intent.putExtra("url", url);
                startActivity (intent);
                WelcomeActivity.this.finish();
            }
        }, 2000l);
    }
}
