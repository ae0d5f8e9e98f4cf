/*
 * Inflates the wallet layout, gives the binding this fragment as its handler, and then runs
 * initData, initViews and initListener in that order. The listener set on the income-detail row
 * does nothing when tapped.
 */
package com.tellavel.tuyue.driver.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.FragmentWalletBinding;
import com.tellavel.tuyue.driver.ui.fragment.base.LazyFragment;

public class WalletFragment extends LazyFragment {
    FragmentWalletBinding mDataBinding;
    final String TAG = "WalletFragment";
    private String balance;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Built first because initListener reaches the income-detail row through it.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        setContentView(mDataBinding.getRoot());
        mDataBinding.setHandler(this);
        initData();
        initViews();
        initListener();
    }

    private void initData() {
        loadDataFromNet();
    }

    private void initListener() {
        //交易记录
        mDataBinding.llFwIncomeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void initViews() {
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void loadDataFromNet() {
    }

    private void setData() {
    }

    /**
     * Results go only to the base class; nothing here reads them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
