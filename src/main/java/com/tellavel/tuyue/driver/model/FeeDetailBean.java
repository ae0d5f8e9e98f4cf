/*
 * Holds one fee's name and total amount and makes it Parcelable. The string comes first and the
 * double second in both writeToParcel and the Parcel constructor. CREATOR rebuilds instances, and
 * the Parcel constructor is the only one declared.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FeeDetailBean implements Parcelable {
    private String fee_name;
    private double total_fee;

    public void setFee_name(String fee_name) {
        this.fee_name = fee_name;
    }

    public String getFee_name() {
        return fee_name;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public double getTotal_fee() {
        return total_fee;
    }

    /**
     * Reads the name and then the amount, the same order writeToParcel uses.
     */
    protected FeeDetailBean(Parcel in) {
        fee_name = in.readString();
        total_fee = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fee_name);
        dest.writeDouble(total_fee);
    }

    /**
     * Rebuilds a FeeDetailBean from a Parcel; newArray returns a null-filled array of the
     * requested size.
     */
    public static final Creator<FeeDetailBean> CREATOR = new Creator<FeeDetailBean>() {
        @Override
        public FeeDetailBean createFromParcel(Parcel in) {
            return new FeeDetailBean(in);
        }

        @Override
        public FeeDetailBean[] newArray(int size) {
            return new FeeDetailBean[size];
        }
    };
}
