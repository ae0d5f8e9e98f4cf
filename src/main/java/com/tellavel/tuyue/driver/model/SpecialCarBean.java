/*
 * Holds the list of price rules and picks the one whose time_range contains the current local time
 * of day. getCurPriceBean walks prices in list order and asks isInThisTimeRange about each rule.
 * The first match wins, and the first rule is the fallback when none matches.
 */
package com.tellavel.tuyue.driver.model;

import java.util.Calendar;
import java.util.List;

public class SpecialCarBean {
    /**
     * prices : [{"minutes_price":"5","base_mile":"20","time_range":"00:00-23:59","mile_price":"20","base_price":"0","base_minutes":"40","long_price":"14","long_mile":"20","car_category_id":"1","distance_fee":true},{"minutes_price":"5","base_mile":"20","time_range":"11:00-21:00","mile_price":"20","base_price":"0","base_minutes":"40","long_price":"14","long_mile":"20","car_category_id":"1","distance_fee":true}]
     */


    private List<RentCarPriceBean> prices;

    public List<RentCarPriceBean> getPrices() {
        return prices;
    }

    /**
     * prices must be non-null and non-empty, since the fallback calls get(0). At 14:30 the minute
     * of day is 14*60+30 = 870. With the sample list, the first rule "00:00-23:59" covers 0 to
     * 1438 and matches, so list order decides between overlapping rules. At 23:59 (minute 1439) no
     * rule matches and get(0) is returned.
     */
    public RentCarPriceBean getCurPriceBean() {
        Calendar mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);
        int curMinuteOfDay = hour * 60 + minute;

        for (int i = 0; i < prices.size(); i++) {
            String time_range = prices.get(i).getTime_range();
            boolean inThisTimeRange = isInThisTimeRange(curMinuteOfDay, time_range);
            if (inThisTimeRange) return prices.get(i);
        }
        return prices.get(0);
    }

    /**
     * Converts both ends to minutes of the day and tests the half-open interval [start, end), so
     * "11:00-21:00" covers 660 to 1259. A range whose end comes before its start, such as one
     * crossing midnight, matches no minute. Text without "-" or ":", or with non-numeric parts,
     * throws.
     */
    private boolean isInThisTimeRange(int curMinuteOfDay, String time_range) {
        String[] timePoints = time_range.split("-");

        String[] times = timePoints[0].split(":");
        int startHour = Integer.parseInt(times[0]);
        int startMinute = Integer.parseInt(times[1]);
        int startMinuteOfDay = startHour * 60 + startMinute;

        times = timePoints[1].split(":");
        int lastHour = Integer.parseInt(times[0]);
        int lastMinute = Integer.parseInt(times[1]);
        int lastMinuteOfDay = lastHour * 60 + lastMinute;

        return curMinuteOfDay >= startMinuteOfDay && curMinuteOfDay < lastMinuteOfDay;
    }
}
