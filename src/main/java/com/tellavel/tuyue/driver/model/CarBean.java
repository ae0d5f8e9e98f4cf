/*
 * Models a car record as plain fields with getters and setters and makes it Parcelable so it can
 * pass between Android components. Most values are strings, including ids and dates. The seat
 * count, category, yes/no markers, status and area are ints. writeToParcel and the Parcel
 * constructor form a pair: each writes or reads the twenty fields in one fixed order, and CREATOR
 * calls the constructor when a Parcel is unpacked. Since the only declared constructor reads a
 * Parcel, code in this file builds new instances only through CREATOR.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CarBean implements Parcelable {
    private String id;
    private String model;
    private String shift;
    private String volume;
    private String color;
    private int seat;
    private String text;
    private String avatar;
    private String car_num;
    private String car_start_date;
    private int car_category_id;
    private int is_charter;
    private int is_special;
    private String staff_id;
    private int is_rent;
    private int status;
    private int area_id;
    private String company_id;
    private String create_date;
    private String status_date;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getShift() {
        return shift;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolume() {
        return volume;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

    public int getSeat() {
        return seat;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_start_date(String car_start_date) {
        this.car_start_date = car_start_date;
    }

    public String getCar_start_date() {
        return car_start_date;
    }

    public void setCar_category_id(int car_category_id) {
        this.car_category_id = car_category_id;
    }

    public int getCar_category_id() {
        return car_category_id;
    }

    public void setIs_charter(int is_charter) {
        this.is_charter = is_charter;
    }

    public int getIs_charter() {
        return is_charter;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public int getIs_special() {
        return is_special;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setIs_rent(int is_rent) {
        this.is_rent = is_rent;
    }

    public int getIs_rent() {
        return is_rent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getCompany_id() {
        return company_id;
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
     * Reads each field in exactly the order writeToParcel writes it, with the same type per
     * position. For example, seat is the sixth value, an int after five strings. Moving or
     * retyping one line here without changing the writer shifts every later field onto the wrong
     * data.
     */
    protected CarBean(Parcel in) {
        id = in.readString();
        model = in.readString();
        shift = in.readString();
        volume = in.readString();
        color = in.readString();
        // The first int in the stream; it pairs with dest.writeInt(seat).
        seat = in.readInt();
        text = in.readString();
        avatar = in.readString();
        car_num = in.readString();
        car_start_date = in.readString();
        car_category_id = in.readInt();
        is_charter = in.readInt();
        is_special = in.readInt();
        // staff_id is read as a string between two ints, so its position has to match the writer
        // exactly.
        staff_id = in.readString();
        is_rent = in.readInt();
        status = in.readInt();
        area_id = in.readInt();
        company_id = in.readString();
        create_date = in.readString();
        status_date = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel carries no file descriptors, which fits a record made only
        // of strings and ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor when adding or removing a field.
        dest.writeString(id);
        dest.writeString(model);
        dest.writeString(shift);
        dest.writeString(volume);
        dest.writeString(color);
        dest.writeInt(seat);
        dest.writeString(text);
        dest.writeString(avatar);
        dest.writeString(car_num);
        dest.writeString(car_start_date);
        dest.writeInt(car_category_id);
        dest.writeInt(is_charter);
        dest.writeInt(is_special);
        dest.writeString(staff_id);
        dest.writeInt(is_rent);
        dest.writeInt(status);
        dest.writeInt(area_id);
        dest.writeString(company_id);
        dest.writeString(create_date);
        dest.writeString(status_date);
    }

    /**
     * Android uses this creator to rebuild CarBean objects from a Parcel.
     */
    public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
        @Override
        public CarBean createFromParcel(Parcel in) {
            return new CarBean(in);
        }

        @Override
        public CarBean[] newArray(int size) {
            // Returns an array of the given size with every element null, for the Parcel to fill.
            return new CarBean[size];
        }
    };
}
