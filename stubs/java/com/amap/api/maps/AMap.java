// Stand-in for the map vendor's map SDK (the renderer is not rebuilt): keeps the added markers,
// which its MapView draws as dots, and logs each under the tag "AMap".
package com.amap.api.maps;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    final List<LatLng> markers = new ArrayList<>();
    private final MapView view;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void addMarker(MarkerOptions options) {
        synchronized (markers) {
            markers.add(options.getPosition());
        }
        Log.d("AMap", "marker " + options.getPosition());
        view.postInvalidate();
    }
}
