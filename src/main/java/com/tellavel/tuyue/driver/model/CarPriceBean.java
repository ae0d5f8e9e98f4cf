/*
 * Holds a car's pricing figures as six doubles: base price and base mileage, a per-mile price, a
 * per-minute price, and long-distance mileage and price. Parcelable support copies all six in one
 * fixed order, and CREATOR rebuilds the object through the Parcel constructor. That constructor is
 * the only one declared, so code in this file builds instances only through CREATOR.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarPriceBean implements Parcelable {
    private double long_price;
    private double minutes_price;
    private double long_mile;
    private double base_price;
    private double mile_price;
    private double base_mile;

    /**
     * Reads the six doubles in the same order writeToParcel writes them. Because every field has
     * the same type, a swapped line would not fail; it would silently put the wrong value, such as
     * the base price, into another field.
     */
    protected CarPriceBean(Parcel in) {
        long_price = in.readDouble();
        minutes_price = in.readDouble();
        long_mile = in.readDouble();
        base_price = in.readDouble();
        mile_price = in.readDouble();
        base_mile = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(long_price);
        dest.writeDouble(minutes_price);
        dest.writeDouble(long_mile);
        dest.writeDouble(base_price);
        dest.writeDouble(mile_price);
        dest.writeDouble(base_mile);
    }

    @Override
    public int describeContents() {
        // 0 marks no file descriptors in the parcelled contents.
        return 0;
    }

    public void setLong_price(int long_price) {
        this.long_price = long_price;
    }

    public double getLong_price() {
        return long_price;
    }

    public void setMinutes_price(double minutes_price) {
        this.minutes_price = minutes_price;
    }

    public double getMinutes_price() {
        return minutes_price;
    }

    public void setLong_mile(int long_mile) {
        this.long_mile = long_mile;
    }

    public double getLong_mile() {
        return long_mile;
    }

    public void setBase_price(int base_price) {
        this.base_price = base_price;
    }

    public double getBase_price() {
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

    public double getBase_mile() {
        return base_mile;
    }

    /**
     * Android uses this creator to rebuild the object from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Creator<CarPriceBean> CREATOR = new Creator<CarPriceBean>() {
        @Override
        public CarPriceBean createFromParcel(Parcel in) {
            return new CarPriceBean(in);
        }

        @Override
        public CarPriceBean[] newArray(int size) {
            return new CarPriceBean[size];
        }
    };
}
