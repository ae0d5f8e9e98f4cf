/*
 * Binds each FeeDetailBean into an item_fee row through the binding's trip variable. The
 * placeholder row is turned off, so an empty list shows no rows. getDatas returns the adapter's
 * own live list.
 */
package com.tellavel.tuyue.driver.ui.adapter;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ItemFeeBinding;
import com.tellavel.tuyue.driver.model.FeeDetailBean;

import java.util.List;

public class FeeDetailAdapter extends NovaRecyclerAdapter<FeeDetailBean> {

    public FeeDetailAdapter() {
        // Set after the base constructor runs; with it false, getItemCount returns 0 for an empty
        // list.
        enableEmptyView = false;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.item_fee;
    }

    @Override
    protected void onBind(BindingViewHodler holder, FeeDetailBean feeBean, int position) {
        ItemFeeBinding binding = holder.getDataBinding();
        binding.setTrip(feeBean);
    }

    public List<FeeDetailBean> getDatas(){
        return mDatas;
    }

}
