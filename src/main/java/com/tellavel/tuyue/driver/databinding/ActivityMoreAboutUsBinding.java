/*
 * Gives typed access to the views of the about-us layout so an activity can reach them without id
 * lookups. The static id table tells mapBindings which array slot each view with an id fills, and
 * the root lands in slot 0. No variables or observed fields exist here, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit. Callers get an
 * instance from inflate or bind, and bind throws for a view whose tag does not name this layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellavel.tuyue.driver.R;

public class ActivityMoreAboutUsBinding extends ViewDataBinding {

    /**
     * Null because this layout has no included binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final LinearLayout animParent;
    public final ImageView appIcon;
    public final LinearLayout llCurrentVersion;
    public final LinearLayout llInvoiceMoney;
    public final TextView tvOurNet;
    public final TextView tvOurPhone;
    public final TextView tvVersion;
 
    /**
     * Starts at -1, every bit set, so the binding reads as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; the constructor reads
        // the same slots, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_our_phone, 3);
        sViewsWithIds.put(R.id.ll_invoice_money, 4);
        sViewsWithIds.put(R.id.tv_our_net, 5);
        sViewsWithIds.put(R.id.ll_current_version, 6);
    }
    
    public ActivityMoreAboutUsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.animParent = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root before setRootTag links this binding to it.
        this.animParent.setTag(null);
        this.appIcon = (ImageView) bindings[1];
        this.llCurrentVersion = (LinearLayout) bindings[6];
        this.llInvoiceMoney = (LinearLayout) bindings[4];
        this.tvOurNet = (TextView) bindings[5];
        this.tvOurPhone = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets, so a full invalidate and any pending
                // work look the same.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so every id falls through and false tells the
     * caller it was not taken.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock; with no expressions to evaluate, clearing
        // them is all the pass does.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMoreAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the layout id and adds the view to root only when
        // attachToRoot is true.
        return (ActivityMoreAboutUsBinding)DataBindingUtil.<ActivityMoreAboutUsBinding>inflate(inflater, com.tellavel.tuyue.driver.R.layout.activity_more_about_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoreAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(com.tellavel.tuyue.driver.R.layout.activity_more_about_us, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMoreAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check and throws.
        if (!"layout/activity_more_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreAboutUsBinding(bindingComponent, view);
    }
}
