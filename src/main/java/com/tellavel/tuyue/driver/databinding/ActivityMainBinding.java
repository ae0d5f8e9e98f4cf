/*
 * Wires the three tab items of activity_main to a MainActivity handler. Each tab gets its own
 * checked-change callback with a source id of 1, 2 or 3, and each callback ends in
 * handlers.onItemCheckedChanged. The constructor builds the callbacks once, and they are attached,
 * together with each tab's top drawable name, only when the all-views bit 0x2 is set: in the first
 * pass or after invalidateAll. Because the callbacks read mHandlers at the moment they fire,
 * setHandlers takes effect on the next check change without reattaching anything.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellavel.tuyue.driver.MainActivity;
import com.tellavel.tuyue.driver.R;

public class ActivityMainBinding extends ViewDataBinding implements OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // bottomGuide and mainContent are found by id; the root and the three tabs are found by
        // their binding tags.
        sViewsWithIds.put(R.id.bottom_guide, 4);
        sViewsWithIds.put(R.id.main_content, 5);
    }
    // views
    public final android.widget.RadioGroup bottomGuide;
    public final android.widget.FrameLayout mainContent;
    public final com.tellavel.tuyue.driver.ui.view.TabItem mainTab1;
    public final com.tellavel.tuyue.driver.ui.view.TabItem mainTab2;
    public final com.tellavel.tuyue.driver.ui.view.TabItem mainTab3;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private MainActivity mHandlers;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 6 slots: root at 0, tabs at 1 to 3, and the two views mapped by id at 4 and 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottomGuide = (android.widget.RadioGroup) bindings[4];
        this.mainContent = (android.widget.FrameLayout) bindings[5];
        this.mainTab1 = (com.tellavel.tuyue.driver.ui.view.TabItem) bindings[1];
        this.mainTab1.setTag(null);
        this.mainTab2 = (com.tellavel.tuyue.driver.ui.view.TabItem) bindings[2];
        this.mainTab2.setTag(null);
        this.mainTab3 = (com.tellavel.tuyue.driver.ui.view.TabItem) bindings[3];
        this.mainTab3.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnCheckedChangeListener(this, 2);
        mCallback1 = new OnCheckedChangeListener(this, 1);
        mCallback3 = new OnCheckedChangeListener(this, 3);
        // Called only after the callbacks exist, because the pass it schedules attaches them to
        // the tabs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all-views bit, the only bit executeBindings checks.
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
        // Id 2 is the handlers variable; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 2 :
                setHandlers((MainActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandlers(MainActivity Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new handler changes no views; the
            // callbacks simply see it on their next call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public MainActivity getHandlers() {
        return mHandlers;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression variables
        com.tellavel.tuyue.driver.MainActivity handlers = mHandlers;

        // Only the all-views bit drives this block; flags of 0x1 after setHandlers give 0x1 & 0x2
        // = 0, so nothing is reapplied.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mainTab1.setDrawableTop("faw-bus");
            // Passing a null InverseBindingListener means the checked state is not written back
            // anywhere; only the change callback is installed.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mainTab1, mCallback1, (android.databinding.InverseBindingListener)null);
            this.mainTab2.setDrawableTop("faw-list");
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mainTab2, mCallback2, (android.databinding.InverseBindingListener)null);
            this.mainTab3.setDrawableTop("faw-user");
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mainTab3, mCallback3, (android.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId tells which tab fired, but all three cases make the same call, so the handler
        // must tell the tabs apart through the CompoundButton argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.tellavel.tuyue.driver.MainActivity handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                // With no handler set, a check change is dropped without any error.
                if (handlersJavaLangObjectNull) {




                    // callbackArg_1 is the tab's new checked state.
                    handlers.onItemCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.tellavel.tuyue.driver.MainActivity handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    handlers.onItemCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                com.tellavel.tuyue.driver.MainActivity handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    handlers.onItemCheckedChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view that was not inflated from activity_main.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
