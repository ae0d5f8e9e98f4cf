/*
 * Binds each IncomeBean into an item_income_detail row. The base placeholder row stays on, so an
 * empty list shows item_no_datas. getDatas returns the adapter's own live list, not a copy.
 */
package com.tellavel.tuyue.driver.ui.adapter;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.databinding.ItemIncomeDetailBinding;
import com.tellavel.tuyue.driver.model.IncomeBean;

import java.util.List;

public class IncomeDetailAdapter extends NovaRecyclerAdapter<IncomeBean> {
    @Override
    protected int getLayoutResID() {
        return R.layout.item_income_detail;
    }

    @Override
    protected void onBind(BindingViewHodler holder, IncomeBean incomeBean, int position) {
        ItemIncomeDetailBinding binding = holder.getDataBinding();
        binding.setIncome(incomeBean);
    }

    public List<IncomeBean> getDatas() {
        return mDatas;
    }

}
