/*
 * Binds one fee row: the trip variable, a FeeDetailBean, puts the fee name in the first text view
 * and the total fee as text in the second. Setting the variable marks bit 0x1 and invalidateAll
 * sets 0x2. executeBindings copies and clears these bits under the lock, then rewrites both texts
 * if either bit was set. The layout maps no views by id, so the two text views are picked up by
 * binding slots 1 and 2.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.FeeDetailBean;

public class ItemFeeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    // variables
    private FeeDetailBean mTrip;

    public ItemFeeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root and two bound text views, and each view's tag is cleared once it
        // has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial value and leaves only bit 0x2, so the first
                // pass still writes both texts.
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
            case 5 :
                // A value of another type fails the cast with ClassCastException.
                setTrip((FeeDetailBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setTrip(FeeDetailBean Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 matches the case accepted by setVariable.
        notifyPropertyChanged(5);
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
        // The trip is read once into a local, so both texts in a pass come from the same object.
        FeeDetailBean trip = mTrip;
        java.lang.String tripFee_name = null;
        java.lang.String tripTotal_fee = null;

        // 0x3 covers both the variable bit and the invalidation bit. For example, after setTrip
        // alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null trip both strings stay null and both text views are set to null, which
            // blanks the row.
            if (trip != null) {
                tripFee_name = trip.getFee_name();
                tripTotal_fee = String.valueOf(trip.getTotal_fee());
            }
            TextViewBindingAdapter.setText(this.mboundView1, tripFee_name);
            TextViewBindingAdapter.setText(this.mboundView2, tripTotal_fee);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ItemFeeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only views inflated from the fee row layout carry this tag, and anything else throws.
        if (!"layout/item_fee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeeBinding(bindingComponent, view);
    }
}
