/*
 * Shows one pushed order as a narrow dialog activity, speaks its text and closes itself after a
 * visible 30-second countdown. The static show() decides what to do when a new push arrives: if
 * the current screen's class is named "NewOrderDialog" and the last dialog started more than 5
 * seconds ago, it replaces that screen; if it started more recently, the push is saved as JSON in
 * app preferences. onDestroy picks that saved push up and starts the next dialog. startNewDialog
 * stores the start time that show() checks, and ScreenManager's stack is how show() finds the
 * current screen.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ActivityDialogVoicePromptBinding;
import com.tellavel.tuyue.driver.model.PushRushOrderBean;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.ScreenManager;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;

public class VoicePromptDialog extends Activity {

    ActivityDialogVoicePromptBinding mDataBinding;
    /**
     * The order from the latest intent; onNewIntent replaces it.
     */
    PushRushOrderBean mData;
    static int count = 0;
    private int instanceNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_dialog_voice_prompt);
        mDataBinding.setHandler(this);
        // count is static and shared by every instance. instanceNumber keeps this instance's number
        // only for the destroy logs.
        count++;
        instanceNumber = count;
        // Pushed here and popped in onDestroy, so ScreenManager's current activity can be this
        // dialog while it is open.
        ScreenManager.getScreenManager().pushActivity(this);
        resize();
        setData(getIntent());
        // Runs even when setData has already called finish for a missing order; the finishing
        // screen still gets its ticks.
        initHandler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A second order sent to a running dialog replaces the shown one and resets the count to
        // 30. The tick chain already running carries on, so the next tick shows 29.
        setData(intent);
        super.onNewIntent(intent);
    }


    private void setData(Intent intent) {
        mTimeRemain = TIME_REMAIN;
        mData = intent.getParcelableExtra(Constants.PARAM1);
        if (mData != null) {
            mDataBinding.setOrder(mData);
            APP.getInstance().speak(mData.getSpeakString(this));
        } else {
            finish();
        }
    }

    private void resize() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dialog width is four fifths of the screen width, e.g. 1080 px gives 864 px.
        params.width = CommonUtils.getScreenWidth() * 4 / 5;
        getWindow().setAttributes(params);
    }

    final int TIME_REMAIN = 30;
    int MSG_REFRESH = 1;
    int mTimeRemain = TIME_REMAIN;
    WeakHandler mWeakHandler;

    private void initHandler() {

        // Each tick lowers the count and reschedules itself one second later. Starting at 30, the
        // ticks show 29 down to 0, and the tick after "0" reaches -1 and finishes, about 31
        // seconds after start.
        mWeakHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_REFRESH) {

                    mTimeRemain--;
                    if (mTimeRemain >= 0) {
                        mWeakHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
                        mDataBinding.secondRemain.setText(String.valueOf(mTimeRemain));
                    } else {
                        finish();
                    }

                    return true;
                }
                return false;
            }
        });
        mWeakHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenManager.getScreenManager().popActivity(this);
        Log.d("hhh","destroy"+instanceNumber);
        AppPreferences appPre =
                new AppPreferences(APP.getInstance());
        try {
            // 关闭时如有缓存的推送，则接着显示
            String pushDataStrInSp = appPre.getString(Constants.PUSH_DATA);
            if(!TextUtils.isEmpty(pushDataStrInSp)){
                Log.d("hhh","destroy_show_sp"+instanceNumber);
                // The slot is emptied before the next dialog starts, so a cached push is shown
                // once.
                PushRushOrderBean pushData = new Gson().fromJson(
                        pushDataStrInSp, PushRushOrderBean.class);
                appPre.put(Constants.PUSH_DATA,"");
                startNewDialog(pushData,this,appPre);
            }
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static void show(PushRushOrderBean data) {
        Activity act = ScreenManager.getScreenManager().currentActivity();
        AppPreferences appPre =
                new AppPreferences(APP.getInstance());
        Log.d("hhh","show");
        // The check matches the class name as text, so only a screen with that exact simple name
        // is replaced.
        if (act != null && "NewOrderDialog".equals(act.getClass().getSimpleName())
                ) {
            try {
                Log.d("hhh","show_if");
                long lastTime = appPre.getLong(Constants.LAST_TASK_IN_TIME);
                long curTime = System.currentTimeMillis();
                // 上一个弹窗显示超过5秒才替换，否则先缓存推送
                if(curTime-lastTime>5000) {
                    Log.d("hhh","show_if_show");
                    act.finish();
                    startNewDialog(data, act, appPre);
                }else{
                    Log.d("hhh","show_if_save");
                    String pushDataStr = new Gson().toJson(data);
                    // There is one slot, so a later cached push overwrites an earlier one that has
                    // not been shown yet.
                    appPre.put(Constants.PUSH_DATA, pushDataStr);
                }
            } catch (ItemNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("hhh","show_else");
            // act may be null here, which startNewDialog handles.
            startNewDialog(data,act,appPre);
        }
    }

    private static void startNewDialog(PushRushOrderBean data,Activity act,AppPreferences appPre){
        long curTime = System.currentTimeMillis();
        // This stored time is the base for show()'s 5-second rule.
        appPre.put(Constants.LAST_TASK_IN_TIME, curTime);
        // With no screen open (the app in the background) the dialog starts from the application.
        Context context = act != null ? act : APP.getInstance();
        Intent intent = new Intent(context, VoicePromptDialog.class);
        intent.putExtra(Constants.PARAM1, data);
        if (act == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Bound from the layout through setHandler(this). Stops speech and closes; onDestroy then
     * shows any cached push.
     */
    public void orbmitOrder(View view) {
        APP.getInstance().stopSpeak();
        finish();
    }
}
