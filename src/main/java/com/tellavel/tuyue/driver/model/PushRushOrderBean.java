/*
 * Carries a pushed order offer (places, order type, use time and order id) and moves it between
 * components as a Parcelable. Every field starts as an empty string. The Parcel constructor and
 * writeToParcel handle eight of the nine fields in one shared order. getSpeakString formats a
 * spoken prompt from three of the fields.
 */
package com.tellavel.tuyue.driver.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellavel.tuyue.driver.R;

/**
 * Des: 推送抢单：推送、弹框信息
 */

public class PushRushOrderBean implements Parcelable {

    /**
     * start_place : 起点地址
     * start_address : 起点名称
     * dest_place : 终点地址
     * dest_address : 终点名称
     * order_type : 订单类型
     * use_time : 用车时间
     * order_id : 订单号
     */

    public String start_place = "";
    public String start_address = "";
    public String dest_place = "";
    public String dest_address = "";
    public String order_type = "";
    public String use_time = "";
    public String order_id = "";

    public String selfDefineParam1 = "";
    public String selfDefineParam2 = "";

    public PushRushOrderBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. selfDefineParam2 is not parcelled, so a
     * rebuilt copy keeps its initial empty value. A null written for any other field replaces its
     * empty default with null.
     */
    protected PushRushOrderBean(Parcel in) {
        start_place = in.readString();
        start_address = in.readString();
        dest_place = in.readString();
        dest_address = in.readString();
        order_type = in.readString();
        use_time = in.readString();
        order_id = in.readString();
        selfDefineParam1 = in.readString();
    }

    public static final Creator<PushRushOrderBean> CREATOR = new Creator<PushRushOrderBean>() {
        @Override
        public PushRushOrderBean createFromParcel(Parcel in) {
            return new PushRushOrderBean(in);
        }

        @Override
        public PushRushOrderBean[] newArray(int size) {
            return new PushRushOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start_place);
        dest.writeString(start_address);
        dest.writeString(dest_place);
        dest.writeString(dest_address);
        dest.writeString(order_type);
        dest.writeString(use_time);
        dest.writeString(order_id);
        dest.writeString(selfDefineParam1);
    }

    /**
     * The speak_string resource must take string arguments in the order order_type, start_place,
     * dest_place. order_type goes in as the raw code, not through OrderStatusType.getTypeText. A
     * resource that needs more than three arguments makes String.format throw.
     */
    public String getSpeakString(Context ctx) {
        return String.format(ctx.getString(R.string.speak_string), order_type, start_place, dest_place);
    }
}
