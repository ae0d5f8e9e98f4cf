/*
 * Routes the app's HTTP requests through one place. Screens post a NetEvent on the EventBus;
 * onNetWorkEventOn sends it and replies with a NetResEvent on success or an APIError event on
 * failure. The static helpers instead return Rx observables that callers subscribe to, and they
 * build request bodies from the last position, direction, speed and business status kept in
 * AppPreferences. Each path shows the loading view over the current activity before the call and
 * hides it on the first result or on error, where a snackbar shows the message. Network work is
 * subscribed on the io scheduler and results are observed on the Android main thread.
 */
package com.tellavel.tuyue.driver.data.center;

import android.app.Activity;

import com.google.gson.Gson;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.API;
import com.tellavel.tuyue.driver.data.APIError;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.event.NetEvent;
import com.tellavel.tuyue.driver.data.center.event.NetResEvent;
import com.tellavel.tuyue.driver.model.billing.RangeBean;
import com.tellavel.tuyue.driver.utils.CodeUtils;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.LoadingView;
import com.tellavel.tuyue.driver.utils.LogUtils;
import com.tellavel.tuyue.driver.utils.ScreenManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络交互统一处理中转
 */
public class NetCenter {
    /**
     * Shared instance, created lazily by getInstance on its first call and reused afterwards.
     */
    private static NetCenter INSTANCE;

