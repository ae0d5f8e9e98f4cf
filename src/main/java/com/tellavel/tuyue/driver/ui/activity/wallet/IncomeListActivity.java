/*
 * Lists the transfer-in records page by page, with pull-to-refresh and load-more driven by
 * MaterialRefreshListener. mCurrentPage is the state shared by the listener and loadDataFromNet. A
 * refresh sets it to 1, and that reply replaces the adapter's rows. Load-more raises it by one,
 * and that reply is appended. A reply shorter than a full page turns load-more off, and a failed
 * load-more page is rolled back.
 */
package com.tellavel.tuyue.driver.ui.activity.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.data.UrlUtils;
import com.tellavel.tuyue.driver.data.center.NetCenter;
import com.tellavel.tuyue.driver.databinding.ActivityIncomeListBinding;
import com.tellavel.tuyue.driver.model.IncomeBean;
import com.tellavel.tuyue.driver.ui.activity.BaseActivity;
import com.tellavel.tuyue.driver.ui.adapter.IncomeDetailAdapter;
import com.tellavel.tuyue.driver.utils.CommonUtils;
import com.tellavel.tuyue.driver.utils.Constants;
import com.tellavel.tuyue.driver.utils.ToastSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 收入详情
 */

public class IncomeListActivity extends BaseActivity {

    ActivityIncomeListBinding mDataBinding;
    IncomeDetailAdapter mAdapter;
    private Gson mGson = new Gson();
    /**
     * Replaced by each reply with only that page's items; the adapter keeps the rows built up so
     * far.
     */
    List<IncomeBean> incomeList = new ArrayList<>();


    @Override
    public int setContentView() {
        return R.layout.activity_income_list;
    }

    @Override
    public void initTitle() {
        setLeftTitle(CommonUtils.getString(R.string.income_detail));
    }


    @Override
    public void initView() {
        mDataBinding = getDataBinding();
        mDataBinding.setHandler(this);
        // A tap on the empty placeholder reloads page 1. The item-click override only calls the
        // base method, which does nothing.
        mAdapter = new IncomeDetailAdapter() {
            @Override
            protected void onItemClicked(BindingViewHodler holder, IncomeBean incomeBean, int position) {
                super.onItemClicked(holder, incomeBean, position);
            }

            @Override
            protected void onEmptyViewClicked() {
                refresh();
            }
        };

        mDataBinding.list.setAdapter(mAdapter);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(ToastSingle.getContext()));
    }

    @Override
    public void initData() {

    }


    @Override
    public void processing() {
        // First load; mCurrentPage is still 1 from its field initializer.
        loadDataFromNet();
    }

    private void loadDataFromNet() {
        // Each reply is judged by the page it asked for, not by the one current when it comes.
        final int page = mCurrentPage;
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("page_num", mCurrentPage);
        params.put("page_size", Constants.PAGE_SIZE);
        NetCenter.post(UrlUtils.getTransferInRecordUrl(), params, true)
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                        // A page-1 reply ends the pull-down indicator; any other page ends the
                        // load-more indicator.
                        if (page == 1) {
                            mDataBinding.refresher.finishRefreshing();
                        } else {
                            mDataBinding.refresher.finishRefreshLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same indicator rule as onCompleted, so a failed request does not leave
                        // the spinner running. A failed page is asked for again by the next load-more.
                        if (page == 1) {
                            mDataBinding.refresher.finishRefreshing();
                        } else {
                            mDataBinding.refresher.finishRefreshLoadMore();
                            // E.g. page 3 fails while mCurrentPage is 3: it drops to 2, and the
                            // next load-more asks for 3 again. It is left alone if the page has
                            // changed since.
                            if (mCurrentPage == page) mCurrentPage--;
                        }
                    }

                    @Override
                    public void onNext(JSONObject data) {
                        // A reply without a "data" array adds nothing and leaves load-more as it
                        // was.
                        JSONArray array = data.optJSONArray("data");
                        if (array != null) {
                            int size = array.length();
                            IncomeBean bean;
                            incomeList = new ArrayList<>(size);
                            for (int i = 0; i < size; i++) {
                                bean = mGson.fromJson(array.optJSONObject(i).toString(), IncomeBean.class);
                                incomeList.add(bean);
                            }
                            // true for page 1, so a refresh clears old rows before adding.
                            mAdapter.addDatas(incomeList, page == 1);
                            // A short page is taken as the last one; e.g. with a page size of 10,
                            // a reply of 7 items stops further load-more.
                            if (incomeList.size() < Constants.PAGE_SIZE) {
                                mDataBinding.refresher.setLoadMore(false);
                            } else {
                                mDataBinding.refresher.setLoadMore(true);
                            }
                        }
                    }
                });
    }

    int mCurrentPage = 1;

    private void refresh() {
        mCurrentPage = 1;
        loadDataFromNet();
    }

    public MaterialRefreshListener mOnRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            refresh();
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // Raised before the request; onError lowers it again if that page fails.
            mCurrentPage++;
            loadDataFromNet();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
