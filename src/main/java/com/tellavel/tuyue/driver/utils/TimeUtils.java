/*
 * Turns time values into display strings using the pattern yyyy-MM-dd HH:mm:ss in the default time
 * zone: an HH:mm:ss duration between two instants, a single-unit difference between two date
 * strings, and a string parsed into epoch milliseconds.
 */
package com.tellavel.tuyue.driver.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String buildTime(long date1, long date2) {

        String time = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The format-then-parse round trip drops milliseconds from each instant. For example,
            // 1500 and 3400 become 1000 and 3000, giving a diff of 2000 ms and the result
            // "00:00:02".
            Date d1 = sdf.parse(sdf.format(new Date(date1)));
            Date d2 = sdf.parse(sdf.format(new Date(date2)));

            // 毫秒ms
            long diff = d2.getTime() - d1.getTime();

            long dSecs = 1000;
            long dMins = 60 * dSecs;
            long dHours = 60 * dMins;
            long dDays = 24 * dHours;

            long days = diff / dDays;
            // Whole days are added back into the hours, so a span of 1 day 2 h 30 m 5 s renders as
            // "26:30:05" rather than rolling over.
            long hours = diff % dDays / dHours + 24 * days;
            String strHour;
            if (hours<10){
                strHour = "0"+hours;
            }else{
                strHour = ""+hours;
            }
            long minutes = diff % dDays % dHours / dMins;
            String strMin;
            if (minutes <10){
                strMin = "0"+minutes;
            }else{
                strMin = ""+minutes;
            }
            long seconds = diff % dDays % dHours % dMins / dSecs;
            String s;
            if (seconds<10){
                s = "0"+seconds;
            }else{
                s = ""+seconds;
            }
            time = strHour+":"+strMin+":"+s;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;

    }

    public static String diffTwoStringDate(String startDateTime, String endDateTime){
        SimpleDateFormat simpleFormat=   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start = 0;
        long end = 0;
        try {
            // An empty string leaves that end at 0. A parse failure also leaves the remaining
            // values at 0 and is only printed.
            if (!TextUtils.isEmpty(startDateTime))
                start = simpleFormat.parse(startDateTime).getTime();
            if (!TextUtils.isEmpty(endDateTime))
                end  = simpleFormat.parse(endDateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diffTime =  end-start;
        String dayStr = "";
        String hourStr = "";
        String minStr = "";

        // Only the largest nonzero unit is shown. For example, 1 day 3 hours gives "1天  ", 90
        // minutes gives "1小时  ", and anything under one minute gives an empty string.
        if (diffTime/(24 * 60 * 60 * 1000)>0){
            dayStr = diffTime/(24 * 60 * 60 * 1000)+ "天  ";
        }else if (diffTime%(24 * 60 * 60 * 1000)/(60 * 60 * 1000)>0){
            hourStr = diffTime%(24 * 60 * 60 * 1000)/(60 * 60 * 1000)+ "小时  ";
        }else if (diffTime%(24 * 60 * 60 * 1000)%(60 * 60 * 1000)/(60 * 1000)>0){
            minStr = diffTime%(24 * 60 * 60 * 1000)%(60 * 60 * 1000)/(60 * 1000)+ "分钟  ";
        }
        return dayStr+hourStr+minStr;
    }

    public static long getTimeStamp(String time){
        SimpleDateFormat simpleFormat=   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeStamp = 0;
        try {
            // Any failure, including null or text that does not match the pattern, returns 0.
            timeStamp = simpleFormat.parse(time).getTime();
        } catch (Exception e) {
        }
        return timeStamp;
    }
}
