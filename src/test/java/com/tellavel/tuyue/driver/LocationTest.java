/*
 * Checks how simulated GPS fixes move through the app. After login, each fix is saved to
 * preferences and reported to the server. While a trip is being metered, fixes are recorded and
 * then drawn on the trace map. fix() feeds one fix through the shadow LocationManager. markers()
 * reads the map's log lines to count how often each point was drawn, and the distance check
 * compares the corrected result with a sum computed from the same points.
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.tellavel.tuyue.driver.ui.activity.BillingActivity;
import com.tellavel.tuyue.driver.ui.activity.ShowLocationActivity;
import com.tellavel.tuyue.driver.utils.ShareData;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LocationTest extends AppTest {
    /**
     * Altitude, bearing and speed are fixed values, so a test can check them afterwards as "43.0",
     * "90.0" and "8.0".
     */
    static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(43);
        location.setBearing(90);
        location.setSpeed(8);
        location.setTime(System.currentTimeMillis());
        // Sets both wall-clock and elapsed-realtime stamps to now, so an age check on the fix sees
        // it as just taken.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** How often each of the fixes is drawn on the map, if as often as the others. */
    private static long markers(List<LatLng> fixes) {
        // Counts the "marker <point>" log lines for the first fix, using the LatLng's toString
        // form.
        long drawn = ShadowLog.getLogsForTag("AMap").stream().filter(l -> l.msg.equals("marker " + fixes.get(0))).count();
        // Returns that count only if every fix has the same one, otherwise -1: counts 2, 2, 2 give
        // 2, while 2, 2, 1 give -1 and the equality check fails.
        return fixes.stream().allMatch(f -> ShadowLog.getLogsForTag("AMap").stream()
                .filter(l -> l.msg.equals("marker " + f)).count() == drawn) ? drawn : -1;
    }

    @Test
    public void afterLoginEachFixIsSavedAndReported() throws Exception {
        loginAs("13800000002");
        fix(39.9029, 116.4270);
        // The coordinates come back as printed doubles, so 116.4270 is matched as "116.427".
        Wait.until(() -> "POSITION s2 39.9029 116.427".equals(StubServer.lastLine("POSITION s2")));
        // The last position is stored as "latitude,longitude,altitude" in one string.
        assertEquals("39.9029,116.427,43.0", prefs().getString("lastLocation"));
        assertEquals("90.0", prefs().getString("Direction"));
        assertEquals("8.0", prefs().getString("Speed"));
    }

    @Test
    public void traceMapDrawsATripsFixesShowsTheCorrectedDistanceAndClearsAfterFourTaps() {
        loginAs("13800000001");
        MainActivity main = open(MainActivity.class, new Intent());
        // The trip under way is in the coming week's list, and its bar leads to its metering.
        ((TabLayout) main.findViewById(R.id.date_tab_area)).getTabAt(2).select();
        Wait.until(() -> main.findViewById(R.id.doing_task_area).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.doing_task_area).performClick();
        open(BillingActivity.class, shadowOf(main).getNextStartedActivity());
        List<LatLng> fixes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each step moves 0.004° north and 0.006° east; the 10 s of looper time after each fix
            // lets timers fire before the next one.
            fix(39.9131 + i * 0.004, 116.3733 + i * 0.006);
            fixes.add(new LatLng(39.9131 + i * 0.004, 116.3733 + i * 0.006));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        // Opened by class name, the way an intent built from that name elsewhere would open it.
        ShowLocationActivity map = open(ShowLocationActivity.class,
                new Intent().setClassName(app(), "com.tellavel.tuyue.driver.ui.activity.ShowLocationActivity"));
        // Each fix is drawn twice, on the main thread as the screen opens: as the trip recorded it
        // and as the app-wide position did.
        assertEquals(2, markers(fixes));

        TextView start = map.findViewById(R.id.tv_start);
        click(map, "纠偏");
        // The expected figure is the two legs summed and rounded to whole metres, compared as text
        // with what the start field shows.
        int metres = Math.round(AMapUtils.calculateLineDistance(fixes.get(0), fixes.get(1))
                + AMapUtils.calculateLineDistance(fixes.get(1), fixes.get(2)));
        Wait.until(() -> String.valueOf(metres).equals(start.getText().toString()));
        // The corrected points are drawn with the answer.
        assertEquals(3, markers(fixes));
        // The fourth tap on the start field clears the stored trace, which then reads as an empty
        // string.
        for (int i = 0; i < 4; i++) {
            start.performClick();
        }
        assertEquals("", ShareData.getShareStringData("last_points"));
    }
}
