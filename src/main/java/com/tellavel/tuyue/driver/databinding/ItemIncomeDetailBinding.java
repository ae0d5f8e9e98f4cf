/*
 * Binds one income row from an IncomeBean, putting the remark, the creation date and the amount
 * with a plus sign into three text views in that order. Setting the income sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears both bits under the lock, then rewrites
 * all three texts if either was set. bind() accepts only views that carry this layout's tag.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.IncomeBean;

public class ItemIncomeDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // variables
    private IncomeBean mIncome;

    public ItemIncomeDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three text views, found by binding position because no views
        // are mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, so the first pass sees only 0x2 and
                // still writes every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3 :
                // A value that is not an IncomeBean fails the cast with ClassCastException.
                setIncome((IncomeBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setIncome(IncomeBean Income) {
        this.mIncome = Income;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 3 is the same one setVariable accepts, so property listeners and setVariable refer to
        // the same variable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The income is copied once into a local, so all three texts in a pass come from one
        // object.
        IncomeBean income = mIncome;
        java.lang.String incomeRemark = null;
        java.lang.String incomeCreate_date = null;
        java.lang.String incomeMoney = null;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so all
        // three texts are rebound even if no income was ever set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null income leaves all three strings null, which blanks the row, plus sign
            // included.
            if (income != null) {
                incomeRemark = income.getRemark();
                incomeCreate_date = income.getCreate_date();
                // Concatenation prints the double as Java formats it: 12.5 shows as "+12.5" and 20
                // as "+20.0".
                incomeMoney = "+" + income.getMoney();
            }
            TextViewBindingAdapter.setText(this.mboundView1, incomeRemark);
            TextViewBindingAdapter.setText(this.mboundView2, incomeCreate_date);
            TextViewBindingAdapter.setText(this.mboundView3, incomeMoney);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ItemIncomeDetailBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's tag throws and reports the tag it had.
        if (!"layout/item_income_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIncomeDetailBinding(bindingComponent, view);
    }
}
