/*
 * Keeps one lazily created location client that asks for a high-accuracy fix every 10 seconds and
 * handles each fix in onLocationChanged. A fix with a non-zero error code is logged and otherwise
 * dropped. A good fix is written to preferences and appended to the stored point list. It is then
 * reported through NetCenter.uploadLocation, whose reply is ignored and whose failure is only
 * logged.
 */
package com.tellavel.tuyue.driver.data.billing_amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.trace.TraceLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.utils.LogUtils;
import com.tellavel.tuyue.driver.utils.ShareData;

import net.grandcentrix.tray.AppPreferences;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The driver's position after login: each fix is saved as lastLocation ("lat,lng,altitude"),
 * Direction and Speed, which every request reads, added to the list under location_origin_points
 * that the trace map draws, and reported to the server.
 */
public class AmapLocationUtils implements AMapLocationListener {
    /**
     * Milliseconds between fixes: 10000 gives about one fix every 10 seconds.
     */
    private static final int INTERVAL = 10000;
    private static AmapLocationUtils INSTANCE;
    private AMapLocationClient mLocationClient;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static AmapLocationUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AmapLocationUtils();
        }
        return INSTANCE;
    }

    /**
     * The client is built and configured only once, so a later call just restarts location on the
     * same client and listener.
     */
    public void startGetLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(APP.getInstance());
            mLocationClient.setLocationOption(new AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setInterval(INTERVAL));
            mLocationClient.setLocationListener(this);
        }
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            LogUtils.loge("location error " + location.getErrorCode() + ": " + location.getErrorInfo());
            return;
        }
        AppPreferences preferences = new AppPreferences(APP.getInstance());
        // Stored as one comma-joined string. For example, latitude 31.2, longitude 121.5 and
        // altitude 4.0 become "31.2,121.5,4.0".
        preferences.put("lastLocation", location.getLatitude() + "," + location.getLongitude() + "," + location.getAltitude());
        preferences.put("Direction", String.valueOf(location.getBearing()));
        preferences.put("Speed", String.valueOf(location.getSpeed()));
        Gson gson = new Gson();
        // On every fix the whole list is read, extended by one point and rewritten. Gson returns
        // null for a missing or empty stored value, and that case starts a new list.
        List<TraceLocation> points = gson.fromJson(ShareData.getShareStringData("location_origin_points"),
                new TypeToken<ArrayList<TraceLocation>>() {
                }.getType());
        if (points == null) {
            points = new ArrayList<>();
        }
        // Only latitude, longitude, time, speed and bearing go into the trace point; altitude is
        // kept only in lastLocation.
        TraceLocation point = new TraceLocation();
        point.setLatitude(location.getLatitude());
        point.setLongitude(location.getLongitude());
        point.setTime(location.getTime());
        point.setSpeed(location.getSpeed());
        point.setBearing(location.getBearing());
        points.add(point);
        ShareData.setShareStringData("location_origin_points", gson.toJson(points));
        // Starts only after the preferences are written. onNext and onCompleted ignore the reply.
        NetCenter.uploadLocation().subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.loge("upload location failed: " + e.getMessage());
            }

            @Override
            public void onNext(JSONObject jsonObject) {
            }
        });
    }
}
