// Stand-in for the map vendor's trace-correction SDK (the correction service is not rebuilt).
// startTrace records the device's fixes (through the location stand-in) and, after every fifth
// fix, hands on all the fixes recorded since it started; queryProcessedTrace answers on the main thread with the same line id, the points
// given and the distance along them, without snapping them to roads.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;

    private LBSTraceClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LBSTraceClient getInstance(Context context) {
        return new LBSTraceClient(context);
    }

    public void startTrace(final TraceStatusListener listener) {
        stopTrace();
        final List<TraceLocation> locations = new ArrayList<>();
        final List<LatLng> points = new ArrayList<>();
        client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setInterval(2000));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                TraceLocation point = new TraceLocation();
                point.setLatitude(location.getLatitude());
                point.setLongitude(location.getLongitude());
                point.setSpeed(location.getSpeed());
                point.setBearing(location.getBearing());
                point.setTime(location.getTime());
                locations.add(point);
                points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                if (locations.size() % 5 == 0) {
                    listener.onTraceStatus(new ArrayList<>(locations), new ArrayList<>(points), "");
                }
            }
        });
        client.startLocation();
    }

    public void stopTrace() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    /**
     * In this stub, coordinateType is ignored, the waiting time passed back is always 0, and
     * onRequestFailed and onTraceProcessing are never called; the vendor's client converts from
     * the given coordinate type and reports failures and processed segments.
     */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        for (TraceLocation location : locations) {
            points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        float distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        final int total = Math.round(distance);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinished(lineID, points, total, 0);
            }
        });
    }
}
