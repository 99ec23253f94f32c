/*
 * A panel that lets the user pick a date in a material date picker and shows the data
 * NewPresenter.getHuangLiPresenter returns for that date. Tapping the tv_test view opens the
 * picker at today's date. The chosen date, with the month made 1-based, is sent as three strings.
 * A response with status "0" is formatted into one multi-line text, and any other result shows a
 * failure toast. The wait dialog from BasePanelView covers the request, and the lifecycle hooks
 * onCreate and onDestroy do nothing.
 */
package com.melnovex.flcpzx.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnovex.flcpzx.R;
import com.melnovex.flcpzx.http.model.HuangLiRes;
import com.melnovex.flcpzx.http.model.HuangLiResult;
import com.melnovex.flcpzx.http.presenter.BasePresenter;
import com.melnovex.flcpzx.http.presenter.NewPresenter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class HuangLiPanelView extends BasePanelView implements View.OnClickListener,DatePickerDialog.OnDateSetListener{

    /**
     * The activity is kept separately because the picker needs its FragmentManager and the toasts
     * use it.
     */
    private BaseActivity mContext;
    //布局填充器
    private LayoutInflater layoutInflater;


    private TextView mTvTest;
    private TextView mTvContent;

    public HuangLiPanelView(BaseActivity context) {
        super(context);
        mContext = context;
        layoutInflater = context.getLayoutInflater();
        // With attachToRoot true, the inflated views go through the overridden addView, so they
        // sit below the base class's loading view.
        LayoutInflater.from(context).inflate(R.layout.panel_view_huang_li,this,true);

        // These lookups search the layout just inflated into this panel; the ids must exist in
        // panel_view_huang_li.
        mTvTest= (TextView) findViewById(R.id.tv_test);
        mTvTest.setOnClickListener(this);
        mTvContent= (TextView) findViewById(R.id.tv_content);
    }

    /**
     * Left empty; BasePanelView calls it when the panel is attached while shown.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_test:
                getBirthday();
                break;
        }
    }

    public void getBirthday(){
        //实例化日期选择框
        Calendar now = Calendar.getInstance();
        // The picker opens at today's date, with the month passed 0-based just as Calendar returns
        // it.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        //设置颜色
        dpd.setAccentColor(getResources().getColor(R.color.green_tv));
        dpd.setOkColor(getResources().getColor(R.color.green_tv));
        dpd.setCancelColor(getResources().getColor(R.color.green_tv));
        //显示
        dpd.show(mContext.getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is 0-based. Example: monthOfYear 2 with day 5 gives month 3, logged
        // as year-3-5 with no zero padding.
        int month = monthOfYear + 1;
        String date = year + "-" + month + "-" + dayOfMonth;
        Log.i("onDateSet",date);
        getData(year,month,dayOfMonth);
    }

    /**
     * 获取黄历数据
     * @param dayOfMonth
     */
    public void getData(int year,int month,int dayOfMonth){
        // Shown before the request; both branches of onPostRun dismiss it.
        showWaittingDialog();
        NewPresenter.getHuangLiPresenter(new BasePresenter.ILoadDataUIRunnadle() {
            @Override
            public boolean onPreRun() {
                return false;
            }

            @Override
            public void onPostRun(Object... params) {
                dissWaittingDialog();
                // Only status "0" fills the text; any other status, or a failed request, shows a
                // failure toast.
                if(params[0] instanceof HuangLiRes){
                    HuangLiRes huangLiRes = (HuangLiRes) params[0];
                    // Only the string status "0" counts as success; any other value falls to the
                    // failure toast.
                    if(huangLiRes.status.equals("0")){
                        HuangLiResult huangLiResult = huangLiRes.huangLiResult;
                        // These lists are printed through ArrayList.toString, so each appears
                        // bracketed and comma-separated, such as [a, b].
                        ArrayList<String> suici = huangLiResult.suici;
                        ArrayList<String> yi = huangLiResult.yi;
                        ArrayList<String> ji = huangLiResult.ji;
                        //将获取到的数据设置到对应的控件上
                        String content = "阳历:"+ huangLiResult.yangli+"\n\n"+
                                "农历:"+huangLiResult.nongli+"\n\n"+
                                "星座:"+huangLiResult.star+"\n\n"+
                                "胎神:"+huangLiResult.taishen+"\n\n"+
                                "五行:"+huangLiResult.wuxing+"\n\n"+
                                "冲:"+huangLiResult.chong+"\n\n"+
                                "煞:"+huangLiResult.sha+"\n\n"+
                                "生肖:"+huangLiResult.shengxiao+"\n\n"+
                                "吉日:"+huangLiResult.jiri+"\n\n"+
                                "值日:"+huangLiResult.zhiri+"\n\n"+
                                "凶神:"+huangLiResult.xiongshen+"\n\n"+
                                "吉神宜趋:"+huangLiResult.jishenyiqu+"\n\n"+
                                "财神:"+huangLiResult.caishen+"\n\n"+
                                "喜神:"+huangLiResult.xishen+"\n\n"+
                                "福神:"+huangLiResult.fushen+"\n\n"+
                                "岁次:"+suici.toString()+"\n\n"+
                                "宜:"+yi.toString()+"\n\n"+
                                "忌:"+ji.toString()+"\n\n"+
                                "星期:"+huangLiResult.week;
                        // Replaces any earlier text, so only the latest query is shown.
                        mTvContent.setText(content);
                    }else{
                        Toast.makeText(mContext,"查询失败!",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(mContext,"查询失败!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailUI(Object... params) {

            }
        },String.valueOf(year),String.valueOf(month),String.valueOf(dayOfMonth));
    }
}
