/*
 * Holds one price rule: base price and mileage, long and distance rates, the minute rate with base
 * minutes, and the time_range during which the rule applies. The class has only plain setters and
 * getters. SpecialCarBean reads time_range to choose the rule for the current minute of the day.
 */
package com.tellavel.tuyue.driver.model;

/**
 * Des: 特车价格
 */

public class RentCarPriceBean {

    /**
     * long_price : 200
     * long_mile : 50
     * base_price : 140
     * mile_price : 2.0
     * minutes_price : 0.5*60
     * base_mile : 50
     * base_minutes : 120
     * time_range : 00:00-23:59
     */

    private int long_price;
    private int long_mile;
    private int base_price;
    private double mile_price;
    /**
     * minutes_price is an int, so a fractional rate cannot be stored in it; mile_price is the only
     * double among the prices.
     */
    private int minutes_price;
    private int base_mile;
    private int base_minutes;
    /**
     * Expected in the form "HH:mm-HH:mm". SpecialCarBean.isInThisTimeRange splits it on "-" and
     * ":" and throws on any other shape.
     */
    private String time_range;

    public void setLong_price(int long_price) {
        this.long_price = long_price;
    }

    public int getLong_price() {
        return long_price;
    }

    public void setMinutes_price(int minutes_price) {
        this.minutes_price = minutes_price;
    }

    public int getMinutes_price() {
        return minutes_price;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setLong_mile(int long_mile) {
        this.long_mile = long_mile;
    }

    public int getLong_mile() {
        return long_mile;
    }

    public void setBase_price(int base_price) {
        this.base_price = base_price;
    }

    public int getBase_price() {
        return base_price;
    }

    public void setMile_price(double mile_price) {
        this.mile_price = mile_price;
    }

    public double getMile_price() {
        return mile_price;
    }

    public void setBase_mile(int base_mile) {
        this.base_mile = base_mile;
    }

    public int getBase_mile() {
        return base_mile;
    }

    public void setBase_minutes(int base_minutes) {
        this.base_minutes = base_minutes;
    }

    public int getBase_minutes() {
        return base_minutes;
    }
}
