/*
 * Gives typed access to the four EditTexts and two TextViews of the activity_find_psw layout
 * without any bound variables. The constructor finds each view by id through mapBindings.
 * setVariable accepts nothing, and executeBindings only clears the dirty flags, so the binding
 * never updates a view itself. Callers read and write the public view fields directly.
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

public class ActivityFindPswBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Every child view is found by id, so these slot numbers 1 to 6 must match the indices
        // cast in the constructor.
        sViewsWithIds.put(R.id.edt_reg_phone, 1);
        sViewsWithIds.put(R.id.tv_sms_code, 2);
        sViewsWithIds.put(R.id.edt_reg_phone_code, 3);
        sViewsWithIds.put(R.id.edt_reg_psw, 4);
        sViewsWithIds.put(R.id.edt_reg_psw_re, 5);
        sViewsWithIds.put(R.id.tv_commit_btn, 6);
    }
    // views
    public final android.widget.EditText edtRegPhone;
    public final android.widget.EditText edtRegPhoneCode;
    public final android.widget.EditText edtRegPsw;
    public final android.widget.EditText edtRegPswRe;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvCommitBtn;
    public final android.widget.TextView tvSmsCode;

    public ActivityFindPswBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0 plus the six views mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.edtRegPhone = (android.widget.EditText) bindings[1];
        this.edtRegPhoneCode = (android.widget.EditText) bindings[3];
        this.edtRegPsw = (android.widget.EditText) bindings[4];
        this.edtRegPswRe = (android.widget.EditText) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it.
        this.rootLayout.setTag(null);
        this.tvCommitBtn = (android.widget.TextView) bindings[6];
        this.tvSmsCode = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it just keeps hasPendingBindings returning true until the
                // first pass runs.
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
        // No variable id is accepted; every call returns false and ignores the value.
        boolean variableSet = false;
            return variableSet;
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
        // Clearing the flags is the whole pass, and that is what stops hasPendingBindings from
        // returning true.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ActivityFindPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // These overloads fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFindPswBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityFindPswBinding)DataBindingUtil.inflate(inflater, R.layout.activity_find_psw, root, attachToRoot, bindingComponent);
    }
    public static ActivityFindPswBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFindPswBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.activity_find_psw, null, false), bindingComponent);
    }
    public static ActivityFindPswBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFindPswBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view that was not inflated from activity_find_psw.
        if (!"layout/activity_find_psw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFindPswBinding(bindingComponent, view);
    }
}
