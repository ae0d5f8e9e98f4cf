/*
 * Starts the app's shared services once per process and exposes them through a static instance.
 * onCreate stores the instance and sets up speech synthesis. It then initializes NetCenter,
 * ShareData, CommonUtils, push, the image loader and crash reporting, in that order. The crash
 * strategy reopens MainActivity when a crash is handled, and it tags reports with scene 2000 or
 * 1000 depending on the configOnline string. The speech, snackbar and toast helpers depend on
 * state set in onCreate, so they only work after it has run.
 */
package com.tellavel.tuyue.driver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.ShareData;
import com.tellavel.tuyue.driver.utils.SnackbarUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.LinkedHashMap;
import java.util.Map;

public class APP extends Application {

    private Context mContext;
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static APP INSTANCE;
    private Toast mToast;
    /**
     * True only when R.string.configOnline equals "1"; it then selects scene tag 2000 instead of
     * 1000.
     */
    boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        INSTANCE = this;
        initSpeak();
        NetCenter.getInstance().register();
        ShareData.init(this);
        // CommonUtils must be initialized before the configOnline check below, which reads the
        // string through it, and before any snackBar call.
        CommonUtils.init(getResources());
        JPushInterface.init(this);
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        ImageLoader.getInstance().init(builder.build());
        if (("1").equals(CommonUtils.getString(R.string.configOnline))){
            isDebug = true;
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int i, String s, String s1, String s2) {
                // Shows a toast and relaunches MainActivity. Starting an activity from the
                // application context requires FLAG_ACTIVITY_NEW_TASK.
                Toast.makeText(APP.getInstance(), "数据异常，页面即将关闭", Toast.LENGTH_LONG).show();

                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("Key", "Value");
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int i, String s, String s1, String s2) {
                try {
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        });
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        if (isDebug) {
            CrashReport.setUserSceneTag(this, 2000);
        } else {
            CrashReport.setUserSceneTag(this, 1000);
        }

    }

    SpeechSynthesizer mTts;

    private void initSpeak() {

        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");

        // mTts is set only here, so speak, stopSpeak and destroyTTSService must not be called
        // before onCreate.
        mTts = SpeechSynthesizer.createSynthesizer(this, null);

        // Voice, speed, volume and engine are set once here and apply to every later speak call.
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");

        mTts.setParameter(SpeechConstant.SPEED, "60");

        mTts.setParameter(SpeechConstant.VOLUME, "80");

        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

    }

    public static APP getInstance() {
        return INSTANCE;
    }

    public void speak(String word) {
        mTts.startSpeaking(word, null);
    }

    public void destroyTTSService(){
        mTts.destroy();
    }

    public void snackBar(View view, String msg) {
        // A null or empty message is replaced by a fixed emoticon, so the snackbar never shows
        // blank text.
        SnackbarUtil.LongSnackbar(view, TextUtils.isEmpty(msg) ? "┏ (゜ω゜)=☞" : msg, -1, CommonUtils.getColor(R.color.black))
                .show();
    }

    public void snackBar(View view, int msg) {
        SnackbarUtil.LongSnackbar(view, CommonUtils.getString(msg), -1, CommonUtils.getColor(R.color.black)).show();
    }


    public void stopSpeak() {
        mTts.stopSpeaking();
    }

    /**
     * One Toast is reused: it is created on the first call, and after that only its text is
     * replaced. Each call therefore updates the same toast rather than creating another.
     */
    public void showMessage(String s) {
        if (mToast == null) {
            mToast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        }
        mToast.setText(s);
        mToast.show();
    }

    /**
     * Same reuse as the String version, with res read as a string resource id.
     */
    public void showMessage(int res) {
        if (mToast == null) {
            mToast = Toast.makeText(this, res, Toast.LENGTH_SHORT);
        }
        mToast.setText(res);
        mToast.show();
    }
}
