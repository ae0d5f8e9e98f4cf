/*
 * Loads point lists saved as JSON in ShareData, draws three of them on an AMap map as markers with
 * a different icon per list, and adds up the straight-line distance between consecutive points of
 * each list. initData fills the list fields that processing later reads. The navigation button
 * sends the stored origin points to LBSTraceClient, and onFinished draws the corrected points in
 * red and writes the returned distance into tvStart. Tapping tvStart more than three times blanks
 * every stored list. The MapView is created in onCreate and is kept in step with the activity
 * through the overridden lifecycle callbacks.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ActivityShowLocationBinding;
import com.tellavel.tuyue.driver.utils.ShareData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShowLocationActivity extends BaseActivity implements TraceListener {
    MapView mMapView = null;
    AMap aMap;
    ActivityShowLocationBinding mDataBinding;
    /**
     * Points the timer task draws from beginPos onward; the local sum at the end of processing
     * also walks this list.
     */
    List<TraceLocation> mListPoint = new ArrayList<>();
    private Gson mGson = new Gson();
    /**
     * Running totals in whole metres, each built by adding one segment at a time and truncating
     * the sum to int after every step.
     */
    int distance_last_point;
    int distance_location_Filter;
    int distance_location_origin;
    int distance_backUp_point;
    int distance_selfilter_point;
    private List<LatLng> amapFilterPoints;
    private List<LatLng> originFilterPoints;
    private List<TraceLocation> locationOriginPoints;
    private List<LatLng> locationFilterPoints;
    List<TraceLocation> lastPointList;
    /**
     * Counts taps on tvStart and is never reset, so every tap from the fourth on clears the stored
     * lists again.
     */
    private int clickCount;
    /**
     * Obtained in initView; queryTrace and, through it, the navigation button both depend on it
     * being set first.
     */
    private LBSTraceClient lbsTraceClient;
    private List<TraceLocation> tracePoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        mMapView = (MapView) findViewById(R.id.map);
        // The bundle handed to the map view here is the one onSaveInstanceState filled through
        // mMapView, so the map can restore its own state.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            // The AMap controller is fetched only once; initView, processing and the callbacks all
            // draw through it.
            aMap = mMapView.getMap();
        }


    }


    @Override
    public int setContentView() {
        return R.layout.activity_show_location;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        mDataBinding = getDataBinding();
        BitmapDescriptor mPoint = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_blue);
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        //标志点
        myLocationStyle.myLocationIcon(mPoint);
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        // The trace client is built from the application instance rather than this activity.
        lbsTraceClient = LBSTraceClient.getInstance(APP.getInstance());
    }

    /**
     * Set by the timer task on each run to the lastPointList entry at posCount.
     */
    TraceLocation posTraceLocation;

    @Override
    public void initData() {
        String lastPointJsonStr = ShareData.getShareStringData("last_points");
        String selfFilterPointJsonStr = ShareData.getShareStringData("origin_filter_points");
        String backUpPointJsonStr = ShareData.getShareStringData("amap_filter_points");
        String locationOriginPointJsonStr = ShareData.getShareStringData("location_origin_points");
        String locationFilterPointJsonStr = ShareData.getShareStringData("location_filter_points");
        String tracePointJsonStr = ShareData.getShareStringData("trace_points");
        ShareData.getShareStringData("origin_filter_points");
        ShareData.getShareStringData("trace_test_str");
        Type traceListType = new TypeToken<ArrayList<TraceLocation>>() {
        }.getType();
        Type latLngListType = new TypeToken<ArrayList<LatLng>>() {
        }.getType();
        // All six lists are parsed in one try block, so a JsonSyntaxException stops the remaining
        // assignments. For example, if the origin_filter_points text is malformed, the four lists
        // parsed after it stay null.
        try {
            lastPointList = new Gson().fromJson(lastPointJsonStr, traceListType);
            originFilterPoints = new Gson().fromJson(selfFilterPointJsonStr, latLngListType);
            amapFilterPoints = new Gson().fromJson(backUpPointJsonStr, latLngListType);
            locationOriginPoints = new Gson().fromJson(locationOriginPointJsonStr, traceListType);
            locationFilterPoints = new Gson().fromJson(locationFilterPointJsonStr, latLngListType);
            tracePoints = new Gson().fromJson(tracePointJsonStr, traceListType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }


        // Only the three lists drawn in processing are replaced by empty lists when missing or
        // unparsable; amapFilterPoints, locationFilterPoints and tracePoints can remain null.
        if (lastPointList == null) {
            lastPointList = new ArrayList<>();
        }
        if (originFilterPoints == null) {
            originFilterPoints = new ArrayList<>();
        }
        if (locationOriginPoints == null) {
            locationOriginPoints = new ArrayList<>();
        }

    }


    @Override
    public void processing() {
        mDataBinding.tvNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored origin points go to the trace service, and the answer arrives
                // asynchronously in onFinished.
                queryTrace(locationOriginPoints);
                Log.d("hhh", "ggg");
            }
        });


        mDataBinding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                // The condition first holds on the fourth tap (clickCount becomes 4), so three
                // taps alone leave the stored data untouched.
                if (clickCount > 3) {
                    clearSpCache();
                }
            }
        });

        // Each list is drawn on the main thread, which owns the map. One MarkerOptions is reused,
        // with only the position and icon changed per point.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.draggable(false);
                markerOption.setFlat(true);
                for (int i = 0; i < lastPointList.size(); i++) {
                    TraceLocation traceLocation = lastPointList.get(i);
                    LatLng startLocation_gps = new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude());
                    markerOption.position(startLocation_gps);
                    Log.d("hhh", startLocation_gps.latitude + "," + startLocation_gps.longitude);
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.icon_blue)));
                    aMap.addMarker(markerOption);
                }

                // Each segment is measured between point i and point i + 1, so n points give n − 1
                // segments, and a list of 0 or 1 point leaves the total unchanged. Because of the
                // cast after every addition, segments of 10.6 m and 20.7 m give 0 + 10.6 → 10,
                // then 10 + 20.7 → 30.
                int size = lastPointList.size();
                for (int i = 0; i < size - 1; i++) {
                    distance_last_point = (int) (AMapUtils
                            .calculateLineDistance(
                                    new LatLng(lastPointList.get(i).getLatitude(), lastPointList.get(i).getLongitude()),
                                    new LatLng(lastPointList.get(i + 1).getLatitude(), lastPointList.get(i + 1).getLongitude()))
                            + distance_last_point);

                }

            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.draggable(false);
                markerOption.setFlat(true);
                // These points are already LatLng objects, so they are placed directly, using the
                // dark green icon.
                for (int i = 0; i < originFilterPoints.size(); i++) {
                    LatLng startLocation_gps = originFilterPoints.get(i);
                    markerOption.position(startLocation_gps);
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.icon_dark_green)));
                    aMap.addMarker(markerOption);
                }


                // The same truncating running sum as for lastPointList, but with the LatLng
                // entries passed straight to calculateLineDistance.
                int size = originFilterPoints.size();
                for (int i = 0; i < size - 1; i++) {
                    distance_selfilter_point = (int) (AMapUtils.calculateLineDistance(
                            originFilterPoints.get(i), originFilterPoints.get(i + 1)) + distance_selfilter_point);

                }

            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.draggable(false);
                markerOption.setFlat(true);
                // The origin TraceLocations are converted to LatLng and drawn with the green icon.
                for (int i = 0; i < locationOriginPoints.size(); i++) {
                    TraceLocation traceLocation = locationOriginPoints.get(i);
                    LatLng startLocation_gps = new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude());
                    markerOption.position(startLocation_gps);
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.icon_green)));
                    aMap.addMarker(markerOption);
                }

                int size = locationOriginPoints.size();
                for (int i = 0; i < size - 1; i++) {
                    distance_location_origin = (int) (AMapUtils
                            .calculateLineDistance(
                                    new LatLng(locationOriginPoints.get(i).getLatitude(), locationOriginPoints.get(i).getLongitude()),
                                    new LatLng(locationOriginPoints.get(i + 1).getLatitude(), locationOriginPoints.get(i + 1).getLongitude()))
                            + distance_location_origin);

                }

            }
        });


        int distance = 0;
        int size = mListPoint.size();
        for (int i = 0; i < size - 1; i++) {
            distance = (int) (AMapUtils
                    .calculateLineDistance(
                            new LatLng(mListPoint.get(i).getLatitude(), mListPoint.get(i).getLongitude()),
                            new LatLng(mListPoint.get(i + 1).getLatitude(), mListPoint.get(i + 1).getLongitude()))
                    + distance);

        }

    }

    private void clearSpCache() {
        // Each key is overwritten with an empty string. On the next initData these keys yield no
        // list, and the null checks there turn the three drawn lists into empty ones.
        ShareData.setShareStringData("last_points", "");
        ShareData.setShareStringData("origin_filter_points", "");
        ShareData.setShareStringData("amap_filter_points", "");
        ShareData.setShareStringData("location_origin_points", "");
        ShareData.setShareStringData("location_filter_points", "");
        ShareData.setShareStringData("trace_points", "");
        ShareData.setShareStringData("origin_filter_points", "");
        ShareData.setShareStringData("trace_test_str", "");
    }

    /**
     * Copies only latitude and longitude of each filtered LatLng into a new TraceLocation, then
     * sends the list to the trace service from a background thread.
     */
    private void testTrace() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TraceLocation> traceList = new ArrayList<>();
                for (int i = 0; i < locationFilterPoints.size(); i++) {
                    TraceLocation traceLocation = new TraceLocation();
                    traceLocation.setLatitude(locationFilterPoints.get(i).latitude);
                    traceLocation.setLongitude(locationFilterPoints.get(i).longitude);
                    traceList.add(traceLocation);
                }
                queryTrace(traceList);

            }
        }).start();
    }

    private void queryTrace(List<TraceLocation> traceList) {
        // The first argument 2 is the query id that the trace SDK passes back as the first
        // argument of onFinished, which is why the status == 2 branch there handles these results.
        lbsTraceClient.queryProcessedTrace(2, traceList, 1, this);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle override calls super first and then forwards the same event to mMapView,
        // which needs these calls from its host.
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the map view's state into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Index of the first mListPoint entry the timer task has not yet drawn.
     */
    int beginPos = 0;
    Timer timer = new Timer();
    /**
     * Each run switches to the main thread, takes the lastPointList entry at posCount, draws the
     * newly added mListPoint entries and then advances posCount by one.
     */
    TimerTask task = new TimerTask() {
        MarkerOptions markerOption;

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the run where posCount is 200, that stored entry is shifted in place by
                    // fixed latitude and longitude offsets and marked with a red icon at its new
                    // position.
                    if (posCount == 200) {
                        TraceLocation traceLocation = lastPointList.get(posCount);
                        LatLng latLng = new LatLng(traceLocation.getLatitude() + 0.01601, traceLocation.getLongitude() - 0.016);
                        traceLocation.setLatitude(latLng.latitude);
                        traceLocation.setLongitude(latLng.longitude);
                        markerOption = new MarkerOptions();
                        markerOption.position(latLng);
                        markerOption.draggable(false);

                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                .decodeResource(getResources(), R.mipmap.icon_red_point)));
                        markerOption.setFlat(true);
                        aMap.addMarker(markerOption);
                        posTraceLocation = traceLocation;

                    } else {
                        posTraceLocation = lastPointList.get(posCount);
                    }
                    // Only entries added since the previous run are drawn. For example, if
                    // beginPos is 5 and the list has grown to 8, indexes 5 to 7 get markers and
                    // beginPos becomes 8.
                    for (int i = beginPos; i < mListPoint.size(); i++) {
                        TraceLocation traceLocation = mListPoint.get(i);
                        LatLng startLocation_gps = new LatLng(traceLocation.getLatitude(), traceLocation.getLongitude());
                        MarkerOptions markerOption = new MarkerOptions();
                        markerOption.position(startLocation_gps);
                        markerOption.draggable(false);

                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                .decodeResource(getResources(), R.mipmap.icon_blue)));
                        markerOption.setFlat(true);
                        aMap.addMarker(markerOption);
                    }
                    beginPos = mListPoint.size();
                    posCount++;
                    if (posCount == 320) {
                    }
                }
            });
        }
    };
    int posCount = 0;


    @Override
    public void onRequestFailed(int i, String s) {

    }

    @Override
    public void onTraceProcessing(int i, int i1, List<LatLng> list) {

    }

    @Override
    public void onFinished(int status, List<LatLng> points, int distance, int watingTime) {
        // A first argument of 1 is only logged; 2 is the id that queryTrace uses.
        if (1 == status) {
            Log.d("hhh", "ggg");
        } else if (status == 2) {
            Log.d("hhh", "ggg");

            // The corrected points are drawn with the red icon on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.draggable(false);
                    markerOption.setFlat(true);
                    for (int i = 0; i < points.size(); i++) {
                        LatLng startLocation_gps = points.get(i);
                        markerOption.position(startLocation_gps);
                        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                .decodeResource(getResources(), R.mipmap.icon_red_point)));
                        aMap.addMarker(markerOption);
                    }
                }
            });


            // The returned distance is shown as text on tvStart, the same view whose taps count
            // toward clearing the stored lists.
            mDataBinding.tvStart.setText("" + distance);


        }

    }
}
