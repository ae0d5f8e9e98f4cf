/*
 * Binds the grab result dialog's layout to a GrabOrderResultActivity handler. setHandler stores
 * the handler and marks bit 0x1, and invalidateAll marks bit 0x2. executeBindings, run after
 * either, installs a click listener on the second text view that calls the handler's btnClick.
 * Flags are read and cleared under this object's lock, and the listener object is reused across
 * rebinds.
 */
package com.tellavel.tuyue.driver.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tellavel.tuyue.driver.R;
import com.tellavel.tuyue.driver.ui.activity.GrabOrderResultActivity;

public class ActivityDialogGrabSuccessOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only tv_result is looked up by id, into slot 2; slot 0 is the root and slot 1 is the
        // clickable text view.
        sViewsWithIds.put(R.id.tv_result, 2);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView mboundView1;
    public final android.widget.TextView tvResult;
    // variables
    private GrabOrderResultActivity mHandler;
    // listeners
    private OnClickListenerImpl mHandlerBtnClickAndroidViewViewOnClickListener;

    public ActivityDialogGrabSuccessOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvResult = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, separate from 0x1 for the handler. Both fall inside
                // the 0x3 mask tested in executeBindings.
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
        switch (variableId) {
            // Id 1 is the handler variable. Any other id returns false, telling the caller the
            // value was not taken.
            case 1 :
                // A value of another type throws ClassCastException from this cast.
                setHandler((GrabOrderResultActivity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    public void setHandler(GrabOrderResultActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable 1 before the rebind is scheduled.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GrabOrderResultActivity handler = mHandler;

        // Either a new handler (0x1) or a full rebind (0x2) reinstalls the listener. Example:
        // after construction the flags are 0x2, and 0x2 & 0x3 = 2, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null handler removes the view's click listener. Otherwise the cached listener is
            // pointed at the handler and set on the view.
            this.mboundView1.setOnClickListener(((handler) == null) ? null : (((mHandlerBtnClickAndroidViewViewOnClickListener == null) ? (mHandlerBtnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerBtnClickAndroidViewViewOnClickListener).setValue(handler)));
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private GrabOrderResultActivity value;
        public OnClickListenerImpl setValue(GrabOrderResultActivity value) {
            this.value = value;
            // Returns null for a null target, so the caller can clear the view's listener in the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the handler's btnClick.
            this.value.btnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityDialogGrabSuccessOrderBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The tag "layout/activity_dialog_grab_success_order_0" marks a root inflated from this
        // layout; any other tag throws with the tag in the message.
        if (!"layout/activity_dialog_grab_success_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDialogGrabSuccessOrderBinding(bindingComponent, view);
    }
}
