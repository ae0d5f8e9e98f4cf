/*
 * Runs the in-trip meter screen for a driver's order. It reads the trip from the launching intent,
 * takes the fee fields from the price tier for the start time, starts or resumes range billing and
 * trace recording, and shows elapsed time, distance and price over a map. Distance arrives as
 * DistanceEvent posts on EventBus; each one updates the distance label, passes the metres to
 * RangeUtils when it exists, and redraws the price through calculate. A one-second handler loop
 * redraws the elapsed time and, every eleventh tick, asks TraceUtils to check it is alive. Ending
 * the trip goes through a confirm dialog: metered orders send the computed price, while orders of
 * car category 5 ask the driver to type the price in.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.badoo.mobile.util.WeakHandler;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.APIError;
import com.tellavel.tuyue.driver.data.billing_amap.AmapUtil;
import com.tellavel.tuyue.driver.data.billing_amap.RangeUtils;
import com.tellavel.tuyue.driver.data.billing_amap.TraceUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.data.receiver.DistanceEvent;
import com.tellavel.tuyue.driver.model.CarSpecialPricesBean;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.ScreenManager;
import com.tellavel.tuyue.driver.utils.TimeUtils;

import java.math.BigDecimal;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BillingActivity
        extends Activity {

    /**
     * Intent keys; this activity itself reads only INTENT_ORDER_BEAN, from inside the bundle extra
     * stored under Constants.PARAM1.
     */
    public static final String INTENT_ORDER_STATUS = "order_status";
    public static final String INTENT_ORDER_START_TIME = "intent_order_start_time";
    public static final String INTENT_ORDER_BEAN = "order_bean";
    public static final String INTENT_BASIC_FEE = "base_fee";
    public static final String INTENT_LONG_FEE = "long_fee";
    public static final String INTENT_LONG_MILE = "long_mile";
    public static final String INTENT_MILE_FEE = "mile_fee";
    public static final String INTENT_MINUTE_FEE = "mintue_fee";
    public static final String INTENT_ORDER_ID = "order_id";

    public static final String TAG = BillingActivity.class.getSimpleName();
    TextView mTxtTotalPrice, mTxtTotalTime, mTxtTotalDistance, mOrderCompleteButton;
    private AMap mAMap;
    private MapView mMapView;
    AmapUtil ampUtil;

    private Double mOtherPrice;
    /**
     * Filled from the current price tier in initDatas only for metered orders; for category-5
     * orders they stay null.
     */
    private Double mFeeBasic, mFeeMile, mFeeMinute, mFeeLong;
    private Double mLowSpeedPricePerMinute;
    private Double mPeakPriceStartMile, mPeakUnitPrice;
    private Double mNightPricePerMile, mNightPricePerMinute;
    private Double mMileLong;

    /**
     * Trip distance in kilometres (metres / 1000.0), sent to the server when the order is
     * finished.
     */
    private double mMileage = 0;
    /**
     * Metres from the latest DistanceEvent; startBilling passes it to calculate, so it is 0 on a
     * fresh start unless an event has already arrived.
     */
    private int mDistance = 0;

    private TripBean mOrderBean;
    private long mStartTime;
    private String mOrderID;

    private RangeUtils mRangeUtils;

    private TraceUtils mTraceUtils;
    AppPreferences mAppPreferences;
    DistanceReceiver mDistanceReceiver;
    /**
     * Set when the order has no start time; startBilling then starts billing and tracing afresh
     * instead of resuming them.
     */
    private boolean isNewOrder = false;

    /** 是否是计价单 */
    private boolean isNeedPriceCount = true;

    boolean isConnected = false;
    boolean isRegister = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        ScreenManager.getScreenManager().pushActivity(this);

        EventBus.getDefault().register(this);
        mTraceUtils = TraceUtils.getInstance(this);

        findViews();

        ampUtil = new AmapUtil(this, (MapView) findViewById(R.id.map));
        mAMap = ampUtil.getAmap();
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The map view must receive the activity's onCreate, with the saved state, before it can
        // draw; onDestroy forwards the matching call.
        ampUtil.getMapView().onCreate(savedInstanceState);
        mMapView = ampUtil.getMapView();
        ampUtil.start();
        initDatas();
        // initDatas calls finish() for a metered order without a price list; mRangeUtils is then
        // still null, so billing must not start.
        if (isFinishing()) {
            return;
        }
        startBilling();
    }

    private void initDatas() {
        Intent intent = getIntent();
        // Requires a bundle extra under Constants.PARAM1 that holds the order bean; if either is
        // missing this line throws NullPointerException.
        mOrderBean = intent.getBundleExtra(Constants.PARAM1).getParcelable(INTENT_ORDER_BEAN);

        /** 车型分类为5时不需要计价 */
        isNeedPriceCount = 5 != mOrderBean.getCar().getCar_category_id();

        String rentStartTimeStr = mOrderBean.getStart_time();
        mOrderID = mOrderBean.getId();
        try {
            mAppPreferences = new AppPreferences(APP.getInstance());
            // 没有上车时间时视为新订单，从当前时间开始计费
            mStartTime = TimeUtils.getTimeStamp(rentStartTimeStr);
            if (TextUtils.isEmpty(rentStartTimeStr)) {
                mStartTime = System.currentTimeMillis();
                isNewOrder = true;
            }
            // The stored start time is written back as 0 once the server answers a finish request.
            mAppPreferences.put(Constants.RENT_START_TIME, mStartTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A metered order with a null or empty price list cannot be priced, so the screen shows a
        // message and closes.
        if (isNeedPriceCount && (mOrderBean.getCar_special_prices() == null
                || mOrderBean.getCar_special_prices().size() <= 0)) {
            APP.getInstance().showMessage(R.string.no_correct_price_info);
            finish();
        } else {
            if (isNeedPriceCount) {
                // The tier for mStartTime supplies the single fee fields, while RangeUtils gets
                // the whole list.
                CarSpecialPricesBean curPriceBean = TripBean.getCurPriceBean(mStartTime,
                        mOrderBean.getCar_special_prices());

                mRangeUtils = new RangeUtils(mOrderBean.getCar_special_prices());

                mFeeBasic = curPriceBean.getBase_price();
                mFeeMile = curPriceBean.getMile_price();
                mFeeMinute = curPriceBean.getMinutes_price();
                mFeeLong = curPriceBean.getLong_price();
                mMileLong = curPriceBean.getLong_mile();
            } else {
                // Orders without metering have no unit price to show.
                findViewById(R.id.price_unit)
                        .setVisibility(View.GONE);
            }

        }
    }

    private void findViews() {
        mTxtTotalPrice = (TextView) findViewById(R.id.totalPrice);
        mTxtTotalTime = (TextView) findViewById(R.id.totalTime);
        mTxtTotalDistance = (TextView) findViewById(R.id.totalDistance);

        mOrderCompleteButton = (TextView) findViewById(R.id.orderComplete);
        mOrderCompleteButton.setOnClickListener(mOrderCompleteListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * A new order starts range billing at mStartTime and starts tracing; an existing order resumes
     * both. If the resume observable emits false, billing restarts from mStartTime. Trace resume
     * runs inside the callback, so it follows the resume result. The final calculate shows an
     * initial price before any distance arrives.
     */
    private void startBilling() {
        startRefreshTime();
        if (isNewOrder) {
            if (isNeedPriceCount) {
                mRangeUtils.startBilling(mStartTime);
            }
            mTraceUtils.start(mOrderID);
        } else {
            if (isNeedPriceCount) {
                Observable<Boolean> ob = mRangeUtils.resumeBilling();
                ob.subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (!result) {
                            mRangeUtils.startBilling(mStartTime);
                        }
                        mTraceUtils.resume(mOrderID);
                    }
                });
            } else {
                mTraceUtils.resume(mOrderID);
            }
        }
        ampUtil.start();
        calculate(mDistance);
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register in onCreate, and stopRefreshTime drops the queued
        // tick so the one-second loop ends with the screen.
        super.onDestroy();
        ScreenManager.getScreenManager().popActivity(this);
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        stopRefreshTime();
        mTraceUtils.destroy();
    }

    /**
     * Rounds half up to two decimals. BigDecimal(double) uses the exact binary value: 3.14159
     * gives 3.14, but 2.675 is stored just below 2.675 and gives 2.67.
     */
    private double siSheWuRu(double in) {
        return new BigDecimal(in).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The price is element 0 of RangeUtils.caculate(), rounded to two decimals; unmetered orders
     * show a fixed text instead.
     */
    private void calculate(int distance) {

    if(isNeedPriceCount){
            double[] result = mRangeUtils.caculate();
            mTxtTotalPrice.setText(String.valueOf(siSheWuRu(result[0])));
        }else{
            mTxtTotalPrice.setText(R.string.no_need_price_count);
        }
    }

    private final int MSG_REFRESH = 0x01;

    /**
     * Sends the first tick at once; each tick then schedules the next, so one call keeps the loop
     * running.
     */
    void startRefreshTime() {
        mHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Removing the pending message ends the loop, because only a running tick schedules the next
     * one.
     */
    void stopRefreshTime() {
        mHandler.removeMessages(MSG_REFRESH);
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        // Ticks since the last liveness check; reaching 11 runs the check and resets it, so the
        // check runs about every 11 seconds.
        int mSpentTime = 0;

        @Override
        public boolean handleMessage(Message msg) {
            // Elapsed time is always measured from mStartTime, so a resumed order shows time since
            // its original start.
            mTxtTotalTime.setText(TimeUtils.buildTime(mStartTime,
                    System.currentTimeMillis()));
            // The next tick is queued before the liveness check runs.
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH, 1000);
            if(++mSpentTime>10) {
                mSpentTime = 0;
                mTraceUtils.checkIsAlive(BillingActivity.this);
            }
            return true;
        }
    });

    View.OnClickListener mOrderCompleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isNeedPriceCount) {
                finishOrder();
            } else {
                finishTaxiOrder();
            }
        }
    };

    /**
     * Back does not call super, so it never leaves the screen directly; it opens the same finish
     * dialog as the button.
     */
    @Override
    public void onBackPressed() {
        if (isNeedPriceCount) {
            finishOrder();
        } else {
            finishTaxiOrder();
        }
    }

    void finishOrder() {
        // Distance and time are read when the dialog opens, not when the driver confirms.
        final String tripDistance = String.valueOf(ampUtil.getDistances());
        final String tripTime = ampUtil.getTime();
        new AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(R.string.confirm_order_arrived)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ampUtil.stop();
                        // Sends kilometres, the range list, the price text currently shown, and
                        // the map's time and distance parsed as doubles.
                        NetCenter.orderArrived(mMileage, mOrderID,
                                mRangeUtils.getRangeList(),
                                mTxtTotalPrice.getText().toString(), Double.valueOf(tripTime),
                                Double.valueOf(tripDistance))
                                .subscribe(new Subscriber<JSONObject>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // APIError messages are shown as they are; any other
                                        // failure shows a generic network error.
                                        APP.getInstance().snackBar(getWindow().getDecorView(),
                                                e instanceof APIError ? e.getMessage() : getString(R.string.net_error));
                                    }

                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        try {
                                            // Runs for any response that reaches onNext, whatever
                                            // its code.
                                            mAppPreferences.put(Constants.RENT_START_TIME, 0);
                                        } catch (Exception e) {
                                            Log.v(TAG, "oh no！stop billing failed!");
                                            e.printStackTrace();
                                        }
                                        // Code 0 means accepted: local trace and range data are
                                        // cleared and screens close back to MainActivity;
                                        // otherwise the server's msg is shown.
                                        if (jsonObject.optInt("code", -1) == 0) {
                                            mTraceUtils.clearCache();
                                            mRangeUtils.clearLocalData();
                                            ScreenManager.getScreenManager()
                                                    .closeUntilThisActivity("MainActivity");
                                        } else {
                                            Toast.makeText(BillingActivity.this,
                                                    jsonObject.optString("msg", ""),
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    void finishTaxiOrder() {

        LinearLayout linearLayout = new LinearLayout(this);
        // The dialog's content is 6/7 of the screen width: on a 1080 px screen, 925 px (integer
        // division of 6480 by 7).
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                CommonUtils.getScreenWidth() * 6 / 7,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        final EditText editText = new EditText(BillingActivity.this);
        // Numeric keypad with a decimal point, so the driver types only a price.
        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        params.leftMargin = 20;
        params.rightMargin = 20;
        params.bottomMargin = 20;
        editText.setLayoutParams(params);
        linearLayout.addView(editText);
        new AlertDialog.Builder(this).setTitle(R.string.app_name).setView(linearLayout)
                .setMessage(R.string.input_correct_price)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // An empty field only shows a hint; the dialog still closes, and the
                        // driver must open it again.
                        if (TextUtils.isEmpty(editText.getText().toString())) {
                            APP.getInstance().snackBar(getWindow().getDecorView(),
                                    R.string.input_correct_price);
                        } else {
                            // The typed text is passed twice, in two price arguments; unmetered
                            // orders never create RangeUtils, so the range list is sent as null.
                            NetCenter.taxiOrderArrived(mMileage, mOrderID,
                                    mRangeUtils == null ? null : mRangeUtils.getRangeList(),
                                    editText.getText().toString(), editText.getText().toString(),
                                    Double.valueOf(ampUtil.getTime()))
                                    .subscribe(new Subscriber<JSONObject>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            APP.getInstance().snackBar(getWindow().getDecorView(),
                                                    e instanceof APIError ? e.getMessage() : getString(R.string.net_error));
                                        }

                                        @Override
                                        public void onNext(JSONObject jsonObject) {
                                            try {
                                                mAppPreferences.put(Constants.RENT_START_TIME,
                                                        0);
                                            } catch (Exception e) {
                                                Log.v(TAG, "oh no！stop billing failed!");
                                                e.printStackTrace();
                                            }
                                            if (jsonObject.optInt("code", -1) == 0) {
                                                mTraceUtils.clearCache();
                                                ScreenManager.getScreenManager()
                                                        .closeUntilThisActivity("MainActivity");
                                            } else {
                                                Toast.makeText(BillingActivity.this,
                                                        jsonObject.optString("msg", ""),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });

                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Scans every running service and compares fully qualified class names; the first match
     * returns true.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With the default posting thread mode this runs on the posting thread, and it updates views.
     * Example: 850 shows as 850 plus the metre unit; 2500 gives mMileage 2.5 and shows 2.5 plus
     * the kilometre unit.
     */
    @Subscribe
    public void onDistance(DistanceEvent event) {
        mDistance = event.distance;
        int distance = event.distance;
        mMileage = distance / 1000.0;
        if (distance < 1000) {
            mTxtTotalDistance.setText(distance + getString(R.string.m));
        } else {
            mTxtTotalDistance.setText(mMileage + getString(R.string.km));
        }
        // Unmetered orders have no RangeUtils, so only the labels are updated for them.
        if(mRangeUtils != null)
            mRangeUtils.allocatDistance(distance);
        calculate(distance);
    }

    /**
     * 通过广播接收行驶距离并更新计价
     */
    private class DistanceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents that carry a distance extra are handled; the handling matches
            // onDistance but leaves mDistance unchanged.
            if (intent.hasExtra("distance")) {
                int distance = intent.getIntExtra("distance", 0);
                mMileage = distance / 1000.0;
                if (distance < 1000) {
                    mTxtTotalDistance.setText(distance + getString(R.string.m));
                } else {
                    mTxtTotalDistance.setText(mMileage + getString(R.string.km));
                }
                mRangeUtils.allocatDistance(distance);
                calculate(distance);
            }
        }
    }

}
