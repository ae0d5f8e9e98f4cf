/*
 * Exposes a RecyclerView and a MaterialRefreshLayout as fields, and gives the refresh layout the
 * refresh listener held by an OrderFragment variable. setHandler stores the fragment, raises bit
 * 0x1 and schedules a rebind. executeBindings reads the fragment's mOnRefreshListener at that
 * moment and installs it, or null, when that bit or the full-refresh bit 0x2 is set.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.ui.fragment.OrderFragment;

public class FragmentOrderListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // list is read from slot 2; the refresher in slot 1 is found through its layout tag.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView list;
    public final com.cjj.MaterialRefreshLayout refresher;
    // variables
    private OrderFragment mHandler;

    public FragmentOrderListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 is the tagged refresher, whose tag is cleared, and 2 is
        // the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list = (android.support.v7.widget.RecyclerView) bindings[2];
        this.refresher = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.refresher.setTag(null);
        setRootTag(root);
        // Only bit 0x2 is set, which passes the 0x3 test, so the first pass installs the listener
        // even without a handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 1 is accepted; other ids return false, and a value that is not an OrderFragment
        // throws ClassCastException.
        switch (variableId) {
            case 1 :
                setHandler((OrderFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(OrderFragment Handler) {
        // Stores the fragment before raising bit 0x1, so the scheduled pass reads it.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // A setHandler call that lands during this pass raises its bit after the snapshot and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderFragment handler = mHandler;

        // mOnRefreshListener is read once per pass, so a listener the fragment assigns later is
        // picked up only after setHandler or invalidateAll runs again. A null handler removes the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.refresher.setMaterialRefreshListener(handler == null ? null : handler.mOnRefreshListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentOrderListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without the expected layout tag, a null tag included, throws RuntimeException.
        if (!"layout/fragment_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderListBinding(bindingComponent, view);
    }
}
