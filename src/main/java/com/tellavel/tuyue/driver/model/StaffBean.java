/*
 * Parcels the driver assigned to an order. writeToParcel writes the id, name and phone as strings,
 * and the parcel constructor behind CREATOR reads them in the same order. Since all three are
 * strings, swapping two reads would not throw; the values would just land in the wrong fields.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The driver an order is assigned to, as the order's "staff".
 */
public class StaffBean implements Parcelable {
    private String id;
    private String name;
    private String phone;

    protected StaffBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
    }

    public static final Creator<StaffBean> CREATOR = new Creator<StaffBean>() {
        @Override
        public StaffBean createFromParcel(Parcel in) {
            return new StaffBean(in);
        }

        @Override
        public StaffBean[] newArray(int size) {
            return new StaffBean[size];
        }
    };
}
