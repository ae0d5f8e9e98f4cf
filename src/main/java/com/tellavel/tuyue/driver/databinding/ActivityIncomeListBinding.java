/*
 * Binds the activity_income_list layout to an IncomeListActivity handler and passes that handler's
 * mOnRefreshListener field to the refresh layout. setHandler records the change in bit 0x1 of
 * mDirtyFlags and requests a rebind. executeBindings reads and clears the flags and, when the
 * handler bit or the all-views bit is set, reads the listener field and installs it. The
 * RecyclerView is only exposed as a public field for callers to fill.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.ui.activity.wallet.IncomeListActivity;

public class ActivityIncomeListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list is found by id; the root and the refresher are found by their binding
        // tags.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.v7.widget.RecyclerView list;
    public final com.cjj.MaterialRefreshLayout refresher;
    // variables
    private IncomeListActivity mHandler;

    public ActivityIncomeListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: root at 0, refresher at 1, list at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refresher = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.refresher.setTag(null);
        setRootTag(root);
        // Runs after the views are assigned, because the pass it schedules writes to refresher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-views bit, and 0x2 & 0x3 is non-zero, so the first pass sets the
                // listener even before a handler exists; it is then null.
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
        // Id 1 is the handler variable; any other id returns false and is ignored.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setHandler((IncomeListActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(IncomeListActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed so the next pass re-reads its listener field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public IncomeListActivity getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so bits set during the pass survive until
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression variables
        com.tellavel.tuyue.driver.ui.activity.wallet.IncomeListActivity handler = mHandler;
        // Stays null when no handler is set, which clears any refresh listener on the refresher.
        com.cjj.MaterialRefreshListener handlerMOnRefreshListener = null;

        // The field is read only during a pass; if the handler later assigns mOnRefreshListener,
        // nothing changes until setHandler or invalidateAll runs again.
        if (((dirtyFlags & 0x3L) != 0)) {

                if (handler != null) {
                    // read handler.mOnRefreshListener
                    handlerMOnRefreshListener = handler.mOnRefreshListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.refresher.setMaterialRefreshListener(handlerMOnRefreshListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
    public static ActivityIncomeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityIncomeListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityIncomeListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_income_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityIncomeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityIncomeListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_income_list, null, false), bindingComponent);
    }
    public static ActivityIncomeListBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityIncomeListBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view that was not inflated from activity_income_list.
        if (!"layout/activity_income_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeListBinding(bindingComponent, view);
    }
}
