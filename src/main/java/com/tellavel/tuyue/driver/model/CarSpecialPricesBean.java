/*
 * Models one set of special car prices tied to an area, a car category and a time range. It has an
 * id and create and status dates. Its price fields are base price, base mileage and base minutes,
 * per-mile and per-minute prices, and long-distance mileage and price, all doubles. Unlike
 * CarBean, area_id and car_category_id are held here as strings, so comparing the two needs a
 * conversion. time_range is kept as an uninterpreted string. Parcelable support writes and reads
 * the thirteen fields in one fixed order, and CREATOR rebuilds objects through the Parcel-reading
 * constructor, the only constructor declared.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarSpecialPricesBean implements Parcelable {
    private String id;
    /**
     * Stored as a string, unlike the int area_id in CarBean.
     */
    private String area_id;
    private String car_category_id;
    private String time_range;
    private double base_price;
    private double base_mile;
    private double base_minutes;
    private double mile_price;
    private double minutes_price;
    private double long_mile;
    private double long_price;
    private String create_date;
    private String status_date;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setCar_category_id(String car_category_id) {
        this.car_category_id = car_category_id;
    }

    public String getCar_category_id() {
        return car_category_id;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public double getBase_price() {
        return base_price;
    }

    public void setBase_mile(double base_mile) {
        this.base_mile = base_mile;
    }

    public double getBase_mile() {
        return base_mile;
    }

    public void setBase_minutes(double base_minutes) {
        this.base_minutes = base_minutes;
    }

    public double getBase_minutes() {
        return base_minutes;
    }

    public void setMile_price(double mile_price) {
        this.mile_price = mile_price;
    }

    public double getMile_price() {
        return mile_price;
    }

    public void setMinutes_price(double minutes_price) {
        this.minutes_price = minutes_price;
    }

    public double getMinutes_price() {
        return minutes_price;
    }

    public void setLong_mile(double long_mile) {
        this.long_mile = long_mile;
    }

    public double getLong_mile() {
        return long_mile;
    }

    public void setLong_price(double long_price) {
        this.long_price = long_price;
    }

    public double getLong_price() {
        return long_price;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setStatus_date(String status_date) {
        this.status_date = status_date;
    }

    public String getStatus_date() {
        return status_date;
    }

    /**
     * Reads four strings, then seven doubles, then two strings, matching writeToParcel position by
     * position. Among the seven doubles, a changed order would misassign values without any error.
     * A changed string/double boundary misreads every field after it.
     */
    protected CarSpecialPricesBean(Parcel in) {
        id = in.readString();
        area_id = in.readString();
        car_category_id = in.readString();
        time_range = in.readString();
        // The first of seven consecutive doubles; their order must match the writer's writeDouble
        // calls.
        base_price = in.readDouble();
        base_mile = in.readDouble();
        base_minutes = in.readDouble();
        mile_price = in.readDouble();
        minutes_price = in.readDouble();
        long_mile = in.readDouble();
        long_price = in.readDouble();
        // The two date strings come last, after all seven doubles.
        create_date = in.readString();
        status_date = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence matched with the Parcel constructor whenever fields are added or
        // removed.
        dest.writeString(id);
        dest.writeString(area_id);
        dest.writeString(car_category_id);
        dest.writeString(time_range);
        dest.writeDouble(base_price);
        dest.writeDouble(base_mile);
        dest.writeDouble(base_minutes);
        dest.writeDouble(mile_price);
        dest.writeDouble(minutes_price);
        dest.writeDouble(long_mile);
        dest.writeDouble(long_price);
        dest.writeString(create_date);
        dest.writeString(status_date);
    }

    /**
     * Android uses this creator to unpack the object from a Parcel.
     */
    public static final Creator<CarSpecialPricesBean> CREATOR = new Creator<CarSpecialPricesBean>() {
        @Override
        public CarSpecialPricesBean createFromParcel(Parcel in) {
            return new CarSpecialPricesBean(in);
        }

        @Override
        public CarSpecialPricesBean[] newArray(int size) {
            // Allocates a null-filled array of the given length.
            return new CarSpecialPricesBean[size];
        }
    };
}
