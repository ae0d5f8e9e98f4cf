/*
 * Exposes a tab strip, a task area, an address text, a RecyclerView and a MaterialRefreshLayout as
 * fields. It also hands a MainFragment variable's refresh listener to the refresh layout.
 * setHandler stores the fragment, raises bit 0x1 and schedules a rebind. executeBindings then
 * reads the fragment's mOnRefreshListener field at that moment and installs it, or null, on the
 * refresher.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.ui.fragment.MainFragment;

public class FragmentMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers for the views found by id; slot 1, the refresher, is found through its
        // layout tag instead.
        sViewsWithIds.put(R.id.date_tab_area, 2);
        sViewsWithIds.put(R.id.doing_task_area, 3);
        sViewsWithIds.put(R.id.doing_task_address, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.TabLayout dateTabArea;
    public final android.widget.TextView doingTaskAddress;
    public final android.widget.LinearLayout doingTaskArea;
    public final android.support.v7.widget.RecyclerView list;
    public final com.cjj.MaterialRefreshLayout refresher;
    // variables
    private MainFragment mHandler;

    public FragmentMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root, 1 is the tagged refresher (its tag is cleared), and 2 to 5 are
        // found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateTabArea = (android.support.design.widget.TabLayout) bindings[2];
        this.doingTaskAddress = (android.widget.TextView) bindings[4];
        this.doingTaskArea = (android.widget.LinearLayout) bindings[3];
        this.list = (android.support.v7.widget.RecyclerView) bindings[5];
        this.refresher = (com.cjj.MaterialRefreshLayout) bindings[1];
        this.refresher.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x2, so the first pass installs the listener whether or
        // not setHandler has run.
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
        // Only id 1 is accepted; other ids return false, and a value that is not a MainFragment
        // throws ClassCastException.
        switch (variableId) {
            case 1 :
                setHandler((MainFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(MainFragment Handler) {
        // The fragment is stored before bit 0x1 is raised, so the scheduled pass sees it.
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
            // Zeroing the flags under the lock lets a setHandler call during this pass schedule a
            // fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainFragment handler = mHandler;

        // 0x3 is the handler bit 0x1 plus the full-refresh bit 0x2. mOnRefreshListener is read
        // only here, so if the fragment later assigns a new listener, the refresher keeps the old
        // one until setHandler or invalidateAll runs again. A null handler removes the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.refresher.setMaterialRefreshListener(handler == null ? null : handler.mOnRefreshListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not the expected layout string, a null tag included, throws
        // RuntimeException.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
