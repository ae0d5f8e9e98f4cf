/*
 * A parcelable trip built on the order data, adding car, staff, user, evaluation, time-based
 * special prices and fee details. It also picks which special-price entry applies to a minute of
 * the day. The two getCurPriceBean overloads turn a time into minutes since midnight and test each
 * entry's "HH:mm-HH:mm" range through isInThisTimeRange. The parcel constructor and writeToParcel
 * must handle the fields in the same order, starting with the superclass part.
 */
package com.tellavel.tuyue.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TripBean extends OrderBean implements Parcelable {

    /**
     * Written and read last in the parcel, and only readable through getUserClient.
     */
    private UserClient user;

    // 司机的行程中 有车的信息
    private CarBean car;

    // 用户的行程中 有staff的信息
    private StaffBean staff;

    private List<CarSpecialPricesBean> car_special_prices;

    private EvaluateBean evaluate;

    // 用于计费
    private ArrayList<FeeDetailBean> order_fee_details = new ArrayList<>();

    public CarBean getCar() {
        return car;
    }

    public void setCar(CarBean car) {
        this.car = car;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    public List<CarSpecialPricesBean> getCar_special_prices() {
        return car_special_prices;
    }

    public void setCar_special_prices(List<CarSpecialPricesBean> car_special_prices) {
        this.car_special_prices = car_special_prices;
    }

    public ArrayList<FeeDetailBean> getOrder_fee_details() {
        return order_fee_details;
    }

    public void setOrder_fee_details(ArrayList<FeeDetailBean> order_fee_details) {
        this.order_fee_details = order_fee_details;
    }

    /**
     * The superclass reads its part first, then these fields follow in exactly the order
     * writeToParcel writes them; reordering either side misreads every later field.
     */
    protected TripBean(Parcel in) {
        super(in);
        car = in.readParcelable(CarBean.class.getClassLoader());
        staff = in.readParcelable(StaffBean.class.getClassLoader());
        car_special_prices = in.createTypedArrayList(CarSpecialPricesBean.CREATOR);
        evaluate = in.readParcelable(EvaluateBean.class.getClassLoader());
        order_fee_details = in.createTypedArrayList(FeeDetailBean.CREATOR);
        user = in.readParcelable(UserClient.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the parcel constructor: superclass fields, then car, staff,
        // special prices, evaluation, fee details, user.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(car, flags);
        dest.writeParcelable(staff, flags);
        dest.writeTypedList(car_special_prices);
        dest.writeParcelable(evaluate, flags);
        dest.writeTypedList(order_fee_details);
        dest.writeParcelable(user, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild TripBean instances, and arrays of them, from a parcel.
     */
    public static final Creator<TripBean> CREATOR = new Creator<TripBean>() {
        @Override
        public TripBean createFromParcel(Parcel in) {
            return new TripBean(in);
        }

        @Override
        public TripBean[] newArray(int size) {
            return new TripBean[size];
        }
    };

    public UserClient getUserClient() {
        return user;
    }

    /**
     * 根据当前时间 得到当前的计费的时间段
     */
    public static CarSpecialPricesBean getCurPriceBean(List<CarSpecialPricesBean> car_special_prices) {
        // Uses the device's current local time; 15:30 gives 15 * 60 + 30 = 930, and the first
        // entry whose range holds 930 wins in list order.
        Calendar mCalendar = Calendar.getInstance();
        final int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        final int minute = mCalendar.get(Calendar.MINUTE);
        final int curMinuteOfDay = hour * 60 + minute;

        for (int i = 0; i < car_special_prices.size(); i++) {
            String time_range = car_special_prices.get(i).getTime_range();
            boolean inThisTimeRange = isInThisTimeRange(curMinuteOfDay, time_range);
            if (inThisTimeRange) {
                return car_special_prices.get(i); // 返回满足条件的bean
            }
        }
        // When no range matches, the first entry is the fallback, so an empty list throws
        // IndexOutOfBoundsException here.
        return car_special_prices.get(0);
    }

    /**
     * Same search as the overload above, but for the hour and minute of startTime in epoch
     * milliseconds; a null startTime fails on unboxing.
     */
    public static CarSpecialPricesBean getCurPriceBean(Long startTime, List<CarSpecialPricesBean> car_special_prices) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTime);
        final int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        final int minute = mCalendar.get(Calendar.MINUTE);
        final int curMinuteOfDay = hour * 60 + minute;
        for (int i = 0; i < car_special_prices.size(); i++) {
            String time_range = car_special_prices.get(i).getTime_range();
            boolean inThisTimeRange = isInThisTimeRange(curMinuteOfDay, time_range);
            if (inThisTimeRange) {
                return car_special_prices.get(i); // 返回满足条件的bean
            }
        }
        return car_special_prices.get(0);
    }

    /**
     * @param curMinuteOfDay 一天中的某个分钟
     * @param time_range 15:00-16:00
     */
    private static boolean isInThisTimeRange(int curMinuteOfDay, String time_range) {
        // "15:00-16:00" gives start 900 and end 960, and the range is half-open, so 959 matches
        // and 960 does not. A range whose end is earlier than its start, such as "22:00-06:00",
        // cannot match. Text without "-" or ":" throws ArrayIndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException.
        String[] timePoints = time_range.split("-");
        String[] times = timePoints[0].split(":");
        int startHour = Integer.parseInt(times[0]);
        int startMinute = Integer.parseInt(times[1]);
        final int startMinuteOfDay = startHour * 60 + startMinute;
        times = timePoints[1].split(":");
        int lastHour = Integer.parseInt(times[0]);
        int lastMinute = Integer.parseInt(times[1]);
        final int lastMinuteOfDay = lastHour * 60 + lastMinute;

        if (curMinuteOfDay >= startMinuteOfDay && curMinuteOfDay < lastMinuteOfDay) {
            return true; //在范围中
        }
        return false;
    }
}
