/*
 * Records a driver's trip for an order. High-accuracy AMap fixes at a 4-second interval are each
 * posted to the server and appended to a point list stored under "last_points". In parallel, an
 * AMap trace session feeds sampled points into a second list stored under "trace_points". That
 * second list is sent to a processed-trace query, and onFinished passes the returned distance to
 * EventBus and the optional IDistanceCallback. A new instance reloads both lists from storage;
 * start clears them, resume keeps them, destroy releases the clients, and checkIsAlive rebuilds
 * them.
 */
package com.tellavel.tuyue.driver.data.billing_amap;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.data.receiver.DistanceEvent;
import com.tellavel.tuyue.driver.utils.ShareData;
import com.tellavel.tuyue.driver.utils.ToastSingle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.AppPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Serves both as the location listener and as the listener for processed-trace queries, so both
 * kinds of result update the same object's state.
 */
public class TraceUtils implements AMapLocationListener, TraceListener {

    private static final String TAG = TraceUtils.class.getSimpleName();

    private AMapLocationClient mLocationClient;
    private LBSTraceClient mQueryTraceClient;
    private LBSTraceClient lbsTraceClient;
    /**
     * Raw fixes of the current trip, written to storage under "last_points" after every append.
     */
    private List<TraceLocation> mListPoint;
    /**
     * Two points taken from each trace update, stored under "trace_points" and sent as a whole for
     * each distance query.
     */
    private List<TraceLocation> mTraceListPoint;
    TraceLocation mTraceLocationOrigin;
    TraceLocation mTraceLocationTrace;
    final int INTERVAL = 4000;
    /**
     * Line IDs given to queryProcessedTrace; onFinished matches on them to tell the two kinds of
     * result apart.
     */
    private static final int ORIGIN_TRACE_ID = 1;
    private static final int FILTER_TRACE_ID = 2;
    private String orderID;
    /**
     * Stays 0 until the first good fix, which checkIsAlive relies on.
     */
    private long mLastLocationTime = 0;

    private Gson mGson = new Gson();

    /**
     * Last accepted origin distance, used by onFinished as the base for its jump check.
     */
    private int originDistance; // 原始距离
    private int traceDistance; // 过滤后的距离
    private int posCount = 0;

    private float lastTraceMaxSpeed = 0; // trace 上一个点的最大速度
    private float lastTraceAverageSpeed = 0; //trace上一个点的平均速度
    private float lastOriginMaxSpeed = 0; //origin 上一个点最大速度;
    private float lastOriginAverageSpeed = 0; //origin 上一个点的平均速度

    private long originLastTimeStamp = 0; // 原始定位数据时间戳
    private long traceLastSpaceTimeStamp = 0; // 过滤后计算距离的时间戳
    private IDistanceCallback mIDistanceCallback;
    Context mContext;

    /**
     * Builds a new object on every call rather than sharing one, so each call creates its own
     * clients and reloads the stored lists.
     */
    public static TraceUtils getInstance(Context ctx) {
        return new TraceUtils(ctx);
    }

    private TraceUtils(Context ctx) {
        mContext = ctx;
        // In a newly built object this field is always null, so the clients are always created
        // here.
        if (mLocationClient == null) {
            // init amap client
            mLocationClient = new AMapLocationClient(ctx);

            // amap trace client
            mQueryTraceClient = LBSTraceClient.getInstance(ctx);
            lbsTraceClient = LBSTraceClient.getInstance(ctx);

            initAmapLocation();
            initData();
        }
    }

    private void initAmapLocation() {
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //定位间隔为4秒。
        mLocationOption.setInterval(INTERVAL);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(this);
    }

