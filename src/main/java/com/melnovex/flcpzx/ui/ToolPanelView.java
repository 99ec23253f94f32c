/*
 * Looks up details for a typed mobile number and fills seven labels with the result. The
 * constructor shows each label's format string with an empty value. test(), run by the tv_test
 * click, checks the input and then calls OtherPresenter.phonePresenter. A response with status "0"
 * refreshes all labels. Unlike the other panels, it starts no request when it is created.
 */
package com.melnovex.flcpzx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.PhoneDataRes;
import com.melnovex.flcpzx.http.model.PhoneResult;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.utils.PhoneUtils;
import com.melnovex.flcpzx.utils.Utils;

public class ToolPanelView extends BasePanelView implements View.OnClickListener {

    private BaseActivity mContext;
    private LayoutInflater layoutInflater;

    private EditText mETPhone;
    /**
     * The last trimmed input, set on every test() call even when the input fails the checks.
     */
    private String phoneNumber;
    private TextView mTVLocation;
    private TextView mTVYYS;
    private TextView mTVJX;
    private TextView mTVScore;
    private TextView mTVCharacter;
    private TextView mTVContent;
    private TextView mTVCharacterDetail;

    public ToolPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        LayoutInflater.from(context).inflate(R.layout.panel_view_tool, this, true);
        mETPhone = (EditText) findViewById(R.id.et_phone);
        findViewById(R.id.tv_test).setOnClickListener(this);

        mTVLocation = (TextView) findViewById(R.id.tv_location);
        mTVYYS = (TextView) findViewById(R.id.tv_yys);
        mTVJX = (TextView) findViewById(R.id.tv_jx);
        mTVScore = (TextView) findViewById(R.id.tv_score);
        mTVCharacter = (TextView) findViewById(R.id.tv_character);
        mTVContent = (TextView) findViewById(R.id.tv_content);
        mTVCharacterDetail = (TextView) findViewById(R.id.tv_characterdetail);

        // Each label starts as its format string with an empty argument. The response later fills
        // the same strings with real values.
        mTVLocation.setText(getResources().getString(R.string.phone_location, ""));
        mTVYYS.setText(getResources().getString(R.string.yunyingshang, ""));
        mTVJX.setText(getResources().getString(R.string.jixiong, ""));
        mTVScore.setText(getResources().getString(R.string.score, ""));
        mTVCharacter.setText(getResources().getString(R.string.personal_text, ""));
        mTVContent.setText(getResources().getString(R.string.jx_end, ""));
        mTVCharacterDetail.setText(getResources().getString(R.string.embody, ""));

    }

    /**
     * Empty, so nothing is fetched until the user taps the test view.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View view) {
        // Only the tv_test view is registered with this listener.
        switch (view.getId()) {
            case R.id.tv_test:
                test();
                break;
        }
    }

    public void test() {
        // The waiting dialog opens before the checks, so each branch that ends without a request
        // must dismiss it.
        showWaittingDialog();
        phoneNumber = mETPhone.getText().toString().trim();
        // Empty input is checked first, then the mobile-number format. Either failure shows a
        // toast and sends nothing.
        if (Utils.isEmpty(phoneNumber)) {
            dissWaittingDialog();
            Toast.makeText(mContext, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
        } else if (!PhoneUtils.isMobile(phoneNumber)) {
            dissWaittingDialog();
            Toast.makeText(mContext, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
        } else {
            //检测手机号码
            OtherPresenter.phonePresenter(new BasePresenter.ILoadDataUIRunnadle() {
                @Override
                public boolean onPreRun() {
                    return false;
                }

                @Override
                public void onPostRun(Object... objects) {
                    dissWaittingDialog();
                    if (objects[0] instanceof PhoneDataRes) {
                        PhoneDataRes phoneDataRes = (PhoneDataRes) objects[0];
                        String status = phoneDataRes.status;
                        // Only status "0" updates the labels. Any other status, or a response of
                        // another type, keeps the previous values and shows a failure toast.
                        if (status.equals("0")) {
                            PhoneResult phoneResult = phoneDataRes.phoneResult;
                            // Province and city are joined with no separator.
                            mTVLocation.setText(getResources().getString(R.string.phone_location, phoneResult.province + phoneResult.city));
                            mTVYYS.setText(getResources().getString(R.string.yunyingshang, phoneResult.company));
                            mTVJX.setText(getResources().getString(R.string.jixiong, phoneResult.luck));
                            mTVScore.setText(getResources().getString(R.string.score, phoneResult.score));
                            mTVCharacter.setText(getResources().getString(R.string.personal_text, phoneResult.character));
                            mTVContent.setText(getResources().getString(R.string.jx_end, phoneResult.content));
                            mTVCharacterDetail.setText(getResources().getString(R.string.embody, phoneResult.characterdetail));
                        } else {
                            Toast.makeText(mContext, "检测失败!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "检测失败!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailUI(Object... objects) {

                }
            }, phoneNumber);
        }
    }

}
