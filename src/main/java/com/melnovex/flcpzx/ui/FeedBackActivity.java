/*
 * An activity screen where the user types feedback and submits it together with the phone number
 * stored in preferences. Tapping the submit view shows the wait dialog and checks that the trimmed
 * text is not empty. It then sends the request through OtherPresenter and reports the returned
 * result code with toasts.
 */
package com.melnovex.flcpzx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.ResultRes;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.OtherPresenter;
import com.melnovex.flcpzx.utils.SPUtils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{

    private View view;
    private TextView mTvSub;
    private EditText mEtContent;

    @Override
    protected View newContentView(Bundle savedInstanceState) {
        view = getLayoutInflater().inflate(R.layout.activity_feed_back, null);
        mEtContent= (EditText) view.findViewById(R.id.et_content);
        mTvSub = (TextView) view.findViewById(R.id.tv_sub);
        // The activity is the click listener; onClick tells views apart by id.
        mTvSub.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getContentTitle() {
        return getString(R.string.feedback);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_sub:
                submit();
                break;
        }
    }

    /**
     * 提交吐槽
     */
    public void submit(){
        showWaittingDialog();
        // Read from preferences under "PHONE_NUMBER", with "" as the default, and sent as the
        // first request argument.
        String userPhone= (String) SPUtils.get(this, "PHONE_NUMBER","");
        String content = mEtContent.getText().toString().trim();
        // Because of trim(), input that is only whitespace counts as empty; the wait dialog shown
        // just before is dismissed before returning.
        if(content == null || content.equals("")){
            dissWaittingDialog();
            Toast.makeText(FeedBackActivity.this,"內容不能为空!",Toast.LENGTH_SHORT).show();
            return;
        }
        // The third argument is a fixed literal, the same on every submission, the user's text
        // goes fourth, and the last argument is null.
        OtherPresenter.teasingPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                // Dismissed first, so the dialog closes on every outcome, including result codes
                // that show no message.
                dissWaittingDialog();
                // Only result 0 closes the screen; 1, -1 and a failed request show messages and
                // keep the input for another attempt, and other codes show nothing.
                if(params[0] instanceof ResultRes){
                    ResultRes resultRes = (ResultRes) params[0];
                    int result = resultRes.result;
                    if(result == 0){
                        Toast.makeText(FeedBackActivity.this,"感谢您的评价,我们会提供更好的服务!",Toast.LENGTH_SHORT).show();
                        finish();
                    }else if(result == 1){
                        Toast.makeText(FeedBackActivity.this,"您已吐槽过多次,我们会尽快解决!",Toast.LENGTH_SHORT).show();
                    }else if(result == -1){
                        Toast.makeText(FeedBackActivity.this,"吐槽失败,请稍后再试!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(FeedBackActivity.this,"吐槽失败,请稍后再试!",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailUI(Object... params) {

            }
        }, userPhone ,"充电桩太脏了",content,null);
    }
}
