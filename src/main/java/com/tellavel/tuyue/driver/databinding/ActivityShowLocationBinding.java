/*
 * Exposes a MapView and two TextViews under a LinearLayout root as public fields, so callers work
 * with them directly. No variables are declared: invalidateAll raises the single bit 0x1, and
 * executeBindings clears it without touching any view.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;

public class ActivityShowLocationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers in the mapBindings array: map is read from slot 1, tvStart from slot 2 and
        // tvNavigation from slot 3.
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.tv_start, 2);
        sViewsWithIds.put(R.id.tv_navigation, 3);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final com.amap.api.maps.MapView map;
    public final android.widget.TextView tvNavigation;
    public final android.widget.TextView tvStart;

    public ActivityShowLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root and 1 to 3 are found by id; only the root has its tag cleared
        // here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.map = (com.amap.api.maps.MapView) bindings[1];
        this.tvNavigation = (android.widget.TextView) bindings[3];
        this.tvStart = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // The field initializer leaves mDirtyFlags at all ones; invalidateAll replaces that with
        // 0x1 and schedules one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, and here that can only be the 0x1 bit.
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
            // Zeroing the flags under the lock ends the pass; no view is bound to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityShowLocationBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root with a different or null tag throws RuntimeException before any view is looked
        // up.
        if (!"layout/activity_show_location_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowLocationBinding(bindingComponent, view);
    }
}
