/*
 * Shows a trip order on a map before pickup and lets the driver either start the pickup or cancel
 * the order. initData starts the map tracker, shows the cancel menu item, and gets the trip from a
 * parcel extra or fetches it by order id. processing wires the slide switch and subscribes to a
 * location stream that fills the pickup fields. Sliding the switch on posts the start request with
 * the waiting distance and time, and a successful response records bizStatus and opens billing.
 * Cancelling goes through a reason popup, then a post that closes the screen when it succeeds.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.billing_amap.AmapUtil;
import com.tellavel.tuyue.driver.data.billing_amap.BillingModule;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityOrderStartBinding;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.view.SlideSwitchView;
import com.tellavel.tuyue.driver.ui.view.popupwindow.BasePopupWindow;
import com.tellavel.tuyue.driver.ui.view.popupwindow.CancleOrderReasonWindow;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;

import org.json.JSONObject;

import rx.Subscriber;

public class OrderStartActivity extends BaseActivity {


    /*Amap*/
    AmapUtil ampUtil;

    private MapView mMapView;
    private AMap mAMap;
    //response
    private String latitude; // 实际上车点的纬度
    private String longtitude; // 实际上车点的经度
    private String placeDetail; // 实际上车点的详细地址
    private String elevation; // 海拔
    private String direction; // 方向
    private String speed; // 速度
    //取消订单
    private String cancleOrderRemark; // 取消理由

    /**
     * Assigned in initView; initData, processing and the network callbacks all dereference it, so
     * none of them may run before initView.
     */
    ActivityOrderStartBinding mDataBinding;
    /**
     * Stays null until the parcel extra is read or the getOrderInfo response arrives; startPick
     * and cancleOrder check for null and show a loading snack bar instead of posting.
     */
    private TripBean mTripBean;

    @Override
    public int setContentView() {
        return R.layout.activity_order_start;
    }

    @Override
    public void initTitle() {
        setMainTitle(getString(R.string.pre_start_title));
    }

    @Override
    protected void invalidateMenu() {
        // The first menu entry is reused as the cancel action; invalidateOptionsMenu asks the
        // system to rebuild the menu so the new title and visibility appear.
        MenuItem menuItem = menuList.get(0);
        menuItem.setTitle("取消订单");
        menuItem.setVisible(true);
        menuList.set(0, menuItem);
        invalidateOptionsMenu();
    }

    @Override
    public void menuClick1() {
        super.menuClick1();
        CancleOrderReasonWindow mCancleOrderReasonWindow = new CancleOrderReasonWindow(getWindow().getDecorView(), this);
        mCancleOrderReasonWindow.setChooseResultListener(new BasePopupWindow.ChooseResultListener() {
            @Override
            public void onSelected(Object... data) {
                // Only the first value from the popup is used; String.valueOf turns a null
                // selection into the text "null" rather than failing.
                cancleOrderRemark = String.valueOf(data[0]);
                cancleOrder();
            }
        });
        mCancleOrderReasonWindow.showInCenter();
    }

    @Override
    public void initView() {
        enableBack();
        mDataBinding = getDataBinding();
    }


    @Override
    public void initData() {
        // ampUtil
        ampUtil = new AmapUtil(this, (MapView) findViewById(R.id.map1));
        mAMap = ampUtil.getAmap();
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        mMapView = ampUtil.getMapView();
        ampUtil.start();


        invalidateMenu();//loadMenu
        Intent mIntent = getIntent();
        // An order id in PARAM2 takes precedence, so a parcel in PARAM1 is ignored whenever both
        // extras are present.
        if (mIntent.hasExtra(Constants.PARAM2)) {
            String orderID = mIntent.getStringExtra(Constants.PARAM2);
            getOrderInfo(orderID);
        } else {
            mTripBean = mIntent.getParcelableExtra(Constants.PARAM1);
            mDataBinding.setTrip(mTripBean);
        }

    }

    @Override
    public void processing() {
        mDataBinding.viewSlideSwitch.setOnSwitchStateChangeListener(new SlideSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean state) {
                if (state){
                    startPick();
                }
            }
        });

        // Each emission refreshes the pickup fields: the emitted string becomes the address, while
        // the coordinates and motion values come from stored preferences.
        NetCenter.getConvertedLocation().subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.loge(e.toString());
            }

            @Override
            public void onNext(String s) {
                AppPreferences appPreferences = new AppPreferences(APP.getInstance());
                // The stored value is split on commas into latitude, longitude and elevation, so
                // "30.5,114.3,20" gives latitude "30.5", longitude "114.3" and elevation "20";
                // when nothing is stored, the default yields "0" for all three.
                String[] split = appPreferences.getString("lastLocation", "0,0,0").split(",");
                latitude = split[0];
                longtitude = split[1];
                elevation = split[2];
                direction = appPreferences.getString("Direction", "0");
                speed = appPreferences.getString("Speed", "0");
                placeDetail = s;
            }
        });
    }

    /**
     * 开始上客
     */
    private void startPick() {
        // Stops the tracker that initData started, so that getDistances and getTime below report
        // the waiting accumulated up to this moment.
        ampUtil.stop();
        // The order itself may still be loading when it was opened by id.
        if (mTripBean == null) {
            APP.getInstance().snackBar(getWindow().getDecorView(), R.string.loading);
        } else if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longtitude) || TextUtils.isEmpty(placeDetail)) {
            APP.getInstance().snackBar(getWindow().getDecorView(), R.string.location_service_error);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mTripBean.getId());
            params.put("fact_start_place", placeDetail);
            params.put("fact_start_lat", latitude);
            params.put("fact_start_lng", longtitude);
            params.put("elevation", elevation);
            params.put("direction", direction);
            params.put("speed", speed);
            // bizStatus is sent as 1, and the same value is written locally in onNext only after
            // the server accepts.
            params.put("bizStatus", 1);
            params.put("warnStatus", 1);
            params.put("vehStatus", 1);
            // The waiting distance is sent as a string, while the waiting time is passed as
            // getTime returns it.
            params.put("waitMile", String.valueOf(ampUtil.getDistances()));//等待里程
            params.put("waitTime", ampUtil.getTime());//等待时间
            NetCenter.post(UrlUtils.startTripUrl(), params).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Switched back, so that the driver can slide again.
                    mDataBinding.viewSlideSwitch.setSwitchState(false);
                }

                @Override
                public void onNext(Object o) {
                    // The local bizStatus and billing follow only once the server accepts the start.
                    new AppPreferences(APP.getInstance()).put("bizStatus", 1);
                    BillingModule.openBillingPage(OrderStartActivity.this, mTripBean);
                }
            });
        }
    }

    /**
     * 取消订单
     */
    private void cancleOrder() {
        // Same guard as in startPick, because the popup can be opened while an order fetched by id
        // is still loading.
        if (mTripBean == null) {
            APP.getInstance().snackBar(getWindow().getDecorView(), R.string.loading);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", mTripBean.getId());
        params.put("remark", cancleOrderRemark);
        NetCenter.post(UrlUtils.getCancleOrder(), params).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The screen closes only on a successful response; onError does nothing, so after
                // a failure the driver stays here and can choose a reason again.
                finish();
            }
        });
    }

    /**
     * 获取订单信息
     *
     * @param orderID 订单id
     */
    private void getOrderInfo(String orderID) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", orderID);
        NetCenter.post(UrlUtils.getOrderInfo(), params).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JSONObject object) {
                // Parses the response's data object into a TripBean and rebinds the view; this
                // also clears the null guards in startPick and cancleOrder.
                mTripBean = new Gson().fromJson(object.optJSONObject("data").toString(), TripBean.class);
                mDataBinding.setTrip(mTripBean);
            }
        });
    }


}
