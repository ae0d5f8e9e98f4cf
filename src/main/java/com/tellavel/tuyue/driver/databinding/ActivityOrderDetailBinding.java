/*
 * Binds the order detail screen: a refresh layout at the root, a linear container, a scroll view
 * and three included layouts whose bindings for destination, fee and driver this class holds. The
 * constructor maps views into a six-slot array, registers each included binding as contained, then
 * invalidates so a first pass runs. Invalidation, pending checks and executeBindings all fan out
 * to the three child bindings, while a change reported by a child sets one of three dirty bits
 * here. The handlers variable is only stored and returned; no binding expression reads it.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cjj.MaterialRefreshLayout;
import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.ui.activity.OrderDetailActivity;

public class ActivityOrderDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final MaterialRefreshLayout refresher;
    @NonNull
    public final ViewOrderDetailDestBinding rootDest;
    @NonNull
    public final ViewOrderDetailDriverBinding rootDriver;
    @NonNull
    public final ViewOrderDetailFeeBinding rootFee;
    public final ScrollView scrollView;
    /**
     * Set through setVariable id 2 or setHandlers, and only stored.
     */
    private OrderDetailActivity mHandlers;
    private final LinearLayout mboundView1;
  
    private long mDirtyFlags = -1;
    static {
        // Six slots in all; the three includes sit inside the container at slot 1 and fill slots
        // 2, 3 and 4, in the same order as their layout names and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_order_detail_dest", "view_order_detail_fee", "view_order_detail_driver"},
            new int[] {2, 3, 4},
            new int[] {com.tellavel.tuyue.driver.R.layout.view_order_detail_dest, com.tellavel.tuyue.driver.R.layout.view_order_detail_fee, com.tellavel.tuyue.driver.R.layout.view_order_detail_driver});
        sViewsWithIds = new SparseIntArray();
        // Only the scroll view needs an id entry; slot 5 is the last of the six.
        sViewsWithIds.put(R.id.scrollView, 5);
    }
    
    public ActivityOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the count of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refresher = (MaterialRefreshLayout) bindings[0];
        this.refresher.setTag(null);
        this.rootDest = (ViewOrderDetailDestBinding) bindings[2];
        // Registers the included binding with this one so its rebinds are driven from the parent.
        setContainedBinding(this.rootDest);
        this.rootDriver = (ViewOrderDetailDriverBinding) bindings[4];
        setContainedBinding(this.rootDriver);
        this.rootFee = (ViewOrderDetailFeeBinding) bindings[3];
        setContainedBinding(this.rootFee);
        this.scrollView = (ScrollView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x10, a bit apart from the 0x1, 0x2 and 0x4 that child changes set.
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated as well, since this binding's flags do not refresh the
        // children's own views.
        rootDest.invalidateAll();
        rootFee.invalidateAll();
        rootDriver.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if any included binding still has work, even when its own
        // flags are zero; the checks stop at the first true.
        if (rootDest.hasPendingBindings()) {
            return true;
        }
        if (rootFee.hasPendingBindings()) {
            return true;
        }
        if (rootDriver.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 2 is the only variable accepted; passing another type under that id throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 :
                setHandlers((OrderDetailActivity) variable);
                return true;
        }
        return false;
    }

    public void setHandlers(@Nullable OrderDetailActivity Handlers) {
        this.mHandlers = Handlers;
    }
    @Nullable
    public OrderDetailActivity getHandlers() {
        return mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the driver binding, 1 the destination and 2 the fee; each handler below
        // sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeRootDriver((ViewOrderDetailDriverBinding) object, fieldId);
            case 1 :
                return onChangeRootDest((ViewOrderDetailDestBinding) object, fieldId);
            case 2 :
                return onChangeRootFee((ViewOrderDetailFeeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRootDriver(ViewOrderDetailDriverBinding RootDriver, int fieldId) {
        // Only field id 0 from the child marks this binding dirty, with bit 0x1; other ids return
        // false and leave the flags alone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRootDest(ViewOrderDetailDestBinding RootDest, int fieldId) {
        // Same rule for the destination binding, using bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRootFee(ViewOrderDetailFeeBinding RootFee, int fieldId) {
        // Same rule for the fee binding, using bit 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears this binding's flags under the lock; its own views carry no expressions, so the
        // remaining work is running each included binding in turn: destination, fee, then driver.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(rootDest);
        executeBindingsOn(rootFee);
        executeBindingsOn(rootDriver);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the layout id and adds the view to root only when
        // attachToRoot is true.
        return (ActivityOrderDetailBinding)DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, com.tellavel.tuyue.driver.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(com.tellavel.tuyue.driver.R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
}
