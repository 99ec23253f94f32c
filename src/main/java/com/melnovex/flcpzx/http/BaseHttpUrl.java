/*
 * Holds every HTTP endpoint the app requests as a compile-time string constant. Several are built
 * by appending a path to baseUrl, so changing baseUrl moves all of those together. The endpoints
 * on port 8080 write their host in full rather than using huaHuiBaseUrl, so changing that constant
 * alone moves none of them. Because the values are constant expressions, Java inlines them into
 * calling classes, which must be recompiled after an edit.
 */
package com.melnovex.flcpzx.http;

public class BaseHttpUrl {
    public static final String baseUrl = "http://203.0.113.10";
    /*user login interface */
    public static final String appUserLoginInterfaceUrl = baseUrl + "/chargingPile/appuser/appUserLogin.do";//用户登录
    public static final String getAuthCodeInterfaceUrl = baseUrl + "/chargingPile/appuser/getAuthCode.do";//获取验证码
    public static final String phoneInterfaceUrl = "http://api.jisuapi.com/mobileluck/query";//手机号吉凶查询
    public static final String getHuangLiUrl = "http://api.jisuapi.com/huangli/date";//获取黄历信息接口
    public static final String teasingTypeInterfaceUrl = baseUrl + "/chargingPile/appTeasing/teasing.do";//段子类型
    public static final String isCustomerInterfaceUrl = "http://appmgr.example/frontApi/getAboutUs";
    public static final String updateAppInterfaceUrl = baseUrl + "/chargingPile/appPageData/getAppLatest.do";//获取版本升级信息
    public static final String getVersionUpdateInterfaceUrl = "http://203.0.113.20:8080/hhwy/index/getNewversion.do";//获取版本信息更新接口
    public static final String submitFeedbackInterfaceUrl = "http://203.0.113.20:8080/hhwy/index/submitFeedback.do";//意见反馈接口
    public static final String loginIndexInterfaceUrl = "http://203.0.113.20:8080/hhwy/qdUser/login.do";//登录接口
    public static final String sendSMSIndexInterfaceUrl = "http://203.0.113.20:8080/hhwy/qdUser/sendSMS.do";//发送验证码接口
    public static final String huaHuiBaseUrl = "http://203.0.113.20:8080";
    /**
     * Despite its name, this holds the URL of a text file, not a flag.
     */
    public static final String isSuccess = "http://bucket-one.example/BaiDuFuLiCaiPiaoResultRes.txt";
    public static final String openHistoryInterFaceUrl = "http://lottery-history.example/index.php";//开奖历史查询接口
    public static final String flcpzxInterFaceUrl = "http://bucket-two.example/FuLiCaiPiaoResultRes.txt";


    public static final String userInfoInterfaceUrl = baseUrl + "/chargingPile/appuser/userInfo.do";//个人中心获取用户信息
    public static final String caipiaoHistory = "http://api.jisuapi.com/caipiao/history";
    /**
     * Paging is fixed in the query string at pageNo=1 and pageSize=20, so every request asks for
     * the same first page; other pages need a different URL.
     */
    public static final String dataUrl = "http://m.zhcw.com/clienth5.do?transactionType=8021&pageNo=1&pageSize=20&busiCode=300203&src=0000100001%7C6000003060";//双色球历史数据
    public static final String locationInterfaceUrl = "http://m.zhcw.com/clienth5.do?transactionType=300304&src=0000100001%7C6000003060";//获取彩票地区信息接口
    public static final String locationOpenInterfaceUrl = "http://m.zhcw.com/clienth5.do?dqId=5&transactionType=300305&src=0000100001%7C6000003060";//获取地区开奖信息接口

}