    private void initData() {
        // Both keys are rewritten as points arrive, so a new instance picks up the points of a
        // trip that is still in progress.
        String jsonString = ShareData.getShareStringData("last_points");
        String jsonTraceString = ShareData.getShareStringData("trace_points");
        Type type = new TypeToken<ArrayList<TraceLocation>>() {
        }.getType();// 创建list泛型
        // If the first parse throws, the second parse is skipped and that list also starts empty.
        // Either way, the null checks below leave both list fields non-null.
        try {
            mListPoint = new Gson().fromJson(jsonString, type);
            mTraceListPoint = new Gson().fromJson(jsonTraceString, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (mListPoint == null) {
            mListPoint = new ArrayList<>();
        }
        if (mTraceListPoint == null) {
            mTraceListPoint = new ArrayList<>();
        }
    }

    /**
     * 开启行程
     */
    public void start(String mOrderID) {
        orderID = mOrderID;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
            // Unlike resume, start clears both lists so a new order does not inherit the last
            // trip's points. Resetting the timestamps makes the first speed check measure from
            // now.
            mListPoint.clear();
            mTraceListPoint.clear();

            originLastTimeStamp = System.currentTimeMillis();
            traceLastSpaceTimeStamp = System.currentTimeMillis();
            traceStart();
        }
    }

    public void resume(String mOrderID) {
        orderID = mOrderID;
        if (mLocationClient != null) {
            // The reloaded lists are kept, so an interrupted trip goes on adding to its earlier
            // points.
            mLocationClient.startLocation();
            originLastTimeStamp = System.currentTimeMillis();
            traceLastSpaceTimeStamp = System.currentTimeMillis();
            traceStart();
        }
    }

    private void traceStart() {
        lbsTraceClient.startTrace(new TraceStatusListener() {
            @Override
            public void onTraceStatus(List<TraceLocation> locations, List<LatLng> rectifications, String errorInfo) {
                // At least five points are needed, because the loop below reads the last five.
                if (locations != null && locations.size() > 4) {

                    // With 10 locations, indexes 6 and 8 are kept.
                    int pos1 = locations.size() - 4;
                    int pos2 = locations.size() - 2;

                    mTraceListPoint.add(locations.get(pos1));
                    mTraceListPoint.add(locations.get(pos2));

                    lastTraceMaxSpeed = locations.get(locations.size() - 1).getSpeed();
                    // Each addition is truncated to int. Speeds 3.7, 4.2, 5.9, 2.1 and 6.0 give
                    // running sums 3, 7, 12, 14 and 20, and integer division by 5 gives an average
                    // of 4.
                    int speedSum = 0;
                    for (int i = 0; i < 5; i++) {
                        mTraceLocationTrace = locations.get(locations.size() - 1 - i);
                        if (lastTraceMaxSpeed < mTraceLocationTrace.getSpeed())
                            lastTraceMaxSpeed = mTraceLocationTrace.getSpeed();
                        speedSum = (int) (speedSum + mTraceLocationTrace.getSpeed());
                    }
                    lastTraceAverageSpeed = speedSum / 5;
                    String traceStr = mGson.toJson(mTraceListPoint);
                    ShareData.setShareStringData("trace_points", traceStr);
                    // The whole sampled list is sent each time, so the reply covers the trip so
                    // far.
                    getDistance(FILTER_TRACE_ID, mTraceListPoint);
                }
            }
        });
    }


    /**
     * Only the stored raw fixes are emptied; "trace_points" and both in-memory lists stay as they
     * are.
     */
    public void clearCache() {
        ShareData.setShareStringData("last_points", "");
    }

    /**
     * The null check makes a second call do nothing. start and resume do nothing until
     * checkIsAlive sets the clients up again.
     */
    public void destroy() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(TraceUtils.this);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            // The trace session is stopped, but lbsTraceClient itself is kept until checkIsAlive
            // replaces it.
            lbsTraceClient.stopTrace();
            mQueryTraceClient = null;
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Only error-free fixes refresh this time, so checkIsAlive measures from the last
                // good fix.
                mLastLocationTime = System.currentTimeMillis();
                upDatePos(aMapLocation);
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setLatitude(aMapLocation.getLatitude());
                traceLocation.setLongitude(aMapLocation.getLongitude());
                traceLocation.setTime(aMapLocation.getTime());//如果时间不合法，轨迹纠偏返回结果不准确
                traceLocation.setSpeed(aMapLocation.getSpeed());
                traceLocation.setBearing(aMapLocation.getBearing());
                // The full list is serialized after each append, so storage holds every fix since
                // start.
                mListPoint.add(traceLocation);
                ShareData.setShareStringData("last_points", mGson.toJson(mListPoint));
            } else {
                Log.e(TAG, "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * 更新位置
     *
     * @param aMapLocation
     */
    private void upDatePos(final AMapLocation aMapLocation) {
        // bizStatus falls back to "0" when nothing is stored.
        String bizStatus = new AppPreferences(APP.getInstance()).getString("bizStatus", "0");
        Map<String, Object> params = new HashMap<>();
        params.put("lat", aMapLocation.getLatitude());
        params.put("lng", aMapLocation.getLongitude());
        params.put("order_id", orderID);
        params.put("elevation", aMapLocation.getAltitude());
        params.put("direction", aMapLocation.getBearing());
        params.put("speed", aMapLocation.getSpeed());
        params.put("bizStatus", bizStatus);
        params.put("warnStatus", 1);
        params.put("vehStatus", 1);
        // The subscriber ignores both replies and errors, so a failed upload is not retried and
        // local recording goes on.
        NetCenter.post(UrlUtils.getUpDateOrderLocationUrl(), params).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JSONObject data) {
            }
        });
    }

    private void getDistance(int lineID, List<TraceLocation> traceList) {
        // Results come back later to onFinished or onRequestFailed on this object, with lineID
        // identifying the list.
        mQueryTraceClient.queryProcessedTrace(lineID, traceList, 1, this);
    }

    @Override
    public void onRequestFailed(int i, String s) {
        Log.e(TAG, "onRequestFailed:" + s);
    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    /**
     * 通过服务端地图 计算距离
     *
     * @param lineID
     * @param linePoints
     * @param distance
     * @param waitingTime
     */
    @Override
    public void onFinished(int lineID, List<LatLng> linePoints, int distance, int waitingTime) {

        int finalDistance = 0;
        long curTimeStamp = System.currentTimeMillis();
        if (ORIGIN_TRACE_ID == lineID) {
            // Whole seconds since the last origin result was handled.
            int timeSpace = (int) ((curTimeStamp - originLastTimeStamp) / 1000);
            int maxDifDistance = (int) (lastOriginMaxSpeed * timeSpace * 1.5);
            int difDistance = distance - originDistance;
            // Example: with originDistance 1000, a max speed of 10 and 20 seconds, growth of up to
            // 300 is accepted, so 1200 stands. A result of 1500, or a shrink to 900, is replaced
            // by 1000 + 8 × 20 = 1160 when the average speed is 8.
            if (difDistance >= 0 && difDistance <= maxDifDistance) {
                finalDistance = distance;
            } else {
                finalDistance = originDistance + (int) (lastOriginAverageSpeed * timeSpace);
            }
            ToastSingle.showToast("原始距离 = " + distance + "  修正距离 = " + finalDistance + " ， 最大速度= " + lastOriginMaxSpeed
                    + " ， 平均速度 = " + lastOriginAverageSpeed + "  ， 时间间隔 = " + timeSpace, APP.getInstance());
            originDistance = finalDistance;
            originLastTimeStamp = curTimeStamp;
            String str = mGson.toJson(linePoints);
            ShareData.setShareStringData("origin_filter_points", str);
        } else if (FILTER_TRACE_ID == lineID) {
            // The filtered distance is passed on exactly as returned, without the speed check.
            EventBus.getDefault().post(new DistanceEvent(distance));
            if (mIDistanceCallback != null) {
                mIDistanceCallback.onDistance(distance);
            }
            traceDistance = finalDistance;
            traceLastSpaceTimeStamp = curTimeStamp;
            String str = mGson.toJson(linePoints);
            ShareData.setShareStringData("amap_filter_points", str);
        }
    }

    public void checkIsAlive(Context ctx) {
        long locationTime = System.currentTimeMillis();
        // The threshold is 120 * 100 = 12000 seconds since the last good fix. mLastLocationTime
        // starts at 0, so a check made before any fix always takes this branch, which sets this
        // object's clients up again and starts the order afresh.
        if ((locationTime - mLastLocationTime) / 1000 > 120 * 100) {
            destroy();
            // This repeats the constructor's setup without initData. start then clears both lists
            // and restarts location and trace.
            mLocationClient = new AMapLocationClient(ctx);
            mQueryTraceClient = LBSTraceClient.getInstance(ctx);
            lbsTraceClient = LBSTraceClient.getInstance(ctx);
            initAmapLocation();
            start(orderID);
        }
    }

    /**
     * Only one callback is held; a later call replaces it, and passing null stops the calls.
     */
    public void setOnDistanceCallback(IDistanceCallback callback) {
        mIDistanceCallback = callback;
    }

    /**
     * Receives the filtered distance each time a processed-trace query for the sampled list
     * finishes.
     */
    public interface IDistanceCallback {
        void onDistance(int distance);
    }
}
