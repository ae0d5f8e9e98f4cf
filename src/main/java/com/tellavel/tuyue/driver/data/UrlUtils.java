/*
 * Builds full endpoint URLs as strings, each by joining the base URL with a fixed path. Most of
 * them also append the stored login token as a query parameter. The online or debug base is picked
 * once, when the class loads, from a string resource. The token is read from AppPreferences on
 * every call, so a URL built before a token is saved ends in an empty "token=".
 */
package com.tellavel.tuyue.driver.data;

import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.utils.CommonUtils;

import net.grandcentrix.tray.AppPreferences;

public class UrlUtils {

    /**
     * Set once at class load. Only the exact resource value "1" selects the online base; any other
     * value selects the debug one, and changing it needs a fresh process.
     */
    static boolean IS_ONLINE = isOnline();

    private static boolean isOnline() {
       if("1".equals(CommonUtils.getString(R.string.configOnline))){
           return true;
       }else {
           return false;
       }
    }
    private static final String BASE_URL = "http://driver-api.example";
    private static final String BASE_URL_DEBUG = "http://driver-api.example";

    public static String getBaseUrl(){
        return IS_ONLINE ? BASE_URL : BASE_URL_DEBUG;
    }

    /**
     * Created on first use from the application instance and shared by every later URL build.
     */
    private static AppPreferences mSP;

    private static String getTokenUrl(String functionName) {
        if (mSP == null) {
            mSP = new AppPreferences(APP.getInstance());
        }
        // For example, getUserInfoUrl() gives the base + "/staff/staff/self?token=" + the saved
        // token, with nothing after "token=" when no token is saved.
        return (IS_ONLINE ?BASE_URL:BASE_URL_DEBUG) + functionName +"?token="+ mSP.getString("token","");
    }
    private static String getUrlWithoutToken(String functionName) {
        if (mSP == null) {
            mSP = new AppPreferences(APP.getInstance());
        }
        return  (IS_ONLINE ?BASE_URL:BASE_URL_DEBUG) + functionName;
    }
    //APP检查更新
    public static String checkVersion() {
        return getTokenUrl("/common/staff/check_version");
    }
    //专车司机信息接口 老接口
    public static String getUserInfoUrl(){
        return getTokenUrl("/staff/staff/self");
    }
    //司机信息接口 新接口
    public static String getUserInfoUrlPro(){
        return getTokenUrl("/staff/staff/info");
    }

    //订单列表
    public static String getOrderListUrl(){
        return getTokenUrl("/staff/special/order/mines");
    }

    //开始行程
    public static String startTripUrl(){
        return getTokenUrl("/staff/special/order/trip");
    }

    //上传专车司机位置
    public static String getUploadLocationUrl(){
        return getTokenUrl("/staff/staff/position");
    }

    //上传行程订单的位置
    public static String getUpDateOrderLocationUrl(){
        return getTokenUrl("/staff/staff/order/position");
    }

    //到达修改行程状态
    public static String getArrivedUrl(){
        return getTokenUrl("/staff/special/order/arrived");
    }

    //上下班
    public static String getOnlineUrl(){
        return getTokenUrl("/staff/staff/online");
    }
    //换班
    public static String getHandOverUrl(){
        return getTokenUrl("/staff/staff/handover");
    }

    //取消订单
    public static String getCancleOrder(){
        return getTokenUrl("/staff/special/order/cancel");
    }

    //专车订单抢单接口
    public static String grabOrder(){
        return getTokenUrl("/staff/special/order/grab");
    }

    //专车司机专享订单详情
    public static String getOrderInfo(){
        return getTokenUrl("/staff/special/order/info");
    }

    //修改个人中心的密码
    public static String getUpdatePswUrl(){
        return getTokenUrl("/staff/staff/update_pwd");
    }

    public static String getQiNiuUpToken(){
        return getTokenUrl("/staff/staff/uptoken");
    }
    public static String getSetAvatarUrl(){
        return getTokenUrl("/staff/staff/update_info");
    }
    //转入记录
    public static String getTransferInRecordUrl(){
        return getTokenUrl("/staff/staff/transfer_in_record");
    }

    /**
     * Unlike checkVersion, this goes to the user path and sends no token.
     */
    public static String getUpdateUrl() {
        return getUrlWithoutToken("/common/user/check_version");
    }
//    忘记密码：发送验证码
    public static String getPswPhoneCodeUrl() {
        return getUrlWithoutToken("/common/staff/send_forgetpwd_code");
    }
//   忘记密码
    public static String getModifyPswUrl() {
        return getUrlWithoutToken("/common/staff/update_pwd");
    }
}
