/*
 * Wraps a screen's MapView and its own location client, which reports every 2 seconds in
 * high-accuracy mode. start() resets the counters and begins location. Each fix then adds the
 * straight-line distance from the previous fix. stop() records the end time and halts location,
 * and the getters can be read during a run or after it.
 */
package com.tellavel.tuyue.driver.data.billing_amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

/**
 * A screen's map, and the distance driven and time spent between start() and stop().
 */
public class AmapUtil implements AMapLocationListener {
    private final MapView mMapView;
    private final AMapLocationClient mLocationClient;
    /**
     * Null at the start of each run, so the first fix of a run adds no distance.
     */
    private LatLng mLastPoint;
    private double mDistance;
    /**
     * Stays zero until the first start(), and getTime reports that as 0 seconds.
     */
    private long mStartTime;
    private long mStopTime;
    private boolean isRunning;

    public AmapUtil(Context context, MapView mapView) {
        mMapView = mapView;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setInterval(2000));
        mLocationClient.setLocationListener(this);
    }

    public AMap getAmap() {
        return mMapView.getMap();
    }

    public MapView getMapView() {
        return mMapView;
    }

    /**
     * Starts measuring from zero; a second start while running changes nothing.
     */
    public void start() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        mDistance = 0;
        mLastPoint = null;
        mStartTime = System.currentTimeMillis();
        mLocationClient.startLocation();
    }

    /**
     * Does nothing unless running, so mStopTime keeps the time of the first stop after each start.
     */
    public void stop() {
        if (isRunning) {
            isRunning = false;
            mStopTime = System.currentTimeMillis();
            mLocationClient.stopLocation();
        }
    }

    /**
     * Metres driven while measuring.
     */
    public double getDistances() {
        return mDistance;
    }

    /**
     * Whole seconds measured, until stop() or until now.
     */
    public String getTime() {
        // Example: a run started at 1000 ms and stopped at 13500 ms lasts 12500 ms, which integer
        // division reports as "12".
        long end = isRunning ? System.currentTimeMillis() : mStopTime;
        return String.valueOf(mStartTime == 0 ? 0 : (end - mStartTime) / 1000);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        if (mLastPoint != null) {
            // Adds the straight-line metres between consecutive fixes, so a curve driven between
            // two fixes counts only as its chord.
            mDistance += AMapUtils.calculateLineDistance(mLastPoint, point);
        }
        mLastPoint = point;
    }
}
