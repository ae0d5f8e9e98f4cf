/*
 * Turns order status codes and order type codes into display text. getStatusText and getTypeText
 * return an empty string for null or empty input and for codes they do not list. They look labels
 * up from string resources through CommonUtils.getString, so several codes can share one label.
 * getDetailStatus covers a partly different set of status codes and returns fixed Chinese text
 * instead of resources. The nested key classes hold code constants that serve as case labels in
 * these switches.
 */
package com.tellavel.tuyue.driver.model;

import android.text.TextUtils;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.utils.CommonUtils;

public class OrderStatusType {

    /**
     * Several codes map to one label: cancel, cancelWithRefund and cancelByServer all give the
     * cancel label. paid and charged give the paid label, and assigned, catched and trip give the
     * processing label, so "catched" returns the same text as "trip". The arrived code uses the
     * special_order_status_charged resource. Codes not listed, such as "sent", yield "".
     */
    public static String getStatusText(String text) {
        String s = "";

        // A switch on a null String throws NullPointerException, so this check returns the empty
        // result for null and "" before the switch.
        if (TextUtils.isEmpty(text)) return s;

        switch (text) {
            case OrderStatusKey.CANCEL:
                s = CommonUtils.getString(R.string.order_status_cancel);
                break;
            case "waitRefund":
                s = CommonUtils.getString(R.string.order_status_wait_refund);
                break;
            case "cancelWithRefund":
                s = CommonUtils.getString(R.string.order_status_cancel);
                break;
            case "cancelByServer":
                s = CommonUtils.getString(R.string.order_status_cancel);
                break;
            case "delay":
                s = CommonUtils.getString(R.string.order_status_delay);
                break;
            case "unpay":
                s = CommonUtils.getString(R.string.order_status_unpay);
                break;
            case "paid":
                s = CommonUtils.getString(R.string.order_status_paid);
                break;
            case OrderStatusKey.CHARGED:
                s = CommonUtils.getString(R.string.order_status_paid);
                break;
            case "assigned":
                s = CommonUtils.getString(R.string.order_status_processing);
                break;
            case "catched":
                s = CommonUtils.getString(R.string.order_status_processing);
                break;
            case OrderStatusKey.TRIP:
                s = CommonUtils.getString(R.string.order_status_processing);
                break;
            case OrderStatusKey.ARRIVED:
                s = CommonUtils.getString(R.string.special_order_status_charged);
                break;
            case OrderStatusKey.EVALUTED:
                s = CommonUtils.getString(R.string.special_order_status_evaluted);
                break;
            case OrderStatusKey.DEAL:
                s = CommonUtils.getString(R.string.order_status_wait_start);
                break;
            case "insufficient":
                s = CommonUtils.getString(R.string.order_status_insufficient);
                break;
        }

        return s;
    }

    /**
     * There is no empty-input guard, so text must not be null. Unlike getStatusText, this method
     * handles "sent" but not deal, charged, cancelByServer or insufficient, which all fall through
     * to "".
     */
    public static String getDetailStatus(String text) {
        String s = "";

        switch (text) {
            case "unpay":
                s = "订单待付款";
                break;
            case "paid":
                s = "订单已支付";
                break;
            case "assigned":
                s = "订单已分配";
                break;
            case "catched":
                s = "司机已接单";
                break;
            case "cancelWithRefund":
                s = "订单已退款";
                break;
            case OrderStatusKey.CANCEL:
                s = "订单已取消";
                break;
            case "sent":
                s = "已发车";
                break;
            case OrderStatusKey.TRIP:
                s = "行驶中";
                break;
            case OrderStatusKey.ARRIVED:
                s = "已到达";
                break;
            case OrderStatusKey.EVALUTED:
                s = "已评价";
                break;
            case "waitRefund":
                s = "订单待退款";
                break;
            case "delay":
                s = "订单延误";
                break;

        }
        return s;
    }


    /**
     * Maps the four OrderTypeKey codes. Any other value returns "", including one that differs
     * only in letter case, because String switch matching is exact.
     */
    public static String getTypeText(String text) {
        String s = "";

        if (TextUtils.isEmpty(text)) return s;

        switch (text) {
            case OrderTypeKey.NOW:
                s = CommonUtils.getString(R.string.order_type_now);
                break;
            case OrderTypeKey.ORDERED:
                s = CommonUtils.getString(R.string.order_type_ordered);
                break;
            case OrderTypeKey.FLIGHT_PICK:
                s = CommonUtils.getString(R.string.order_type_flight_pick);
                break;
            case OrderTypeKey.FLIGHT_SENT:
                s = CommonUtils.getString(R.string.order_type_flight_sent);
                break;
        }

        return s;
    }


    /**
     * This is a non-static inner class, but its fields are compile-time String constants. They can
     * therefore be read through the class name and used as case labels without an OrderStatusType
     * instance.
     */
    public class OrderTypeKey {
        /**
         * 立即用车
         */
        public static final String NOW = "now";

        /**
         * 预约用车
         */
        public static final String ORDERED = "ordered";

        /**
         * 机场接
         */
        public static final String FLIGHT_PICK = "flight_pick";

        /**
         * 机场送
         */
        public static final String FLIGHT_SENT = "flight_sent";
    }

    /**
     * Only some status codes have constants here. Others, such as "paid" and "waitRefund", appear
     * as literals in the switches, so renaming a code means searching for both forms.
     */
    public class OrderStatusKey {

        /**
         * getStatusText shows this code with the order_status_wait_start label, and
         * getDetailStatus has no case for it.
         */
        public static final String DEAL = "deal";

        /**
         * 已取消
         */
        public static final String CANCEL = "cancel";

        /**
         * 行程中
         */
        public static final String TRIP = "trip";

        /**
         * 已收费
         */
        public static final String CHARGED = "charged";

        /**
         * 已评价
         */
        public static final String EVALUTED = "evaluted";

        /**
         * 已到达
         */
        public static final String ARRIVED = "arrived";
    }
}