    public static NetCenter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NetCenter();
        }
        return INSTANCE;
    }

    final String TAG = NetCenter.class.getSimpleName();


    /**
     * Observer that keeps the request name from the NetEvent, so the result event it posts in
     * onNext is tagged with that name.
     */
    abstract class NameObserver<T> implements Observer<T> {
        String name;

        public NameObserver(String name) {
            this.name = name;
        }
    }

    /**
     * Must be called before any NetEvent is posted, or onNetWorkEventOn never receives it;
     * unRegister stops delivery.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收网络请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkEventOn(final NetEvent event) {
        // The subscription runs on the main thread (ThreadMode.MAIN), so the loading view can be
        // shown directly here; it is skipped when no activity is current.
        Activity activity = ScreenManager.getScreenManager().currentActivity();
        if (activity != null) {
            LoadingView.show(activity, R.string.loading);
        }
        // The "token" url is a login request: the password in params is hashed with CodeUtils.md5
        // before sending, and "phone" is passed as the user name. Any other url goes through the
        // generic post branch below.
        if (event.url.equals("token")) {

            String psw = (String) event.params.get("password");
            final String password = CodeUtils.md5(psw);
            // Here the reply is unwrapped by API.getResponseAction after observeOn, so that step
            // runs on the main thread.
            API.instance().getToken(password, (String) event.params.get("phone"), "password")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(API.getResponseAction())
                    .subscribe(new Observer<JSONObject>() {
                        @Override
                        public void onCompleted() {
                            LoadingView.hide();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Each failure hides the loading view and shows its message in a
                            // snackbar. It is then re-posted as an APIError, and other throwables
                            // are wrapped with code -1, so EventBus subscribers only handle one
                            // error type.
                            LoadingView.hide();
                            Activity activity = ScreenManager.getScreenManager().currentActivity();
                            if (activity != null) {
                                APP.getInstance().snackBar(activity.getWindow().getDecorView(), e.getMessage());
                            }
                            if (e instanceof APIError) {
                                EventBus.getDefault().post(e);
                            } else {
                                EventBus.getDefault().post(new APIError(-1, e.getMessage()));
                            }

                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // Token replies are posted without a request name, unlike the generic
                            // branch.
                            EventBus.getDefault().post(new NetResEvent(jsonObject));
                        }
                    });

        } else {
            // Used when the event has no params, so API.post always gets a map.
            Map<String, Object> emptyParams = new HashMap<String, Object>();
            // Here flatMap sits before the thread switches, so unwrapping runs before results hop
            // to the main thread; only the subscriber callbacks below are moved to main.
            API.instance().post(event.url, event.params != null ? event.params : emptyParams)
                    .flatMap(API.getResponseAction())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NameObserver<JSONObject>(event.name) {
                        @Override
                        public void onCompleted() {
                            LoadingView.hide();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same error handling as the token branch: hide, snackbar, then
                            // re-post as an APIError.
                            LoadingView.hide();
                            Activity activity = ScreenManager.getScreenManager().currentActivity();
                            if (activity != null) {
                                APP.getInstance().snackBar(activity.getWindow().getDecorView(), e.getMessage());
                            }
                            if (e instanceof APIError) {
                                EventBus.getDefault().post(e);
                            } else {
                                EventBus.getDefault().post(new APIError(-1, e.getMessage()));
                            }


                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // this.name is the NameObserver field set from event.name, so
                            // listeners can match the reply to the request that produced it.
                            EventBus.getDefault().post(new NetResEvent(this.name, jsonObject));


                        }
                    });
        }
    }

    /**
     * Shared Gson, used only by post to log request bodies.
     */
    private static Gson mGSON = new Gson();

    /**
     * Builds a position report from stored preferences and posts it to the upload-location URL. No
     * loading view is shown and the reply is not unwrapped, so subscribers get the raw JSONObject.
     * lastLocation is stored as "lat,lng,elevation": "31.2,121.5,8" sends lat 31.2, lng 121.5 and
     * elevation 8, and with nothing stored the default "0,0,0" sends zeros.
     */
    public static rx.Observable<JSONObject> uploadLocation() {
        AppPreferences appPreferences = new AppPreferences(APP.getInstance());
        String bizStatus = appPreferences.getString("bizStatus", "0");
        String location = appPreferences.getString("lastLocation", "0,0,0");
        String lat = location.split(",")[0];
        String lng = location.split(",")[1];
        String elevation = location.split(",")[2];
        // Direction and speed are read as strings and default to "0".
        String direction = appPreferences.getString("Direction", "0");
        String speed = appPreferences.getString("Speed", "0");


        Map<String, Object> mPostParams = new HashMap<String, Object>();
        mPostParams.put("lat", lat);
        mPostParams.put("lng", lng);
        mPostParams.put("elevation", elevation);
        mPostParams.put("direction", direction);
        mPostParams.put("speed", speed);
        mPostParams.put("bizStatus", bizStatus);
        // warnStatus and vehStatus are always sent as the fixed value 1.
        mPostParams.put("warnStatus", 1);
        mPostParams.put("vehStatus", 1);
        return API.instance().post(UrlUtils.getUploadLocationUrl(), mPostParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports arrival at the destination. getConvertedLocation first resolves the current place
     * name, and only inside its flatMap is the body built and posted to the arrived URL. A failed
     * place-name lookup therefore ends the chain before any arrival post is sent. totalPrice fills
     * totalPrice, factPrice, price and linePrice, while most other fee fields are fixed constants.
     */
    public static rx.Observable<JSONObject> orderArrived(final double mMileage, final String orderID, final List<RangeBean> detail, final String totalPrice, final double tripTime, final double tripMile) {
        return getConvertedLocation().flatMap(new Func1<String, rx.Observable<JSONObject>>() {
            @Override
            public rx.Observable<JSONObject> call(String s) {
                AppPreferences appPreferences = new AppPreferences(APP.getInstance());
                // Records bizStatus 3 in preferences as soon as the place name arrives, before the
                // request is sent; it stays set even if the post then fails.
                appPreferences.put("bizStatus", 3);
                String location = appPreferences.getString("lastLocation", "0,0,0");
                String lat = location.split(",")[0];
                String lng = location.split(",")[1];
                String elevation = location.split(",")[2];
                String direction = appPreferences.getString("Direction", "0");
                String speed = appPreferences.getString("Speed", "0");
                Map<String, Object> mPostParams = new HashMap<String, Object>();
                mPostParams.put("fact_dest_lat", lat);
                mPostParams.put("fact_dest_lng", lng);
                mPostParams.put("fact_dest_place", s);
                mPostParams.put("id", orderID);
                // Mileage is sent as a string, e.g. 12.5 becomes "12.5", while tripTime and
                // tripMile go as numbers.
                mPostParams.put("mileage", String.valueOf(mMileage));
                mPostParams.put("detail", detail);
                mPostParams.put("totalPrice", totalPrice);
                mPostParams.put("elevation", elevation);
                mPostParams.put("direction", direction);
                mPostParams.put("speed", speed);
                mPostParams.put("bizStatus", 3);
                mPostParams.put("warnStatus", 1);
                mPostParams.put("vehStatus", 1);
                mPostParams.put("waitMile", 0.5);//等待里程
                mPostParams.put("waitTime", 300);// 等待时间
                mPostParams.put("driveTime", tripTime);//行车时间
                mPostParams.put("driverTripMile", tripMile);//行车里程
                mPostParams.put("bookModel", "一汽大众");
                mPostParams.put("model", "一汽大众");
                mPostParams.put("factPrice", totalPrice);
                mPostParams.put("price", totalPrice);
                mPostParams.put("cashPrice", 0.00);
                mPostParams.put("lineName", "支付宝");
                mPostParams.put("linePrice", totalPrice);
                mPostParams.put("posName", "");
                mPostParams.put("posPrice", 0.0);
                mPostParams.put("benfitPrice", 0.0);
                mPostParams.put("bookTip", 0.0);
                mPostParams.put("passengerTip", 2.0);
                mPostParams.put("peakUpPrice", 0.0);
                mPostParams.put("nightUpPrice", 0.0);
                mPostParams.put("farUpPrice", 0.0);
                mPostParams.put("otherUpPrice", 0.0);
                mPostParams.put("encrypt", 1);

                // base_price comes from the first range's price bean; an empty list or a missing
                // bean sends "0".
                if (detail.size() > 0 && detail.get(0).getPricesBean() != null) {
                    mPostParams.put("base_price", detail.get(0).getPricesBean().getBase_price());
                } else {
                    mPostParams.put("base_price", "0");

                }
                // Logs the full body, including the detail list, before posting.
                LogUtils.loge("post params = " + new Gson().toJson(mPostParams));
                return API.instance().post(UrlUtils.getArrivedUrl(), mPostParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * Same flow as orderArrived, but for taxi orders. totalPrice feeds price, totalPrice and
     * cashPrice, while totalFinalPrice feeds taxiPrice and factPrice. It sends no driverTripMile,
     * uses a different encrypt value and sends integer zeros for the surcharge fields.
     */
    public static rx.Observable<JSONObject> taxiOrderArrived(final double mMileage, final String orderID, final List<RangeBean> detail, final String totalPrice, final String totalFinalPrice, final double tripTime) {
        return getConvertedLocation().flatMap(new Func1<String, rx.Observable<JSONObject>>() {
            @Override
            public rx.Observable<JSONObject> call(String s) {
                AppPreferences appPreferences = new AppPreferences(APP.getInstance());
                // As in orderArrived, bizStatus 3 is stored locally before the request goes out.
                appPreferences.put("bizStatus", 3);
                String location = appPreferences.getString("lastLocation", "0,0,0");
                String lat = location.split(",")[0];
                String lng = location.split(",")[1];
                String elevation = location.split(",")[2];
                String direction = appPreferences.getString("Direction", "0");
                String speed = appPreferences.getString("Speed", "0");
                Map<String, Object> mPostParams = new HashMap<String, Object>();
                mPostParams.put("fact_dest_lat", lat);
                mPostParams.put("fact_dest_lng", lng);
                mPostParams.put("fact_dest_place", s);
                mPostParams.put("id", orderID);
                mPostParams.put("mileage", String.valueOf(mMileage));
                mPostParams.put("detail", detail);

                mPostParams.put("totalPrice", totalPrice);
                mPostParams.put("taxiPrice", totalFinalPrice);
                mPostParams.put("waitMile", 0.5);//等待里程
                mPostParams.put("waitTime", 300);// 等待时间
                mPostParams.put("driveTime", tripTime);//行车时间
                mPostParams.put("bookModel", "一汽大众");
                mPostParams.put("model", "一汽大众");
                mPostParams.put("factPrice", totalFinalPrice);
                mPostParams.put("price", totalPrice);
                mPostParams.put("cashPrice", totalPrice);
                mPostParams.put("lineName", "");
                mPostParams.put("linePrice", 0);
                mPostParams.put("posName", "");
                mPostParams.put("posPrice", 0);
                mPostParams.put("benfitPrice", 0);
                mPostParams.put("bookTip", 0);
                mPostParams.put("passengerTip", 1.5);
                mPostParams.put("peakUpPrice", 0);
                mPostParams.put("nightUpPrice", 0);
                mPostParams.put("farUpPrice", 0);
                mPostParams.put("otherUpPrice", 0);
                mPostParams.put("encrypt", 3);
                mPostParams.put("elevation", elevation);
                mPostParams.put("direction", direction);
                mPostParams.put("speed", speed);
                mPostParams.put("bizStatus", 3);
                mPostParams.put("warnStatus", 1);
                mPostParams.put("vehStatus", 1);


                // Unlike orderArrived, a null detail list is tolerated here and also sends "0" as
                // base_price.
                if (detail != null && detail.size() > 0 && detail.get(0).getPricesBean() != null) {
                    mPostParams.put("base_price", detail.get(0).getPricesBean().getBase_price());
                } else {
                    mPostParams.put("base_price", "0");

                }
                LogUtils.loge("post params = " + new Gson().toJson(mPostParams));
                return API.instance().post(UrlUtils.getArrivedUrl(), mPostParams)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * Turns the stored coordinates into a place name. Only the first two parts of lastLocation are
     * kept, e.g. "31.2,121.5,8" becomes "31.2,121.5", and these are sent to a reverse-geocoding
     * endpoint asking for JSON. API.getLoactionResponseAction unwraps the reply into the String
     * emitted downstream. The loading view is shown when this method is called, not when the
     * observable is subscribed.
     */
    public static rx.Observable<String> getConvertedLocation() {
        AppPreferences appPreferences = new AppPreferences(APP.getInstance());
        String[] lastLocation = appPreferences.getString("lastLocation", "0,0").split(",");
        String result = lastLocation[0] + "," + lastLocation[1];
        Activity activity = ScreenManager.getScreenManager().currentActivity();
        if (activity != null) {
            LoadingView.show(activity, R.string.loading);
        }
        return API.instance().getLocationInformation("http://api.map.baidu.com/geocoder/v2/", "YOUR_BAIDU_MAP_AK", "renderReverse", result, "json", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(API.getLoactionResponseAction())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingView.hide();
                        Activity activity = ScreenManager.getScreenManager().currentActivity();
                        if (activity != null) {
                            APP.getInstance().snackBar(activity.getWindow().getDecorView(), throwable.getMessage());
                        }
                    }
                }).doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Hides the loading view once the place name arrives; any request chained
                        // after this shows no loading view of its own.
                        LoadingView.hide();
                    }
                });

    }

    /**
     * Observable form of the token request in onNetWorkEventOn. It hashes psw with CodeUtils.md5
     * and passes userName with the literal "password" as the third argument. Nothing is posted to
     * the EventBus: the caller receives the reply or the error through its own subscriber.
     */
    public static rx.Observable<JSONObject> getToken(String userName, String psw) {
        Activity activity = ScreenManager.getScreenManager().currentActivity();
        if (activity != null) {
            LoadingView.show(activity, R.string.loading);
        }
        String password = CodeUtils.md5(psw);
        return API.instance().getToken(password, userName, "password")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(API.getResponseAction())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadingView.hide();
                        Activity activity = ScreenManager.getScreenManager().currentActivity();
                        if (activity != null) {
                            // APIError messages are shown as they are; any other throwable shows
                            // the generic net_error string instead of its own message.
                            if (throwable instanceof APIError) {
                                APP.getInstance().snackBar(activity.getWindow().getDecorView(), throwable.getMessage());
                            } else {
                                APP.getInstance().snackBar(activity.getWindow().getDecorView(), CommonUtils.getString(R.string.net_error));
                            }
                        }
                    }
                }).doOnNext(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject jsonObject) {
                        // Hides the loading view on the first reply; the unwrapped JSON passes to
                        // the caller unchanged.
                        LoadingView.hide();
                    }
                });
    }

    /**
     * Generic request for screens that subscribe themselves. It logs the url and body, shows the
     * loading view only when isShow is true, sends an empty map when mParams is null, and unwraps
     * the reply with API.getResponseAction. It returns a raw Observable, so callers must cast the
     * items, which are JSONObjects after unwrapping.
     */
    public static rx.Observable post(String url, Map<String, Object> mParams, boolean isShow) {
        Activity activity = ScreenManager.getScreenManager().currentActivity();
        if (activity != null && isShow) {
            LoadingView.show(activity, R.string.loading);
        }
        LogUtils.loge("post url = " + url);
        LogUtils.loge("post content = " + mGSON.toJson(mParams));
        return API.instance().post(url, mParams == null ? Collections.EMPTY_MAP : mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(API.getResponseAction())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The hide runs whether or not isShow showed the view, so any loading view
                        // that is already on screen is cleared too.
                        LoadingView.hide();
                        Activity activity = ScreenManager.getScreenManager().currentActivity();
                        if (activity != null) {
                            if (throwable instanceof APIError) {
                                APP.getInstance().snackBar(activity.getWindow().getDecorView(), throwable.getMessage());
                            } else {
                                APP.getInstance().snackBar(activity.getWindow().getDecorView(), CommonUtils.getString(R.string.net_error));
                            }
                        }
                    }
                }).doOnNext(new Action1<JSONObject>() {
                    @Override
                    public void call(JSONObject jsonObject) {
                        LoadingView.hide();
                    }
                });
    }

    /**
     * Shorthand for post with isShow false, so no loading view is shown.
     */
    public static rx.Observable post(String url, Map<String, Object> mParams) {
        return post(url, mParams, false);
    }
}
