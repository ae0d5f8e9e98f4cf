/*
 * Prices one stretch of a trip under a single special-price entry. It sums a per-kilometre part, a
 * per-minute part and a long-distance surcharge. The start and end setters derive the stretch's
 * distance and whole minutes. subBaseDistance and subBaseMinute can take included base amounts off
 * those totals, and caculate then computes the prices from what remains. The start values must be
 * set before the end values, and pricesBean must be set before caculate.
 */
package com.tellavel.tuyue.driver.model.billing;

import com.tellavel.tuyue.driver.model.CarSpecialPricesBean;

/**
 * Description：行程范围   每一个范围的时间加起来就是总时间 String表示的是 计费策略
 */
public class RangeBean {
    private Long startTime;
    private Long endTime;
    private double startDistance;
    private double endDistance;
    private double total_distance;
    private double total_minutes;

    //  时间段: 15:00-16:00
    private String timeRange;
    private double time_price;
    private double mile_price;
    private double long_price;
    private double final_price;
    private CarSpecialPricesBean pricesBean;

    /**
     * Needs pricesBean set, or this throws NullPointerException. Runs the three parts in turn and
     * stores their sum in final_price, so any base deductions already taken lower the distance and
     * time parts.
     */
    public RangeBean caculate() {
        mile_price = cacuMilePrice();
        time_price = cacuTimePrice();
        long_price = cacuLongPrice();
        final_price = mile_price + time_price + long_price;
        return this;
    }

    private double cacuMilePrice() {
        return total_distance * pricesBean.getMile_price();
    }

    private double cacuTimePrice() {
        return total_minutes * pricesBean.getMinutes_price();
    }

    /**
     * Charges distance beyond the long_mile mark within this stretch. With start 10 and end 30:
     * long_mile 5 charges 20 km, 25 charges 5 km, and 40 charges nothing. It uses the raw start
     * and end, so base deductions do not affect it.
     */
    private double cacuLongPrice() {
        double long_mile = pricesBean.getLong_mile();
        if (long_mile < startDistance) {
            return (endDistance - startDistance) * pricesBean.getLong_price();
        } else if (long_mile > endDistance) {
            return 0;
        } else {
            return (endDistance - long_mile) * pricesBean.getLong_price();
        }
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Must come before setEndTime, which derives total_minutes from it.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
        // The long division truncates before the result is stored, so 150 seconds counts as 2
        // minutes. A null startTime or endTime fails on unboxing.
        total_minutes = (endTime - startTime) / 1000 / 60;
    }

    public double getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(double startDistance) {
        this.startDistance = startDistance;
    }

    public double getEndDistance() {
        return endDistance;
    }

    public void setEndDistance(double endDistance) {
        this.endDistance = endDistance;
        // Uses whatever startDistance holds at this moment, so set the start first; otherwise the
        // total is computed from 0.
        total_distance = endDistance - startDistance;
    }

    public CarSpecialPricesBean getPricesBean() {
        return pricesBean;
    }

    public void setPricesBean(CarSpecialPricesBean pricesBean) {
        this.pricesBean = pricesBean;
    }

    public double getMile_price() {
        return mile_price;
    }

    public double getFinal_price() {
        return final_price;
    }

    /**
     * Returns the same value as getMile_price.
     */
    public double getDistance_price() {
        return mile_price;
    }

    public double getTime_price() {
        return time_price;
    }

    public double getLong_price() {
        return long_price;
    }

    public double getTotalDistance() {
        return total_distance;
    }

    // 返回 扣除后多余的  单位 KM   如果为负数 说明 total_distance 不够
    public double subBaseDistance(double baseMile) {
        // Total 5 and base 3 leave 2 and return 2. Total 2 and base 3 set the total to 0 and
        // return -1, and the caller can carry that shortfall into the next range.
        double subRes = total_distance - baseMile;
        if (subRes > 0) {
            total_distance = total_distance - baseMile;
        } else {
            total_distance = 0;
        }
        return subRes;
    }

    // 返回 扣除后多余的  单位 MIN   如果为负数 说明total_minutes不够
    public double subBaseMinute(double baseMinute) {
        // Same as subBaseDistance for minutes: a negative result is the part of the base this
        // range could not cover.
        double subRes = total_minutes - baseMinute;
        if (subRes > 0) {
            total_minutes = total_minutes - baseMinute;
        } else {
            total_minutes = 0;
        }
        return subRes;
    }

}
