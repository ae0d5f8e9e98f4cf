/*
 * Splits a trip's fare into segments, one for each pricing time range the trip passes through, and
 * totals the fare from them. startBilling or resumeBilling must run first to set up the segment
 * list. allocatDistance is then fed the running total distance; it closes the current segment and
 * opens a new one when the price period changes. Each change is saved as JSON under LAST_TASK_INFO
 * so an interrupted trip can be resumed. caculate spreads the base mileage and minutes over the
 * segments before adding up their prices.
 */
package com.tellavel.tuyue.driver.data.billing_amap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellavel.tuyue.driver.model.CarSpecialPricesBean;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.model.billing.RangeBean;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.ShareData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RangeUtils {
    private List<CarSpecialPricesBean> mListCarSpecialPrices;
    private List<RangeBean> mListRange;

    /**
     * Index of the open segment, which is always the last one. It stays -1 until startBilling or
     * resumeBilling succeeds, so allocatDistance can't run before that.
     */
    private int mCurrentRangeBeanPos = -1;

    //每次开始的时候 调整下 计费模块
    public void startBilling(long mStartAt) {
        if (mListRange == null) mListRange = new ArrayList<>();
        // Any earlier segments are dropped, and the trip restarts as one segment at distance 0,
        // priced by the period that covers the start time.
        mListRange.clear();
        RangeBean rb = new RangeBean();
        CarSpecialPricesBean curPriceBean = TripBean.getCurPriceBean(mStartAt, mListCarSpecialPrices);

        rb.setStartTime(mStartAt);
        rb.setStartDistance(0);
        rb.setTimeRange(curPriceBean.getTime_range());
        rb.setPricesBean(curPriceBean);

        mListRange.add(rb);
        mCurrentRangeBeanPos = 0;

        saveToLocal();
    }

    //构造函数   要传 list
    public RangeUtils(List<CarSpecialPricesBean> aListCarSpecialPrices) {
        mListCarSpecialPrices = aListCarSpecialPrices;
        mListRange = new ArrayList<>();
    }


    //恢复 缓存数据
    public Observable<Boolean> resumeBilling() {
        //恢复 记录
        String recodeString = ShareData.getShareStringDataCouldBeNull(Constants.LAST_TASK_INFO);
        if (recodeString == null) {
            return Observable.just(false);
        }
        //有数据情况：
        Type type = new TypeToken<List<RangeBean>>() {
        }.getType();
        Gson gson = new Gson();

        // An empty string, as written by clearLocalData, parses to null with Gson and is caught by
        // the check below, so resume reports false.
        mListRange = gson.fromJson(recodeString, type);
        // 有基础数据
        if (mListRange != null && mListRange.size() > 0) {
            // Billing continues in the last saved segment.
            mCurrentRangeBeanPos = mListRange.size() - 1;
        } else {
            return Observable.just(false);
        }
        return Observable.just(true);
    }


    /**
     * 计价
     * params: 行驶总距离（米）
     */
    public void allocatDistance(double totalDistance) {

        long currentTimeMillis = System.currentTimeMillis();
        CarSpecialPricesBean tempPricesBean = TripBean.getCurPriceBean(currentTimeMillis,
                mListCarSpecialPrices);
        // Closes the open segment at this moment and at the running distance; for example, 12500 m
        // becomes 12.5 km. Later calls move this end forward again.
        mListRange.get(mCurrentRangeBeanPos).setEndTime(currentTimeMillis);
        //米 转 公里
        mListRange.get(mCurrentRangeBeanPos).setEndDistance(totalDistance/1000);

        //时间段变化时 新开一段计费
        if (!mListRange.get(mCurrentRangeBeanPos).getTimeRange().equals(tempPricesBean
                .getTime_range())) {
            // The new segment starts at the same time and kilometre where the previous one just
            // ended, so the segment spans add up to the whole trip without gaps.
            RangeBean rb = new RangeBean();
            rb.setStartTime(currentTimeMillis);
            rb.setStartDistance(totalDistance/1000);
            rb.setTimeRange(tempPricesBean.getTime_range());
            rb.setPricesBean(tempPricesBean);
            mListRange.add(rb);
            mCurrentRangeBeanPos++;
        }

        saveToLocal();
    }

    private void saveToLocal() {
        Gson gson = new Gson();
        String recodeJson = gson.toJson(mListRange);
        ShareData.setShareStringData(Constants.LAST_TASK_INFO, recodeJson);
    }

    /**
     * 清除本地缓存的数据
     */
    public void clearLocalData() {
        ShareData.setShareStringData(Constants.LAST_TASK_INFO, "");
    }

    // 结算
    public double[] caculate() {

        // A zero base fee doubles as "not yet set", so the base values come from the first segment
        // whose price bean has a non-zero base price.
        double base_mile_fee = 0;
        double base_mile = 0;
        double base_minutes = 0;

        double total_price;
        double total_distance = 0;

        double total_distance_price = 0;
        double total_time_price = 0;
        double total_long_price = 0;


        //在这里处理 基础里程 和  基础时间

        for (RangeBean rb : mListRange) {

            if (base_mile_fee == 0) {
                //设置 基础起步价  基础里程  基础分钟
                base_mile_fee = rb.getPricesBean().getBase_price();
                base_mile = rb.getPricesBean().getBase_mile();
                base_minutes = rb.getPricesBean().getBase_minutes();
            }

            if (base_mile > 0) {
                double temp = rb.subBaseDistance(base_mile);
                //给的基础里程值有剩余
                if (temp < 0) {
                    // A negative result means base mileage is left over; for example, a return of
                    // -1.0 leaves 1.0 to deduct from the next segment.
                    base_mile = Math.abs(temp);
                } else {
                    //给的基础里程值 不够 这一段的
                    base_mile = 0;
                }
            }

            if (base_minutes > 0) {
                double temp = rb.subBaseMinute(base_minutes);
                //给的基础时间值有剩余
                if (temp < 0) {
                    base_minutes = Math.abs(temp);
                } else {
                    base_minutes = 0;
                }
            }

        }
        // Runs only after the loop above, once every segment has had its share of base mileage and
        // minutes deducted.
        for (RangeBean rb : mListRange) {
            rb.caculate();
        }
        for (RangeBean rb : mListRange) {
            total_distance_price += rb.getDistance_price();
            total_time_price += rb.getTime_price();
            total_long_price += rb.getLong_price();
            total_distance += rb.getEndDistance() - rb.getStartDistance();
        }
        total_price = base_mile_fee + total_distance_price + total_time_price + total_long_price;
        // Callers read the result by position: [0] is the total price, [1] the distance in km
        // summed over segments, [2] the base fee, which is counted once per trip.
        return new double[]{total_price, total_distance, base_mile_fee};
    }

    public List<RangeBean> getRangeList() {
        // Never returns null, because a failed resume can leave the field null.
        if (mListRange == null) {
            mListRange = new ArrayList<>();
        }
        return mListRange;
    }


}
