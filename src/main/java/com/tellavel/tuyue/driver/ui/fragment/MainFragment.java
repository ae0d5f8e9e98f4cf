/*
 * Shows the driver's in-progress orders in a paged list, filtered by a date range chosen from
 * three tabs: today, tomorrow and the next seven days. Tab selection, pull-down, resume, an
 * empty-view click and RefreshEvent posts all go through refresh(), which resets the page to 1 and
 * calls loadDataFromNet(); pull-up increments mCurrentPage instead. loadDataFromNet() builds the
 * request from mCurrentPage and mCurrentDay. On reply it fills the adapter, shows a banner for the
 * first started trip, and turns load-more off once a short page arrives. Tapping an order opens a
 * screen chosen by its status.
 */
package com.tellavel.tuyue.driver.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.billing_amap.BillingModule;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.data.receiver.RefreshEvent;
import com.tellavel.tuyue.driver.databinding.FragmentMainBinding;
import com.tellavel.tuyue.driver.interfaceMethod.ITitleControl;
import com.tellavel.tuyue.driver.model.OrderStatusType;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.activity.OrderDetailActivity;
import com.tellavel.tuyue.driver.ui.activity.OrderStartActivity;
import com.tellavel.tuyue.driver.ui.adapter.NovaRecyclerAdapter;
import com.tellavel.tuyue.driver.ui.adapter.TripAdapter;
import com.tellavel.tuyue.driver.ui.fragment.base.LazyFragment;
import com.tellavel.tuyue.driver.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class MainFragment extends LazyFragment {
    final String TAG = MainFragment.class.getSimpleName();

    FragmentMainBinding mDataBinding;

    final int DAY_TODAY = 0;// 当天
    final int DAY_TOMORROW = 1;// 明天
    /**
     * Besides choosing a branch in initTimeStamp, the value 7 sets the span: the end date is today
     * plus day-1, six days on.
     */
    final int DAY_FUTURE = 7;// 将来七日（包括当日）(下一日起六日)

    /**
     * Pages count from 1; refresh() resets this to 1 and pull-up increments it before loading.
     */
    int mCurrentPage = 1;
    /**
     * Holds one of the DAY_ constants; only the tab listener sets it, and each request reads it
     * when it is built.
     */
    int mCurrentDay = DAY_TODAY;

    TripAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Uses the inflater and container kept by LazyFragment; the binding must exist before
        // initViews() and the first load, since both touch its views.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
        setContentView(mDataBinding.getRoot());
        mDataBinding.setHandler(this);
        initViews();
        loadDataFromNet();
        // Registered after the first load is sent and unregistered in onDestroy, so RefreshEvent
        // posts call refresh() while the fragment lives.
        EventBus.getDefault().register(this);
    }

    /**
     * Adds begin_use_time and end_use_time to param as yyyy-MM-dd HH:mm:ss strings in local time,
     * and returns the same map. For a day value matching no constant, nothing is added. Setting
     * DAY_OF_MONTH past the month's end relies on Calendar's default lenient mode to roll over: on
     * the 28th of a 30-day month, DAY_FUTURE sets day 34, which formats as the 4th of the next
     * month.
     */
    private Map<String, Object> initTimeStamp(int day, Map<String, Object> param) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(calendar.getTime());
        if (day == DAY_TODAY) {
            param.put("begin_use_time", date + " 00:00:00");
            param.put("end_use_time", date + " 23:59:59");
        } else if (day == DAY_FUTURE) {
            param.put("begin_use_time", date + " 00:00:00");
            // Today plus 6 days, so the range covers seven calendar days including today.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + (day-1));
            date = dateFormat.format(calendar.getTime());
            param.put("end_use_time", date + " 23:59:59");
        } else if (day == DAY_TOMORROW) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + day);
            date = dateFormat.format(calendar.getTime());
            param.put("begin_use_time", date + " 00:00:00");
            param.put("end_use_time", date + " 23:59:59");
        }
        return param;
    }

    private void initViews() {
        mAdapter = new TripAdapter() {
            @Override
            protected void onItemClicked(NovaRecyclerAdapter.BindingViewHodler holder, TripBean tripBean, int position) {
                // Accepted orders open the start screen, started trips open billing, and every
                // other status opens the detail page; getStatus() must not be null here.
                if (tripBean.getStatus().equals(OrderStatusType.OrderStatusKey.DEAL)) {
                    Intent intent = new Intent(APP.getInstance().getBaseContext(), OrderStartActivity.class);
                    intent.putExtra(Constants.PARAM1, tripBean);
                    startActivity(intent);

                } else if (tripBean.getStatus().equals(OrderStatusType.OrderStatusKey.TRIP)) {// 已开始出行
                    BillingModule.openBillingPage(getActivity(), tripBean);

                } else {// 查看单详情
                    Intent intent = new Intent(APP.getInstance().getBaseContext(), OrderDetailActivity.class);
                    intent.putExtra(Constants.PARAM1, tripBean);
                    startActivity(intent);
                }
            }

            @Override
            protected void onEmptyViewClicked() {
                // An empty list offers a retry that reloads page 1 for the current day.
                refresh();
            }
        };
        mDataBinding.list.setAdapter(mAdapter);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        // 初始化3个tab：当天、明天、将来七日（包括当日）
        TabLayout.Tab tab = mDataBinding.dateTabArea.newTab();
        tab.setText(R.string.today);
        mDataBinding.dateTabArea.addTab(tab);
        tab = mDataBinding.dateTabArea.newTab();
        tab.setText(R.string.tomorrow);
        mDataBinding.dateTabArea.addTab(tab);
        tab = mDataBinding.dateTabArea.newTab();
        tab.setText(R.string.future);
        mDataBinding.dateTabArea.addTab(tab);
        mDataBinding.dateTabArea.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions must match the order the tabs were added above. Reselecting the
                // current tab does nothing, because only onTabSelected reloads.
                switch (tab.getPosition()) {
                    case 0:
                        mCurrentDay = DAY_TODAY;
                        refresh();
                        break;
                    case 1:
                        mCurrentDay = DAY_TOMORROW;
                        refresh();
                        break;
                    case 2:
                        mCurrentDay = DAY_FUTURE;
                        refresh();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Pull-down reloads from page 1. Pull-up advances mCurrentPage first, so the request asks for
     * the next page, for example page 2 after page 1.
     */
    public MaterialRefreshListener mOnRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refresh();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            mCurrentPage++;
            loadDataFromNet();
        }
    };

    private Gson mGson = new Gson();

    private void loadDataFromNet() {
        // Each reply is judged by the page and day it asked for, not by those current when it comes.
        final int page = mCurrentPage;
        final int day = mCurrentDay;
        Map<String, Object> param = new HashMap<>();
        // The page sent equals the captured page, and the date range comes from the same day value
        // that onNext later compares against.
        param.put("page_num", mCurrentPage);
        param.put("page_size", Constants.PAGE_SIZE);
        param.put("mobile_status", "processing");
        param = initTimeStamp(mCurrentDay, param);
        NetCenter.post(UrlUtils.getOrderListUrl(), param, true)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                        // Closes whichever spinner the request started: the refresh spinner for
                        // page 1, the load-more spinner otherwise.
                        if (page == 1)
                            mDataBinding.refresher.finishRefreshing();
                        else
                            mDataBinding.refresher.finishRefreshLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error takes the same branch as completion so the spinner never stays
                        // open. A failed page is asked for again by the next load-more.
                        if (page == 1) {
                            mDataBinding.refresher.finishRefreshing();
                        } else {
                            mDataBinding.refresher.finishRefreshLoadMore();
                            // Steps back only if nothing has moved the page since. If page 3 fails
                            // while mCurrentPage is still 3, it becomes 2, so the next pull-up
                            // asks for 3 again. If a refresh has set it to 1, it stays 1.
                            if (mCurrentPage == page) mCurrentPage--;
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // A reply for a day no longer shown is dropped.
                        if (day != mCurrentDay) return;
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A reply without a data array is handled as an empty page, which also
                        // turns load-more off below.
                        if (jsonArray == null) jsonArray = new JSONArray();

                        int tripCount = jsonArray.length();
                        List<TripBean> list = new ArrayList<>(tripCount);
                        for (int i = 0; i < tripCount; i++) {
                            TripBean tb = mGson.fromJson(jsonArray.optJSONObject(i).toString(), TripBean.class);
                            list.add(tb);
                        }
                        mAdapter.addDatas(list, page == 1);
                        // Runs after the adapter is updated, because it scans the adapter's whole
                        // list.
                        checkIsHasTrip();

                        // A page shorter than PAGE_SIZE is taken as the last one, so pull-up stays
                        // disabled until a full page arrives again.
                        if (list.size() < Constants.PAGE_SIZE) {
                            mDataBinding.refresher.setLoadMore(false);
                        } else {
                            mDataBinding.refresher.setLoadMore(true);
                        }
                    }
                });
    }

    /**
     * 检查集合里面是否含有已开始行程的单, 有则显示进行中的行程
     */
    private void checkIsHasTrip() {
        // Shows the banner for the first TRIP order in adapter order. Entries before it hide the
        // banner along the way, so the final state depends only on whether any TRIP order exists.
        List<TripBean> listData = mAdapter.getDatas();
        if (listData == null || listData.size() == 0) {
            showDoingTask(false, null);
            return;
        }

        for (TripBean tb : listData) {
            if (tb.getStatus().equals(OrderStatusType.OrderStatusKey.TRIP)) {
                showDoingTask(true, tb);
                return;
            } else {
                showDoingTask(false, null);
            }
        }
    }

    /**
     * data must be non-null when show is true; the click listener captures it, so the banner opens
     * billing for the order it was shown with.
     */
    private void showDoingTask(boolean show, TripBean data) {
        if (show) {
            mDataBinding.doingTaskArea.setVisibility(View.VISIBLE);
            mDataBinding.doingTaskAddress.setText(data.getDest_place());
            mDataBinding.doingTaskArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillingModule.openBillingPage(getContext(), data);
                }
            });
        } else {
            mDataBinding.doingTaskArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Reloads page 1 on every lazy resume, so returning from the order screens shows fresh
        // statuses. The host activity must implement ITitleControl, or the cast fails.
        refresh();
        ((ITitleControl) getActivity()).changeTitle(getString(R.string.trip));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title is set only when the fragment becomes visible; the same ITitleControl cast
        // rule applies.
        if (!hidden) {
            ((ITitleControl) getActivity()).changeTitle(getString(R.string.trip));
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateViewLazy; without it EventBus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        // Resetting to 1 before loading makes onCompleted close the refresh spinner, and it means
        // a late load-more failure leaves the page alone.
        mCurrentPage = 1;
        loadDataFromNet();
    }
}
