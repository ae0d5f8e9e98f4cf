package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.TextView;

import com.tellavel.tuyue.driver.ui.activity.ShowLocationActivity;
import com.tellavel.tuyue.driver.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class LocationTest extends AppTest {
    static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(43);
        location.setBearing(90);
        location.setSpeed(8);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void afterLoginEachFixIsSavedAndReported() throws Exception {
        loginAs("13800000002");
        fix(39.9029, 116.4270);
        Wait.until(() -> "POSITION s2 39.9029 116.427".equals(StubServer.lastLine("POSITION s2")));
        assertEquals("39.9029,116.427,43.0", prefs().getString("lastLocation"));
        assertEquals("90.0", prefs().getString("Direction"));
        assertEquals("8.0", prefs().getString("Speed"));
    }

    @Test
    public void traceMapDrawsStoredPointsShowsTheCorrectedDistanceAndClearsAfterFourTaps() {
        String points = "[{\"latitude\":39.9029,\"longitude\":116.4270},{\"latitude\":39.9087,\"longitude\":116.4605}]";
        ShareData.setShareStringData("last_points", points);
        ShareData.setShareStringData("location_origin_points", points);
        ShowLocationActivity map = open(ShowLocationActivity.class, new Intent());
        Wait.until(() -> ShadowLog.getLogsForTag("AMap").size() >= 4);

        TextView start = map.findViewById(R.id.tv_start);
        map.findViewById(R.id.tv_navigation).performClick();
        Wait.until(() -> "2929".equals(start.getText().toString()));
        for (int i = 0; i < 4; i++) {
            start.performClick();
        }
        assertEquals("", ShareData.getShareStringData("last_points"));
    }
}
