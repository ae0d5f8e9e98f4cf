/*
 * Maps a root LinearLayout, three EditText fields and a LinearLayout row into public fields, so
 * callers can reach them without looking each one up. No variables are declared, so the dirty-flag
 * cycle carries only the full-refresh bit 0x1. executeBindings has no view to update; it only
 * clears that bit.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;

public class ActivityModifyPswBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot in the mapBindings array, and the constructor reads each field back
        // from its slot, for example edtOldPassword from slot 1.
        sViewsWithIds.put(R.id.edt_old_password, 1);
        sViewsWithIds.put(R.id.edt_new_password, 2);
        sViewsWithIds.put(R.id.edt_new_again_password, 3);
        sViewsWithIds.put(R.id.ll_commit, 4);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.EditText edtNewAgainPassword;
    public final android.widget.EditText edtNewPassword;
    public final android.widget.EditText edtOldPassword;
    public final android.widget.LinearLayout llCommit;

    public ActivityModifyPswBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 come from the id table; only the root has its tag
        // cleared here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.edtNewAgainPassword = (android.widget.EditText) bindings[3];
        this.edtNewPassword = (android.widget.EditText) bindings[2];
        this.edtOldPassword = (android.widget.EditText) bindings[1];
        this.llCommit = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x1 and schedules a single
        // pass.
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
        // Reports true between invalidateAll and the next executeBindings, because that bit is the
        // only one this binding ever sets.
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
        // Taking and zeroing the flags under the lock is the entire pass: afterwards
        // hasPendingBindings returns false and no view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityModifyPswBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A root without the expected layout tag, a null tag included, throws RuntimeException
        // instead of being mapped.
        if (!"layout/activity_modify_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyPswBinding(bindingComponent, view);
    }
}
