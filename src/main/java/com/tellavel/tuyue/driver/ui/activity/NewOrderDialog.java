/*
 * Shows an incoming order as a dialog-sized activity that reads the order aloud and counts down
 * from TIME_REMAIN seconds, closing itself at the end unless the driver grabs or dismisses the
 * order first. The static show method decides how a new order reaches the screen. If no
 * NewOrderDialog is current, it starts one. If one is current and the last start was more than 5
 * seconds ago, it finishes that dialog and starts another. Otherwise it parks the order as JSON in
 * Tray preferences under PUSH_DATA. onDestroy drains that single slot by starting a dialog for the
 * parked order, and LAST_TASK_IN_TIME holds the last start time.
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
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityDialogNewOrderBinding;
import com.tellavel.tuyue.driver.model.PushRushOrderBean;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.LogUtils;
import com.tellavel.tuyue.driver.utils.ScreenManager;

import java.util.HashMap;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class NewOrderDialog extends Activity {
    ActivityDialogNewOrderBinding mDataBinding;
    //todo 可设置的地方
    final int TIME_REMAIN = 30;
    /**
     * The message code for the one-second countdown tick.
     */
    int MSG_REFRESH = 1;
    /**
     * Seconds left on screen; setData resets it for each new order.
     */
    int mTimeRemain = TIME_REMAIN;
    PushRushOrderBean mData;
    WeakHandler mWeakHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_dialog_new_order);
        mDataBinding.setHandler(this);

        // count is static and only grows, so each instance gets a distinct number for its log
        // lines.
        count++;
        instanceNumber=count;

        // Registering here is what lets show() see this dialog as ScreenManager's current
        // activity; onDestroy pops it.
        ScreenManager.getScreenManager().pushActivity(this);




        resize();
        setData(getIntent());
        initHandler();

    }
    private int instanceNumber = 0;
    static int count = 0;
    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent on an existing instance restarts the count and replaces the order. The tick
        // chain already running continues, so initHandler is not called again.
        setData(intent);
        super.onNewIntent(intent);
    }

    private void setData(Intent intent) {
        mTimeRemain = TIME_REMAIN;
        // If no order arrives under PARAM1, the dialog closes immediately.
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
        // Width is four fifths of the screen, multiplied before dividing: 1080 * 4 / 5 = 864 px.
        params.width = CommonUtils.getScreenWidth() * 4 / 5;
        getWindow().setAttributes(params);
    }

    private void initHandler() {
        mWeakHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Trace: the count starts at 30, and the first tick after one second shows 29. The
                // tick that shows 0 still schedules one more tick; that next tick makes the count
                // -1 and finishes. The dialog therefore closes about 31 seconds after it opens.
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
                // Other message codes are left unhandled.
                return false;
            }
        });
        // Starts the chain; each tick schedules the next until the count drops below zero.
        mWeakHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ScreenManager.getScreenManager().popActivity(this);


        Log.d("hhh","destroy"+instanceNumber);
        AppPreferences appPre = new AppPreferences(APP.getInstance());
        try {
            // getString throws ItemNotFoundException if PUSH_DATA was never written; the catch
            // skips the replay.
            String pushDataStrInSp = appPre.getString(Constants.PUSH_DATA);
            if(!TextUtils.isEmpty(pushDataStrInSp)){
                Log.d("hhh","destroy_show_sp"+instanceNumber);
                PushRushOrderBean pushData = new Gson().fromJson(pushDataStrInSp, PushRushOrderBean.class);
                // Clearing the slot before starting keeps the next dialog's onDestroy from
                // replaying the same order.
                appPre.put(Constants.PUSH_DATA,"");
                startNewDialog(pushData,this,appPre);
            }
        } catch (ItemNotFoundException e) {
            e.printStackTrace();
        }
    }





    public static void show(final PushRushOrderBean data){

        Activity act = ScreenManager.getScreenManager().currentActivity();

        AppPreferences appPre = new AppPreferences(APP.getInstance());

        Log.d("hhh","show");

        // Matches on the simple class name of whatever ScreenManager reports as current.
        if(act!=null && "NewOrderDialog".equals(act.getClass().getSimpleName())){

            Log.d("hhh","show_if");

            try {




                //如果上一次启动的时间和此次启动时间超过5秒 就直接关闭当前页面启动新页面
                long lastTime = appPre.getLong(Constants.LAST_TASK_IN_TIME);
                long curTime = System.currentTimeMillis();

                // Example: last start at 10000 ms and now 16000 ms gives a difference of 6000, so
                // the current dialog is replaced; at 13000 ms the difference is 3000, so the order
                // is parked. If LAST_TASK_IN_TIME was never stored, getLong throws and the catch
                // skips both branches.
                if(curTime - lastTime > 5000){

                    Log.d("hhh","show_if_show");


                    //原有页面直接finish
                    act.finish();

                    //启动新的页面
                    startNewDialog(data, act, appPre);
                }else{


                    Log.d("hhh","show_if_save");

                    //凡是走这到逻辑的判定为 push_data sp文件里边最多只存一个对象
                    //因为此时上一个任务刚启动 新任务到来 就直接替换sp文件里的内容 上一个任务时不会在读取sp里的订单数据的 也就不会出现死循环的问题

                    //存到sp文件里
                    String pushDataStr = new Gson().toJson(data);
                    // Overwrites any order already parked, so only the newest one waits.
                    appPre.put(Constants.PUSH_DATA,pushDataStr);

                }


            } catch (ItemNotFoundException e) {
                e.printStackTrace();
            }
        }else{

            Log.d("hhh","show_else");
            // act may be null here; startNewDialog then falls back to the application context.
            startNewDialog(data, act, appPre);
        }


    }

    private static void startNewDialog(PushRushOrderBean data, Activity act, AppPreferences appPre) {

        //存储当前启动的时间
        long curTime = System.currentTimeMillis();
        // Recorded before the start so the next show call can apply the 5-second rule.
        appPre.put(Constants.LAST_TASK_IN_TIME,curTime);



        // With no screen open (the app in the background) the dialog starts from the application.
        Context context = act != null ? act : APP.getInstance();
        Intent intent = new Intent(context, NewOrderDialog.class);
        intent.putExtra(Constants.PARAM1, data);
        if (act == null) {
            // Android requires NEW_TASK when an activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public void grabOrderCommit(View v) {
        AppPreferences appPreferences = new AppPreferences(APP.getInstance());
        // Marks the driver as taking an order (bizStatus 2) locally before the request is sent.
        appPreferences.put("bizStatus", 2);

        // Expected to hold "lat,lng,elevation"; the default "0,0,0" supplies all three parts that
        // the indexes below read.
        final String latLngStr = appPreferences.getString("lastLocation","0,0,0");
        String[] split = latLngStr.split(",");
        String latitude = split[0];
        String longtitude = split[1];
        String elevation = split[2];

        String direction = appPreferences.getString("Direction","0");
        String speed = appPreferences.getString("Speed","0");

        Map<String, Object> params = new HashMap<>();
        params.put("latitude",latitude);
        params.put("longtitude",longtitude);
        params.put("elevation",elevation);
        params.put("direction",direction);
        params.put("speed",speed);
        // mData is the order most recently delivered by setData.
        params.put("id", mData.order_id);
        params.put("bizStatus", 2);//bizStatus(1待命车，2接单，3上车，4接单车)
        params.put("warnStatus", 1);//warnStatus(1无警告，2车况警告，3路况警告，4意外警告)
        params.put("vehStatus", 1);//vehStatus(1空车，2重车)

        NetCenter.post(UrlUtils.grabOrder(), params).subscribe(new Subscriber() {
            private boolean result;

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.toast(NewOrderDialog.this, CommonUtils.getString(R.string.grab_order_failure));
                finish();
            }

            @Override
            public void onNext(Object o) {
                try {
                    // If parsing fails, result stays false and the failure toast is shown.
                    result = new JSONObject(o.toString()).getJSONObject("data").getBoolean("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Both outcomes close the dialog; only failure shows a toast.
                if (result) {
                    finish();
                } else {
                    LogUtils.toast(NewOrderDialog.this, CommonUtils.getString(R.string.grab_order_failure));
                    finish();
                }
            }
        });
    }

    public void orbmitOrder(View v) {
        // Stops the spoken announcement before dismissing.
        APP.getInstance().stopSpeak();
        finish();
    }
}
