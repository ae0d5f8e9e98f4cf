/*
 * Backs the order-detail fee layout with a data-binding class. It inflates or wraps a view and
 * checks the view's layout tag. It then takes the root LinearLayout and the fee RecyclerView from
 * the mapped bindings array by index. A FeeDetailBean can be held as the trip variable, and dirty
 * flags guarded by this object's lock track whether a rebind is pending. executeBindings takes and
 * clears those flags but writes nothing into the views.
 */
package com.tellavel.tuyue.driver.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.model.FeeDetailBean;

public class ViewOrderDetailFeeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the fee_area view id in slot 1 of the bindings array; slot 0 goes to the tagged
        // root, which needs no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fee_area, 1);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView feeArea;
    @NonNull
    public final android.widget.LinearLayout llFee;
    // variables
    private FeeDetailBean mTrip;

    /**
     * Starting with every bit set makes a new binding report pending work; the constructor's
     * invalidateAll then narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewOrderDetailFeeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means no observable fields are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // Collects two views: index 0 is the root and index 1 is fee_area, as mapped in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.feeArea = ((android.support.v7.widget.RecyclerView) bindings[1]);
        this.llFee = ((android.widget.LinearLayout) bindings[0]);
        // Clears the layout tag once mapping is done; setRootTag then ties the root back to this
        // binding.
        this.llFee.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the same lock as hasPendingBindings and executeBindings, so setting,
                // reading and clearing the flags do not interleave.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        switch (variableId) {
            // Only variable id 5 is accepted; any other id returns false, telling the caller this
            // layout has no such variable.
            case 5 :
                setTrip((FeeDetailBean) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the reference only, without setting a dirty flag or requesting a rebind.
     */
    public void setTrip(@Nullable FeeDetailBean Trip) {
        this.mTrip = Trip;
    }
    @Nullable
    public FeeDetailBean getTrip() {
        return mTrip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so hasPendingBindings reports false
            // afterward; the copy is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewOrderDetailFeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and hands parent and attach handling to DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewOrderDetailFeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewOrderDetailFeeBinding)android.databinding.DataBindingUtil.<ViewOrderDetailFeeBinding>inflate(inflater, com.tellavel.tuyue.driver.R.layout.view_order_detail_fee, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewOrderDetailFeeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewOrderDetailFeeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(com.tellavel.tuyue.driver.R.layout.view_order_detail_fee, null, false), bindingComponent);
    }
    @NonNull
    public static ViewOrderDetailFeeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewOrderDetailFeeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout carries another tag or none; a null tag, for
        // example, fails here with a RuntimeException that shows it.
        if (!"layout/view_order_detail_fee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOrderDetailFeeBinding(bindingComponent, view);
    }
}
