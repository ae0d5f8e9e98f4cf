/*
 * Holds one order's data as flat fields and moves it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel handle the same forty fields in the same order with
 * matching types, so the two must always be edited together. A mismatch shifts every later read.
 * The planned coordinates are doubles, while the fact_ coordinates, fees, mileage and times are
 * Strings kept as received. Setters and getters only assign and return fields, and
 * getPrivateLinkPhone derives a masked copy of linkphone for display.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No no-argument constructor is declared, so code that builds an OrderBean directly must go
 * through the Parcel constructor.
 */
public class OrderBean implements Parcelable {
    private String id;
    private String user_id;
    private String linkman;
    private String linkphone;
    /**
     * is_other and car_category_id are the only int fields and are parcelled with
     * writeInt/readInt, so changing either type means changing both parcel methods.
     */
    private int is_other;
    private String start_place;
    /**
     * start_lat, start_lng, dest_lat and dest_lng are doubles and default to 0.0 when never set,
     * so a zero pair looks the same as an unset location.
     */
    private double start_lat;
    private double start_lng;
    private String fact_start_place;
    /**
     * Unlike start_lat and start_lng, fact_start_lat and fact_start_lng are Strings parcelled with
     * writeString, so callers must parse them before doing any arithmetic.
     */
    private String fact_start_lat;
    private String fact_start_lng;
    private String dest_place;
    private double dest_lat;
    private double dest_lng;
    private String fact_dest_place;
    private String fact_dest_lat;
    private String fact_dest_lng;
    private String flight_number;
    private String use_time;
    private String order_type;
    private int car_category_id;
    private String text;
    private String start_time;
    private String end_time;
    private String mileage;
    /**
     * The fee fields and mileage are Strings, so summing or comparing them needs explicit parsing,
     * and nothing in this class checks their format.
     */
    private String base_fee;
    private String long_fee;
    private String mile_fee;
    private String minutes_fee;
    private String platform_fee;
    private String total_fee;
    private String staff_id;
    private String car_id;
    private String reason;
    private String status;
    private String deal_time;
    private String charged_time;
    private String complete_time;
    private String create_date;
    private String status_date;

    /**
     * Reads fields in exactly the order writeToParcel writes them: Strings with readString,
     * is_other and car_category_id with readInt, and the four planned coordinates with readDouble.
     * A Parcel carries no field names, so a field added here but not at the same position in
     * writeToParcel corrupts every value after it.
     */
    protected OrderBean(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        linkman = in.readString();
        linkphone = in.readString();
        is_other = in.readInt();
        start_place = in.readString();
        start_lat = in.readDouble();
        start_lng = in.readDouble();
        fact_start_place = in.readString();
        fact_start_lat = in.readString();
        fact_start_lng = in.readString();
        dest_place = in.readString();
        dest_lat = in.readDouble();
        dest_lng = in.readDouble();
        fact_dest_place = in.readString();
        fact_dest_lat = in.readString();
        fact_dest_lng = in.readString();
        flight_number = in.readString();
        use_time = in.readString();
        order_type = in.readString();
        car_category_id = in.readInt();
        text = in.readString();
        start_time = in.readString();
        end_time = in.readString();
        mileage = in.readString();
        base_fee = in.readString();
        long_fee = in.readString();
        mile_fee = in.readString();
        minutes_fee = in.readString();
        platform_fee = in.readString();
        total_fee = in.readString();
        staff_id = in.readString();
        car_id = in.readString();
        reason = in.readString();
        status = in.readString();
        deal_time = in.readString();
        charged_time = in.readString();
        complete_time = in.readString();
        create_date = in.readString();
        status_date = in.readString();
    }

