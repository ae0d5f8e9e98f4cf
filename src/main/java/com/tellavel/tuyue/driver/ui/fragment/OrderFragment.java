/*
 * Shows the driver's trips as a paged list. loadDataFromNet posts mCurrentPage and PAGE_SIZE to
 * the order list URL, parses the data array into TripBeans and adds them to TripAdapter, telling
 * it whether this was page 1. Pull-to-refresh, lazy resume, a tap on the empty view and a
 * RefreshEvent all restart at page 1, while load-more first raises the page. The fragment
 * registers with EventBus once its list is set up and unregisters in onDestroy. Tapping a trip
 * opens a screen chosen by its status.
 */
package com.tellavel.tuyue.driver.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.tellavel.tuyue.driver.APP;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.billing_amap.BillingModule;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.data.receiver.RefreshEvent;
import com.tellavel.tuyue.driver.databinding.FragmentOrderListBinding;
import com.tellavel.tuyue.driver.interfaceMethod.ITitleControl;
import com.tellavel.tuyue.driver.model.OrderStatusType;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.activity.OrderDetailActivity;
import com.tellavel.tuyue.driver.ui.activity.OrderStartActivity;
import com.tellavel.tuyue.driver.ui.adapter.NovaRecyclerAdapter;
import com.tellavel.tuyue.driver.ui.adapter.TripAdapter;
import com.tellavel.tuyue.driver.ui.fragment.base.LazyFragment;
import com.tellavel.tuyue.driver.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class OrderFragment extends LazyFragment {

    FragmentOrderListBinding mDataBinding;

    TripAdapter mAdapter;
    final String TAG = OrderFragment.class.getSimpleName();

    /**
     * Page to request, counted from 1. Refresh sets it to 1, load-more raises it before loading,
     * and a failed load-more lowers it back.
     */
    int mCurrentPage = 1;

    public MaterialRefreshListener mOnRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refresh();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Raised before the call so that the request carries the next page.
            mCurrentPage++;
            loadDataFromNet();
        }
    };

    private Gson mGson = new Gson();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_list, container, false);
        setContentView(mDataBinding.getRoot());
        mDataBinding.setHandler(this);

        initViews();
        loadDataFromNet();
        // Registered after the adapter exists, since an event starts a load whose reply goes into
        // mAdapter.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        mAdapter = new TripAdapter() {
            @Override
            protected void onItemClicked(NovaRecyclerAdapter.BindingViewHodler holder, TripBean tripBean, int position) {
                // DEAL opens OrderStartActivity and TRIP opens the billing page. Any other status
                // opens OrderDetailActivity. Each one gets the trip.
                if (tripBean.getStatus().equals(OrderStatusType.OrderStatusKey.DEAL)) {
                    Intent intent = new Intent(APP.getInstance().getBaseContext(), OrderStartActivity.class);
                    intent.putExtra(Constants.PARAM1, tripBean);
                    startActivity(intent);
                } else if (tripBean.getStatus().equals(OrderStatusType.OrderStatusKey.TRIP)) {
                    BillingModule.openBillingPage(OrderFragment.this.getActivity(), tripBean);
                } else {
                    Intent intent = new Intent(APP.getInstance().getBaseContext(), OrderDetailActivity.class);
                    intent.putExtra(Constants.PARAM1, tripBean);
                    startActivity(intent);
                }
            }

            @Override
            protected void onEmptyViewClicked() {
                refresh();
            }
        };

        mDataBinding.list.setAdapter(mAdapter);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadDataFromNet() {
        // Each reply is judged by the page it asked for, not by the one current when it comes.
        final int page = mCurrentPage;
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", mCurrentPage);
        params.put("page_size", Constants.PAGE_SIZE);
        NetCenter.post(UrlUtils.getOrderListUrl(), params, true)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                        // Stops whichever indicator matches the page that was asked for.
                        if (page == 1) {
                            mDataBinding.refresher.finishRefreshing();
                        } else {
                            mDataBinding.refresher.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is asked for again by the next load-more.
                        if (page == 1) {
                            mDataBinding.refresher.finishRefreshing();
                        } else {
                            mDataBinding.refresher.finishRefreshLoadMore();
                            // Lowered only if no other load moved the page meanwhile. Page 3
                            // failing with mCurrentPage still 3 goes back to 2, so the next
                            // load-more asks for 3 again; after a refresh set it to 1, it is left
                            // alone.
                            if (mCurrentPage == page) mCurrentPage--;
                        }
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        // A reply with no data array adds nothing and leaves the load-more setting
                        // as it was.
                        JSONArray array = data.optJSONArray("data");
                        if (array != null) {
                            final int size = array.length();
                            List<TripBean> list = new ArrayList<>(size);
                            for (int i = 0; i < size; i++) {
                                TripBean bean = mGson.fromJson(array.optJSONObject(i).toString(),
                                        TripBean.class);
                                list.add(bean);
                            }

                            // The second argument tells the adapter whether this reply is the
                            // first page.
                            mAdapter.addDatas(list, page == 1);

                            // A page shorter than PAGE_SIZE is taken as the last and turns
                            // load-more off. A full page turns it on, even if the next page proves
                            // empty.
                            if (list.size() < Constants.PAGE_SIZE) {
                                mDataBinding.refresher.setLoadMore(false);
                            } else {
                                mDataBinding.refresher.setLoadMore(true);
                            }


                        }
                    }
                });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every lazy resume starts over at page 1.
        refresh();
        ((ITitleControl) getActivity()).changeTitle(getString(R.string.order_list));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible only restores the title; the list is not reloaded here.
        if (!hidden) {
            ((ITitleControl) getActivity()).changeTitle(getString(R.string.order_list));
        }
    }

    /**
     * The default thread mode delivers on the posting thread, so the reload starts wherever the
     * RefreshEvent was posted.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {
        mCurrentPage = 1;
        loadDataFromNet();
    }
}
