// Stand-in for the map vendor's map view (the renderer is not rebuilt): a plain view that draws
// its map's markers as dots inside their bounding box.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 240, 228));
        paint.setColor(Color.rgb(30, 136, 229));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * onCreate, onResume, onPause, onDestroy and onSaveInstanceState do nothing in this stub,
     * while the vendor's view needs them forwarded from the host's lifecycle to run its renderer.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LatLng> points;
        synchronized (map.markers) {
            points = new ArrayList<>(map.markers);
        }
        if (points.isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : points) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        float w = getWidth() - 20, h = getHeight() - 20;
        for (LatLng p : points) {
            float x = 10 + (float) (maxLng == minLng ? w / 2 : (p.longitude - minLng) / (maxLng - minLng) * w);
            float y = 10 + (float) (maxLat == minLat ? h / 2 : (maxLat - p.latitude) / (maxLat - minLat) * h);
            canvas.drawCircle(x, y, 6, paint);
        }
    }
}