    /**
     * Required by the Parcelable contract. The framework calls createFromParcel to rebuild an
     * order from a received Parcel and newArray to allocate a typed array, whose slots start as
     * null.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };

    /**
     * The setters and getters below store and return fields unchanged and never validate or
     * convert values.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setIs_other(int is_other) {
        this.is_other = is_other;
    }

    public int getIs_other() {
        return is_other;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public double getStart_lat() {
        return start_lat;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public void setFact_start_place(String fact_start_place) {
        this.fact_start_place = fact_start_place;
    }

    public String getFact_start_place() {
        return fact_start_place;
    }

    public void setFact_start_lat(String fact_start_lat) {
        this.fact_start_lat = fact_start_lat;
    }

    public String getFact_start_lat() {
        return fact_start_lat;
    }

    public void setFact_start_lng(String fact_start_lng) {
        this.fact_start_lng = fact_start_lng;
    }

    public String getFact_start_lng() {
        return fact_start_lng;
    }

    public void setDest_place(String dest_place) {
        this.dest_place = dest_place;
    }

    public String getDest_place() {
        return dest_place;
    }

    public void setDest_lat(double dest_lat) {
        this.dest_lat = dest_lat;
    }

    public double getDest_lat() {
        return dest_lat;
    }

    public void setDest_lng(double dest_lng) {
        this.dest_lng = dest_lng;
    }

    public double getDest_lng() {
        return dest_lng;
    }

    public void setFact_dest_place(String fact_dest_place) {
        this.fact_dest_place = fact_dest_place;
    }

    public String getFact_dest_place() {
        return fact_dest_place;
    }

    public void setFact_dest_lat(String fact_dest_lat) {
        this.fact_dest_lat = fact_dest_lat;
    }

    public String getFact_dest_lat() {
        return fact_dest_lat;
    }

    public void setFact_dest_lng(String fact_dest_lng) {
        this.fact_dest_lng = fact_dest_lng;
    }

    public String getFact_dest_lng() {
        return fact_dest_lng;
    }

    public void setFlight_number(String flight_number) {
        this.flight_number = flight_number;
    }

    public String getFlight_number() {
        return flight_number;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setCar_category_id(int car_category_id) {
        this.car_category_id = car_category_id;
    }

    public int getCar_category_id() {
        return car_category_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getMileage() {
        return mileage;
    }

    public void setBase_fee(String base_fee) {
        this.base_fee = base_fee;
    }

    public String getBase_fee() {
        return base_fee;
    }

    public void setLong_fee(String long_fee) {
        this.long_fee = long_fee;
    }

    public String getLong_fee() {
        return long_fee;
    }

    public void setMile_fee(String mile_fee) {
        this.mile_fee = mile_fee;
    }

    public String getMile_fee() {
        return mile_fee;
    }

    public void setMinutes_fee(String minutes_fee) {
        this.minutes_fee = minutes_fee;
    }

    public String getMinutes_fee() {
        return minutes_fee;
    }

    public void setPlatform_fee(String platform_fee) {
        this.platform_fee = platform_fee;
    }

    public String getPlatform_fee() {
        return platform_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setCharged_time(String charged_time) {
        this.charged_time = charged_time;
    }

    public String getCharged_time() {
        return charged_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getComplete_time() {
        return complete_time;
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
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(linkman);
        dest.writeString(linkphone);
        dest.writeInt(is_other);
        dest.writeString(start_place);
        // Each coordinate pair is written lat then lng, matching the constructor's reads.
        dest.writeDouble(start_lat);
        dest.writeDouble(start_lng);
        dest.writeString(fact_start_place);
        dest.writeString(fact_start_lat);
        dest.writeString(fact_start_lng);
        dest.writeString(dest_place);
        dest.writeDouble(dest_lat);
        dest.writeDouble(dest_lng);
        dest.writeString(fact_dest_place);
        dest.writeString(fact_dest_lat);
        dest.writeString(fact_dest_lng);
        dest.writeString(flight_number);
        dest.writeString(use_time);
        dest.writeString(order_type);
        dest.writeInt(car_category_id);
        dest.writeString(text);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(mileage);
        dest.writeString(base_fee);
        dest.writeString(long_fee);
        dest.writeString(mile_fee);
        dest.writeString(minutes_fee);
        dest.writeString(platform_fee);
        dest.writeString(total_fee);
        dest.writeString(staff_id);
        dest.writeString(car_id);
        dest.writeString(reason);
        dest.writeString(status);
        dest.writeString(deal_time);
        dest.writeString(charged_time);
        dest.writeString(complete_time);
        dest.writeString(create_date);
        dest.writeString(status_date);
    }

    /**
     * linkphone must be non-null because length() is called on it directly. Values shorter than 11
     * characters come back unchanged. For "12345678901", substring(0, 3) gives "123" and
     * substring(7) gives "8901", so the result is "123****8901". A longer value also keeps only
     * its first 3 and last 4 characters, so any input of 11 or more characters yields 11
     * characters.
     */
    public String getPrivateLinkPhone() {
        if (linkphone.length() < 11) return linkphone;

        // keep the first 3 and the last 4 digits, mask the rest
        return linkphone.substring(0, 3) + "****" + linkphone.substring(linkphone.length() - 4);
    }
}
