/*
 * Shows one trip. The TripBean passed under PARAM1 is displayed at once, then refreshed from the
 * order-info endpoint, and pull-to-refresh repeats the same request. Each response that carries
 * data replaces mTripBean and reruns setDataToViews and setRootView. setRootView hides the fee and
 * driver sections and then reopens them by order status: fees for ARRIVED, EVALUTED and CHARGED,
 * and driver info only for EVALUTED when a car is present.
 */
package com.tellavel.tuyue.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityOrderDetailBinding;
import com.tellavel.tuyue.driver.model.OrderStatusType;
import com.tellavel.tuyue.driver.model.TripBean;
import com.tellavel.tuyue.driver.ui.adapter.FeeDetailAdapter;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.LogUtils;
import com.tellavel.tuyue.driver.utils.ToastSingle;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

import rx.Subscriber;

public class OrderDetailActivity extends BaseActivity {
    ActivityOrderDetailBinding mDataBinding;
    private TripBean mTripBean;
    private FeeDetailAdapter mAdapter;

    /**
     * Pull-to-refresh reuses loadDataFromNet; initView attaches this listener.
     */
    public MaterialRefreshListener mOnRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            loadDataFromNet();
        }
    };
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initTitle() {
        setMainTitle(getString(R.string.order_detail_title));
    }

    @Override
    public void initView() {
        enableBack();
        mDataBinding = getDataBinding();
        mDataBinding.refresher.setMaterialRefreshListener(mOnRefreshListener);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // mTripBean must be non-null, because setDataToViews, setRootView and loadDataFromNet all
        // dereference it.
        mTripBean = intent.getParcelableExtra(Constants.PARAM1);
        mAdapter = new FeeDetailAdapter();
        mDataBinding.rootFee.feeArea.setAdapter(mAdapter);
        mDataBinding.rootFee.feeArea.setLayoutManager(new LinearLayoutManager(ToastSingle.getContext()));
        LogUtils.loge(new Gson().toJson(mTripBean));
        // The passed bean fills the views first so the screen is not empty while the request runs.
        setDataToViews();
        loadDataFromNet();
    }

    @Override
    public void processing() {
        setRootView();
    }

    private void setRootView() {
        // Hiding both sections first lets a refresh that changes the status hide a section shown
        // earlier.
        mDataBinding.rootFee.llFee.setVisibility(View.GONE);
        mDataBinding.rootDriver.llDriver.setVisibility(View.GONE);


        if (isShowFee()) {
            mDataBinding.rootFee.llFee.setVisibility(View.VISIBLE);
        }

        // Without a car, the driver section stays hidden even for EVALUTED.
        if (isShowDriverInfo() && mTripBean.getCar() != null) {
            mDataBinding.rootDriver.llDriver.setVisibility(View.VISIBLE);
            // The rating bar is display-only here.
            mDataBinding.rootDriver.ratingDriver.setEnabled(false);
        }
    }

    private boolean isShowFee() {
        boolean isShow=false;
        // getStatus must be non-null, since equals is called on it.
        if(mTripBean.getStatus().equals(OrderStatusType.OrderStatusKey.ARRIVED)){// 待评价
            isShow = true;
        }else if(mTripBean.getStatus().equals(OrderStatusType.OrderStatusKey.EVALUTED)){//待支付
            isShow = true;
        }else if(mTripBean.getStatus().equals(OrderStatusType.OrderStatusKey.CHARGED)){//已完成
            isShow = true;
        }

        return isShow;
    }

    private boolean isShowDriverInfo() {
        boolean isShow=false;
        if(mTripBean.getStatus().equals(OrderStatusType.OrderStatusKey.EVALUTED)){//待支付
            isShow = true;
        }
        return isShow;
    }

    private void loadDataFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mTripBean.getId());
        NetCenter.post(UrlUtils.getOrderInfo(), params, true).subscribe(new Subscriber<JSONObject>() {
            @Override
            public void onCompleted() {
                // Refreshing is stopped on both completion and error, so the spinner never stays
                // up.
                mDataBinding.refresher.finishRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                mDataBinding.refresher.finishRefreshing();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // A response without data keeps the current bean and views unchanged.
                JSONObject result = jsonObject.optJSONObject("data");
                if (result != null) {
                    mTripBean = mGson.fromJson(result.toString(), TripBean.class);
                    setDataToViews();
                    setRootView();
                }
            }
        });
    }

    private void setDataToViews() {
        mDataBinding.rootDest.setTrip(mTripBean);
        mDataBinding.rootDriver.setTrip(mTripBean);
        mAdapter.addDatas(mTripBean.getOrder_fee_details(), true);
        // Loads the client avatar cropped to a circle, with fake_user_head as both placeholder and
        // error image; getUserClient must be non-null.
        Glide.with(this).load(mTripBean.getUserClient().getAvatar()).bitmapTransform(new CropCircleTransformation(this)).error(R.mipmap.fake_user_head)
                .placeholder(R.mipmap.fake_user_head).into(mDataBinding.rootDriver.icon);
    }
}
