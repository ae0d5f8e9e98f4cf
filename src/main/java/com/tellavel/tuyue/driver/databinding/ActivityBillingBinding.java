/*
 * Holds typed references to the billing layout's views, which mapBindings finds once in the
 * inflated tree. The layout binds no variables, so the dirty flag only tracks the rebind the
 * constructor requests, and executeBindings just clears it. bind() checks the root's tag before
 * building the binding.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;

public class ActivityBillingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so 7 slots cover
     * the root and these six views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.totalTime, 1);
        sViewsWithIds.put(R.id.totalDistance, 2);
        sViewsWithIds.put(R.id.totalPrice, 3);
        sViewsWithIds.put(R.id.price_unit, 4);
        sViewsWithIds.put(R.id.map, 5);
        sViewsWithIds.put(R.id.orderComplete, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final com.amap.api.maps.MapView map;
    public final android.widget.TextView orderComplete;
    public final android.widget.TextView priceUnit;
    public final android.widget.TextView totalDistance;
    public final android.widget.TextView totalPrice;
    public final android.widget.TextView totalTime;

    public ActivityBillingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.map = (com.amap.api.maps.MapView) bindings[5];
        this.orderComplete = (android.widget.TextView) bindings[6];
        this.priceUnit = (android.widget.TextView) bindings[4];
        this.totalDistance = (android.widget.TextView) bindings[2];
        this.totalPrice = (android.widget.TextView) bindings[3];
        this.totalTime = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for a full rebind; with no variables there is nothing else
                // to mark.
                mDirtyFlags = 0x1L;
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
        // This layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that invalidateAll uses, so a
            // request made after the reset sets them again. No expressions are bound, so nothing
            // else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityBillingBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag "layout/activity_billing_0" marks a root inflated from this layout. Any other
        // view is rejected with a RuntimeException that names its tag.
        if (!"layout/activity_billing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBillingBinding(bindingComponent, view);
    }
}
