/*
 * Binds each TripBean into an item_trip row through the binding's trip variable. Because the base
 * placeholder stays on, an empty list shows item_no_datas. getDatas returns the live backing list.
 */
package com.tellavel.tuyue.driver.ui.adapter;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ItemTripBinding;
import com.tellavel.tuyue.driver.model.TripBean;

import java.util.List;

public class TripAdapter extends NovaRecyclerAdapter<TripBean> {

    @Override
    protected int getLayoutResID() {
        return R.layout.item_trip;
    }

    @Override
    protected void onBind(BindingViewHodler holder, TripBean tripBean, int position) {
        ItemTripBinding binding = holder.getDataBinding();
        binding.setTrip(tripBean);
    }

    public List<TripBean> getDatas(){
        return mDatas;
    }
}
