/*
 * Checks the fare and time-range logic of RangeUtils on price tables built as JSON, the closing
 * order of the ScreenManager activity stack, and a few formatting and parsing helpers. Each
 * billing test creates a new RangeUtils, backdates startBilling to set the elapsed minutes, adds
 * metres with allocatDistance, and then reads the fare from caculate()[0] or the ranges from
 * getRangeList().
 */
package com.tellavel.tuyue.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.app.ListActivity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellavel.tuyue.driver.data.billing_amap.RangeUtils;
import com.tellavel.tuyue.driver.model.CarSpecialPricesBean;
import com.tellavel.tuyue.driver.ui.handler.CommonHandler;
import com.tellavel.tuyue.driver.utils.DataFormatUtil;
import com.tellavel.tuyue.driver.utils.ScreenManager;
import com.tellavel.tuyue.driver.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;

public class RulesTest extends AppTest {
    /**
     * Builds one price entry per time range and parses the list with Gson. Every entry has the
     * same base and per-minute rates. mile_price is 2 + index, so the first range charges 2 per km
     * and the second charges 3.
     */
    private static List<CarSpecialPricesBean> prices(String... ranges) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < ranges.length; i++) {
            // Only the first element is written without a leading comma, which keeps the JSON
            // array valid.
            json.append(i == 0 ? "" : ",").append("{\"time_range\":\"").append(ranges[i]).append("\",\"base_price\":12,"
                    + "\"base_mile\":3,\"base_minutes\":10,\"mile_price\":").append(2 + i).append(",\"minutes_price\":0.5,"
                    + "\"long_mile\":15,\"long_price\":1.2}");
        }
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<CarSpecialPricesBean>>() {
        }.getType());
    }

    @Test
    public void fareIsTheBaseWithinBaseDistanceAndMinutesThenDistanceTimeAndLongDistance() {
        RangeUtils short_ = new RangeUtils(prices("00:00-24:00"));
        // Five minutes and 2 km are both below the base 10 minutes and 3 km, so only the base
        // price of 12 is charged.
        short_.startBilling(System.currentTimeMillis() - 5 * 60000);
        short_.allocatDistance(2000);
        assertEquals(12, short_.caculate()[0], 0.001);

        RangeUtils long_ = new RangeUtils(prices("00:00-24:00"));
        // The extra 30 seconds over 20 minutes adds nothing: the expected fare counts only 20
        // minutes.
        long_.startBilling(System.currentTimeMillis() - 20 * 60000 - 30000);
        long_.allocatDistance(20000);
        // 12 base + (20 - 3) km x 2 + (20 - 10) min x 0.5 + (20 - 15) km x 1.2
        assertEquals(12 + 34 + 5 + 6, long_.caculate()[0], 0.001);
    }

    @Test
    public void aNewRangeStartsWhenTheTimeRangeChanges() {
        Calendar now = Calendar.getInstance();
        // Clearing the seconds puts the start exactly one whole minute before the boundary minute.
        now.set(Calendar.SECOND, 0);
        Calendar start = (Calendar) now.clone();
        start.add(Calendar.MINUTE, -1);
        String boundary = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        String first = String.format("%02d:%02d-%s", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE),
                "00:00".equals(boundary) ? "24:00" : boundary);
        RangeUtils billing = new RangeUtils(prices(first, boundary + "-24:00"));
        billing.startBilling(start.getTimeInMillis());
        billing.allocatDistance(4000);
        assertEquals(2, billing.getRangeList().size());
        assertEquals(boundary + "-24:00", billing.getRangeList().get(1).getTimeRange());
        // All 4000 m are allocated after the switch, so the new range records 4 km as its starting
        // distance.
        assertEquals(4, billing.getRangeList().get(1).getStartDistance(), 0.001);
    }

    @Test
    public void theScreenStackClosesDownToTheNamedScreen() {
        // The three activities have different classes, so closeUntilThisActivity can find each one
        // by its simple class name.
        Activity bottom = Robolectric.buildActivity(ListActivity.class).create().get();
        Activity middle = Robolectric.buildActivity(Activity.class).create().get();
        Activity top = Robolectric.buildActivity(ExpandableListActivity.class).create().get();
        ScreenManager screens = ScreenManager.getScreenManager();
        screens.pushActivity(bottom);
        screens.pushActivity(middle);
        screens.pushActivity(top);
        // Removing an activity from the middle of the stack leaves the top one current.
        screens.popActivity(middle);
        assertSame(top, screens.currentActivity());
        screens.pushActivity(middle);
        // Only the activities above the named one are finished, and the named one stays open.
        screens.closeUntilThisActivity("ExpandableListActivity");
        assertTrue(middle.isFinishing());
        assertSame(top, screens.currentActivity());
        screens.closeUntilThisActivity("ListActivity");
        assertTrue(top.isFinishing());
        assertFalse(bottom.isFinishing());
        assertSame(bottom, screens.currentActivity());
    }

    @Test
    public void helpersFormatParseAndSize() {
        // 93784000 ms is 93784 s, which is 26 h 3 min 4 s, so the hours do not wrap at 24.
        assertEquals("26:03:04", TimeUtils.buildTime(0, 93784000L));
        // For a gap of 2 h 30 min the result shows only the whole hours, followed by two spaces.
        assertEquals("2小时  ", TimeUtils.diffTwoStringDate("2026-01-01 08:00:00", "2026-01-01 10:30:00"));
        assertEquals(0, TimeUtils.getTimeStamp("not a time"));
        assertEquals(0f, DataFormatUtil.ParseFloat(""), 0);

        // slider_start_icon is 240 x 64: its height becomes the size and its width keeps the ratio.
        Drawable sized = CommonHandler.getSizedDrawable(R.mipmap.slider_start_icon, R.dimen.icon_small);
        // For example, a 48 px size gives bounds 180 by 48.
        int size = app().getResources().getDimensionPixelSize(R.dimen.icon_small);
        assertEquals(new Rect(0, 0, size * 240 / 64, size), sized.getBounds());
    }
}
